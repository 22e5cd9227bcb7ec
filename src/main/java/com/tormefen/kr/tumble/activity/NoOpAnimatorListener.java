/*
 * An animator listener whose four callbacks are all empty. It keeps the fragment reference but
 * never uses it, so attaching it changes neither an animation's run nor what follows it.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class NoOpAnimatorListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    NoOpAnimatorListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
