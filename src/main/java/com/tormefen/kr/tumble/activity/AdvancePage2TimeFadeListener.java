/*
 * Animation listener on the page-2 time icon fade; its end callback shows the icon and hands
 * control to the fragment's car slide.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the faded-in view when its animation ends, then starts the next step.
 */
class AdvancePage2TimeFadeListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    AdvancePage2TimeFadeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.advancePage2TimeImage.setVisibility(View.VISIBLE);
        // Runs after the visibility change, so the car slides in with the time icon already on
        // screen.
        this.fragment.slideAdvancePage2Car();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
