package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

class MemoRevealListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    MemoRevealListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Makes the memo layout visible only after its animation ends; start and repeat are
        // ignored.
        this.fragment.memoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
