package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class TrafficRedRevealListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    TrafficRedRevealListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // In onAnimationEnd the page-8 red traffic image becomes visible (0); the rest are empty.
        this.fragment.begginerPage8TrafficRedImage.setVisibility(0);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
