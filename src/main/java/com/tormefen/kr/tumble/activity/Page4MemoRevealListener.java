package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the page-4 memo layout visible only when its animation ends; start and repeat are
 * ignored.
 */
class Page4MemoRevealListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    Page4MemoRevealListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.begginerPage4MemoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
