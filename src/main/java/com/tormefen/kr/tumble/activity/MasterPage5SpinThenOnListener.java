/*
 * Runs the master page-5 wheel spin alongside another animator and then shows the on state. The
 * spin starts with that animator, and when it ends the spin is cancelled and the on fade begins.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class MasterPage5SpinThenOnListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterPage5SpinThenOnListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Starts the master page-5 spin with 720 and 1000 from onAnimationStart.
        this.fragment.startMasterPage5Spin(720, 1000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The wheel set is cancelled only if it is not null, and then the master page-5 "on"
        // image fades in.
        if (this.fragment.masterPage5WheelAnimatorSet != null) {
            // Cancelling here stops the wheel even if its own duration has not run out, so the
            // spin never outlasts the animator that drives it.
            this.fragment.masterPage5WheelAnimatorSet.cancel();
        }
        this.fragment.fadeInMasterPage5On();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
