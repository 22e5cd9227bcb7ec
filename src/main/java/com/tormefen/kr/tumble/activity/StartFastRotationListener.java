/*
 * Starts the fragment's fast rotation from the attached animator's start callback rather than its
 * end. This way the rotation runs alongside that animation instead of following it, and the
 * listener holds no state of its own.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class StartFastRotationListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    StartFastRotationListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Fast rotation is triggered from onAnimationStart, while the rest stay empty.
        this.fragment.startFastRotation();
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
