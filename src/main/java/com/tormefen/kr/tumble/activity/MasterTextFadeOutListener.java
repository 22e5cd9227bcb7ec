/*
 * Starts the master text fade-out once the attached animator ends. In nineoldandroids a cancelled
 * animator still calls onAnimationEnd, so cancelling it also fades the text out; this listener
 * keeps no state beyond the fragment reference.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class MasterTextFadeOutListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterTextFadeOutListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only onAnimationEnd acts here: it fades out the master text, and the rest do nothing.
        this.fragment.fadeOutMasterText();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
