/*
 * Fourth step of the page-8 chain; it shows the second text layout and opens the final image.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the faded-in view when its animation ends, then starts the next step.
 */
class AdvancePage8SecondTextFadeListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    AdvancePage8SecondTextFadeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.advancePage8SecondTextLayout.setVisibility(View.VISIBLE);
        // The closing image fades in only after both text layouts are visible.
        this.fragment.fadeInPage8SameImage();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
