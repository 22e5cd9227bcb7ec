package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class PedalsReleaseListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    PedalsReleaseListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // The left pedals are released before the right ones, both from the same
        // onAnimationEnd call; the other callbacks are empty.
        this.fragment.releaseMaster3LeftPedals();
        this.fragment.releaseMaster3RightPedals();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
