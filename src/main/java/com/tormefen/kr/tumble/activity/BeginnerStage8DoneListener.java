package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class BeginnerStage8DoneListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    BeginnerStage8DoneListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // The brake, the text and the stage 5 slide wait for 1400 ms after the time reset at stage
        // 4. Earlier onAnimationEnd calls change nothing.
        if (System.currentTimeMillis() - this.fragment.animationStartTime >= 1400) {
            this.fragment.begginerPage8BrakeImage2.setVisibility(View.INVISIBLE);
            this.fragment.begginerPage8DetailText1.setVisibility(View.INVISIBLE);
            this.fragment.slideCarInStage5();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
