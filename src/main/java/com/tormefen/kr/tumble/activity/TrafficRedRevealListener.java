/*
 * Reveals the page-8 red traffic image when the attached animator ends. The image is only set
 * visible in this file and never hidden, and in nineoldandroids a cancel also reaches
 * onAnimationEnd, so a cancel shows it too.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class TrafficRedRevealListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    TrafficRedRevealListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // In onAnimationEnd the page-8 red traffic image becomes visible; the rest are empty.
        this.fragment.begginerPage8TrafficRedImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
