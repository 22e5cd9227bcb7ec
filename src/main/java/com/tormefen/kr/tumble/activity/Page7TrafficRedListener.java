/*
 * Moves page 7 on when the attached animator ends, by starting the red traffic fade-in on the
 * fragment. In nineoldandroids a cancel is followed by onAnimationEnd, so cancelling the animator
 * still starts the red fade.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class Page7TrafficRedListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    Page7TrafficRedListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only onAnimationEnd acts: it starts the page-7 red traffic fade-in; the rest are empty.
        this.fragment.fadeInPage7TrafficRed();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
