/*
 * Continues the master page-3 pedal sequence by pressing the right pedals once the attached
 * animator ends. In nineoldandroids onAnimationEnd also runs after a cancel, so cancelling the
 * animator still presses the pedals.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class RightPedalsPressListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    RightPedalsPressListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only onAnimationEnd acts here: it presses the master-3 right pedals; the rest do nothing.
        this.fragment.pressMaster3RightPedals();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
