package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the page-7 arrow layout visible once the animation ends; the start and repeat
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
        this.fragment.begginerPage7ArrowLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
