package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class MasterPage5CarBackListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterPage5CarBackListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only onAnimationEnd acts here: it moves the master page-5 car back, and the rest are
        // empty.
        this.fragment.moveMasterPage5CarBack();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
