/*
 * When a page-1 view animation ends, it shows the third image layout, switches the detail text to
 * desc2 and starts lowering image view 3.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

import com.tormefen.kr.tumble.R;

class LessonTextEndListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    LessonTextEndListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The steps run in order inside one try block. If getActivity() is null, setText throws
        // and lowerImageView3 is skipped, although the layout has already been made visible.
        try {
            this.fragment.imgView3Layout.setVisibility(View.VISIBLE);
            this.fragment.begginerPage1DetailText.setText(this.fragment.getActivity().getResources().getString(R.string.activity_driveschool_contents_beginner_1_desc2));
            this.fragment.lowerImageView3();
        } catch (Exception e) {
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
