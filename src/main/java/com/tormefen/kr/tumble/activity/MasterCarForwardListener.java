/*
 * Chains master-mode car animations: once the attached animator ends, the fragment slides the
 * master car forward. In nineoldandroids a cancel is followed by onAnimationEnd, so a cancelled
 * animator still starts the forward slide.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class MasterCarForwardListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterCarForwardListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only onAnimationEnd acts here: it slides the master car forward; the rest are empty.
        this.fragment.slideMasterCarForward();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
