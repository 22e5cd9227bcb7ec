/*
 * After a fade animation ends, starts the car's on-screen move and its wheel spin, but only once
 * the green traffic image is fully transparent.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class FadeOutCompleteListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    FadeOutCompleteListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // An alpha of exactly 0.0f means the fade ran to completion. An end with alpha left, such
        // as 0.3f after a cancel, starts neither the move nor the spin.
        if (this.fragment.trafficGreenImage.getAlpha() == 0.0f) {
            this.fragment.moveCarOnScreen();
            this.fragment.spinCarWheels();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
