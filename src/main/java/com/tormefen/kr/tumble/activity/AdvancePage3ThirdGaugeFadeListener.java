/*
 * Eighth step of the page-3 chain, between the third image and the closing third text.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the faded-in view when its animation ends, then starts the next step.
 */
class AdvancePage3ThirdGaugeFadeListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    AdvancePage3ThirdGaugeFadeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The third gauge stays shown while the final text of the page fades in.
        this.fragment.advancePage3ThirdGaugeImage.setVisibility(View.VISIBLE);
        this.fragment.fadeInPage3ThirdText();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
