/*
 * Ends the page-4 full-wind fade by making that image visible and then starting the empty-wind
 * fade, so the two images appear one after the other.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the faded-in view when its animation ends, then starts the next step.
 */
class MasterWindFullFadeListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterWindFullFadeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.masterPage4WindFullImage.setVisibility(View.VISIBLE);
        // Called after the visibility is set, so the full image is already shown when the next
        // fade starts.
        this.fragment.fadeInMasterWindEmpty();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
