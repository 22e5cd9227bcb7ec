/*
 * Ties a shorter master page-1 wheel spin to another animator's run and then moves on to the
 * break. The spin starts with that animator, and when it ends the spin is cancelled and the break
 * fade-in begins.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class MasterPage1SpinThenBreakListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterPage1SpinThenBreakListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Starts the master page-1 spin with 720 and 1000. onAnimationEnd cancels the wheel set, if
        // present, before the break fades in.
        this.fragment.startMasterPage1Spin(720, 1000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.fragment.masterPage1WheelAnimatorSet != null) {
            this.fragment.masterPage1WheelAnimatorSet.cancel();
        }
        // Runs even when the set was null, and a cancelled Animator also reports its end.
        this.fragment.fadeInMasterBreak();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
