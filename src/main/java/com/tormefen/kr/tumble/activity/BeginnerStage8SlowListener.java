/*
 * Reacts to the end of a page-8 car animation that leaves the car at offset2 + offset3. In that
 * case it shows the second brake image and the desc3 text, hides the second detail text, restarts
 * the fragment's shared animationStartTime and begins stage 4.
 */
package com.tormefen.kr.tumble.activity;

import android.util.Log;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.tormefen.kr.tumble.R;

class BeginnerStage8SlowListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    BeginnerStage8SlowListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Log.d("", "begginer_page8_car_go_slow ====================");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // Only a run that ends with the car's x exactly at offset2 + offset3 acts. With
            // offset2 200 and offset3 80, x must read 280.0, and any other end point changes
            // nothing.
            if (this.fragment.begginerPage8CarLayout.getX() == this.fragment.offset2 + this.fragment.offset3) {
                this.fragment.begginerPage8BrakeImage2.setVisibility(View.VISIBLE);
                this.fragment.begginerPage8DetailText2.setVisibility(View.INVISIBLE);
                this.fragment.begginerPage8DetailText1.setVisibility(View.VISIBLE);
                if (this.fragment.getActivity() != null) {
                    // Without an attached activity the text keeps its old content, but the timer
                    // reset and the stage-4 slide below still run.
                    this.fragment.begginerPage8DetailText1.setText(this.fragment.getActivity().getResources().getString(R.string.activity_driveschool_contents_beginner_8_desc3));
                }
                // Resetting the timer here starts the 1400 ms wait that BeginnerStage8DoneListener
                // measures before it moves to stage 5.
                this.fragment.animationStartTime = System.currentTimeMillis();
                this.fragment.slideCarInStage4();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
