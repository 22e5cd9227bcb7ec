/*
 * Hands control to master page 3 when the attached animator ends, by calling setupMasterPage3 on
 * the fragment. In nineoldandroids onAnimationEnd also follows a cancel, so a cancel still runs
 * the setup.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class MasterPage3SetupListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterPage3SetupListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only onAnimationEnd acts here: it sets up master page 3, and the rest do nothing.
        this.fragment.setupMasterPage3();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
