/*
 * Continues the master page-3 pedal sequence by releasing the right foot once the attached
 * animator ends. In nineoldandroids a cancelled animator also reports onAnimationEnd, so a cancel
 * still triggers the release.
 */
package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class RightFootReleaseListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    RightFootReleaseListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only onAnimationEnd acts here: it releases the master-3 right foot; the other three are
        // empty.
        this.fragment.releaseMaster3RightFoot();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
