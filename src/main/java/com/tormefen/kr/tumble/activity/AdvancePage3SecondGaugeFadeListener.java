/*
 * Fifth step of the page-3 chain, between the second image and the second text.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the faded-in view when its animation ends, then starts the next step.
 */
class AdvancePage3SecondGaugeFadeListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    AdvancePage3SecondGaugeFadeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The second gauge is set visible before the text fade begins, keeping it shown after its
        // own fade is done.
        this.fragment.advancePage3SecondGaugeImage.setVisibility(View.VISIBLE);
        this.fragment.fadeInPage3SecondText();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
