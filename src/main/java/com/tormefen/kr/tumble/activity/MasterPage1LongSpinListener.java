/*
 * Ties the master page-1 wheel spin to another animator's run. The spin starts when that animator
 * starts, and its set is cancelled when that animator ends, so the spin lasts only as long as the
 * animator.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class MasterPage1LongSpinListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterPage1LongSpinListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Starts the master page-1 spin with 1440 and 2000. onAnimationEnd cancels the wheel set only
        // when it is not null.
        this.fragment.startMasterPage1Spin(1440, 2000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // MasterPage1SpinThenBreakListener reads the same field; unlike that listener, nothing
        // follows the cancel here.
        if (this.fragment.masterPage1WheelAnimatorSet != null) {
            this.fragment.masterPage1WheelAnimatorSet.cancel();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
