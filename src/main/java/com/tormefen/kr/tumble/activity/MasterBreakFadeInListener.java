/*
 * Ends the break fade-in on master page 1. The image is made visible so it stays shown once the
 * view animation ends. Then the fragment's break fade-out and text fade-in are started, in that
 * order.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the faded-in view when its animation ends, then starts the next step.
 */
class MasterBreakFadeInListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterBreakFadeInListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.masterPage1BreakImage.setVisibility(View.VISIBLE);
        this.fragment.fadeOutMasterBreak();
        this.fragment.fadeInMasterText();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
