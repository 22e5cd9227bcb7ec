/*
 * When the attached animator ends, the fragment raises image view 4 and then shakes the image
 * views. In nineoldandroids a cancel is followed by onAnimationEnd, so cancelling the animator
 * also triggers both steps.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class RaiseAndShakeListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    RaiseAndShakeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Image view 4 is raised first, then the image views shake, both in onAnimationEnd.
        this.fragment.raiseImageView4();
        this.fragment.shakeImageViews();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
