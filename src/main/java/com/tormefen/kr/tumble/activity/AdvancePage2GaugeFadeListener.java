/*
 * Animation listener that keeps a reference to the page fragment and writes straight to its gauge
 * view field when the fade ends; the start and repeat callbacks do nothing.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the gauge icon when its fade-in ends; the time icon's listener moves the page on.
 */
class AdvancePage2GaugeFadeListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    AdvancePage2GaugeFadeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only visibility changes here; no further animation is started from this listener.
        this.fragment.advancePage2GaugeImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
