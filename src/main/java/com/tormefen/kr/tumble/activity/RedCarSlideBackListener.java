/*
 * Chains the page-7 red car animations by sliding the red car back once the attached animator
 * ends. In nineoldandroids onAnimationEnd also follows a cancel, so a cancelled animator still
 * starts the slide back.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class RedCarSlideBackListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    RedCarSlideBackListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * Only onAnimationEnd starts the red car's slide back; the rest do nothing here.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        this.fragment.slideRedCarBack();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
