/*
 * At the end of a page-8 car animation, if the car stands at offset2, it stamps the fragment's
 * animationStartTime and starts stage 2.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class CarStartTimeListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    CarStartTimeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only an end with x exactly equal to offset2 acts. An end anywhere else leaves both the
        // timer and the stage untouched.
        if (this.fragment.begginerPage8CarLayout.getX() == this.fragment.offset2) {
            // Later page-8 listeners subtract this stamp from the current time for their 1400 ms
            // checks, so it must be set before stage 2 begins.
            this.fragment.animationStartTime = System.currentTimeMillis();
            this.fragment.slideCarInStage2();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
