/*
 * Links one master page-3 step to the next: when the attached animator finishes, the fragment
 * presses the left pedals. In nineoldandroids a cancelled animator also calls onAnimationEnd, so
 * cancelling it still triggers the press.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class LeftPedalsPressListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    LeftPedalsPressListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only onAnimationEnd acts here: it presses the master-3 left pedals; the rest do nothing.
        this.fragment.pressMaster3LeftPedals();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
