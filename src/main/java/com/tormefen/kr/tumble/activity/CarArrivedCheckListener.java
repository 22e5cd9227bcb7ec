/*
 * When a page-7 red car animation ends, checks whether the car stopped at its arrival spot and, if
 * it did, starts the arrow fade-in.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class CarArrivedCheckListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    CarArrivedCheckListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // The arrow fades in only when the car's x equals dpToPx(10.0f) exactly. In
        // nineoldandroids a cancelled animator also reports its end, so a slide that stops short
        // reaches this check and leaves the arrow hidden.
        if (this.fragment.begginerPage7RedCarLayout.getX() == this.fragment.dpToPx(10.0f)) {
            this.fragment.fadeInPage7Arrow();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
