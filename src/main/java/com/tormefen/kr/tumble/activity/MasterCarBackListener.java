/*
 * Chains master-mode car animations: once the attached animator ends, the fragment slides the
 * master car back. In nineoldandroids onAnimationEnd also follows a cancel, so cancelling the
 * animator still starts the slide back.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class MasterCarBackListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterCarBackListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only onAnimationEnd acts here: it slides the master car back; the other three are
        // empty.
        this.fragment.slideMasterCarBack();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
