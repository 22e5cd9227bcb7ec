/*
 * Second step of the page-3 fade chain: runs after the first image is shown and leads to the first
 * text.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the faded-in view when its animation ends, then starts the next step.
 */
class AdvancePage3FirstGaugeFadeListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    AdvancePage3FirstGaugeFadeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The gauge is shown before the text fade starts, so both stay on screen together.
        this.fragment.advancePage3FirstGaugeImage.setVisibility(View.VISIBLE);
        this.fragment.fadeInPage3FirstText();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
