/*
 * Connects another animator's end to the fragment's page-5 off fade, with no wheel spin involved,
 * unlike MasterPage5SpinThenOnListener. A cancelled Animator also reports its end, so the fade
 * starts after a cancel as well.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class MasterPage5OffTriggerListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    MasterPage5OffTriggerListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only onAnimationEnd acts here: it fades in the master page-5 "off" image.
        this.fragment.fadeInMasterPage5Off();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
