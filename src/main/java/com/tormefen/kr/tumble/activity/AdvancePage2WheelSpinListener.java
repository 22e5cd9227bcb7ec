/*
 * Animator listener tied to the page fragment: when its animator starts it starts the page-2 wheel
 * spin, and when it ends it stops the fragment's wheel animator set. The cancel and repeat
 * callbacks do nothing.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

/**
 * Holds the fragment rather than the set itself, so onAnimationEnd cancels whatever set the
 * fragment has at that moment, not the one present when this listener was built.
 */
class AdvancePage2WheelSpinListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    AdvancePage2WheelSpinListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Starts the advance page-2 spin with 2160 and 2000. onAnimationEnd cancels the wheel set
        // only if it is not null.
        this.fragment.startAdvancePage2Spin(2160, 2000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.fragment.advancePage2WheelAnimatorSet != null) {
            this.fragment.advancePage2WheelAnimatorSet.cancel();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
