/*
 * Page-7 step that shows the red traffic light and then fades out the drive gear image.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the faded-in view when its animation ends, then starts the next step.
 */
class AdvancePage7TrafficRedFadeListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    AdvancePage7TrafficRedFadeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.advancePage7TrafficRedImage.setVisibility(View.VISIBLE);
        // Runs after the red light is visible, so the drive gear fades out only once the light is
        // on screen.
        this.fragment.fadeOutPage7GearD();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
