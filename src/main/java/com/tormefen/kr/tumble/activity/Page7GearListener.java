/*
 * Moves page 7 on when the attached animator ends, by starting the gear N fade-in on the fragment.
 * In nineoldandroids onAnimationEnd also follows a cancel, so a cancelled animator still starts
 * the gear fade.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class Page7GearListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    Page7GearListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only onAnimationEnd acts here: it starts the page-7 gear N fade-in; the rest are empty.
        this.fragment.fadeInPage7GearN();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
