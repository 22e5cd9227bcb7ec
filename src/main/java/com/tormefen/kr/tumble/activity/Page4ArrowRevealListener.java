package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the page-4 arrow image visible only once the attached animation ends; start and repeat
 * do nothing.
 */
class Page4ArrowRevealListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    Page4ArrowRevealListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.begginerPage4ArrowImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
