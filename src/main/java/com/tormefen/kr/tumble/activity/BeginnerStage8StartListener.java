/*
 * Drives one page-8 transition in two halves. When the animation starts, it stops the wheel spin
 * and shows the yellow light, the desc2 text and the first brake image. When the animation ends
 * after the 1400 ms wait on animationStartTime, it swaps to the second detail text, reveals the
 * red light, starts the slow rotation and slides the car into stage 3.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.tormefen.kr.tumble.R;

class BeginnerStage8StartListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    BeginnerStage8StartListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Any exception ends the block early. For example, if getActivity() is null the setText
        // call throws, and the text and brake image are not made visible.
        try {
            // cancel() is called on the wheel set only when it exists.
            if (this.fragment.page8WheelAnimatorSet != null) {
                this.fragment.page8WheelAnimatorSet.cancel();
            }
            this.fragment.begginerPage8TrafficYellowImage.setVisibility(View.VISIBLE);
            this.fragment.begginerPage8DetailText1.setText(this.fragment.getActivity().getResources().getString(R.string.activity_driveschool_contents_beginner_8_desc2));
            this.fragment.begginerPage8DetailText1.setVisibility(View.VISIBLE);
            this.fragment.begginerPage8BrakeImage1.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Proceeds only after at least 1400 ms since animationStartTime. At 900 ms elapsed, an
        // onAnimationEnd call does nothing, and a later call must pass the check.
        if (System.currentTimeMillis() - this.fragment.animationStartTime >= 1400) {
            // The first text and brake image are hidden before the second text is shown, so this
            // step leaves only the second text visible.
            this.fragment.begginerPage8DetailText1.setVisibility(View.INVISIBLE);
            this.fragment.begginerPage8BrakeImage1.setVisibility(View.INVISIBLE);
            this.fragment.begginerPage8DetailText2.setVisibility(View.VISIBLE);
            // The red light, the slow rotation and the stage-3 slide are all started from this one
            // callback, in that order.
            this.fragment.revealPage8TrafficRed();
            this.fragment.startSlowRotation();
            this.fragment.slideCarInStage3();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
