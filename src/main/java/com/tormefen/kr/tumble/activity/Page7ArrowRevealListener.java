package com.tormefen.kr.tumble.activity;

import android.view.animation.Animation;

/**
 * Makes the page-7 arrow layout visible (0) once the animation ends; the start and repeat
 * callbacks are empty.
 */
class Page7ArrowRevealListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    Page7ArrowRevealListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.begginerPage7ArrowLayout.setVisibility(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
