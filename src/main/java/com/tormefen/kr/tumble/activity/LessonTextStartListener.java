package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.tormefen.kr.tumble.R;

class LessonTextStartListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    LessonTextStartListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // onAnimationStart sets the page-1 text to desc3. If the activity is gone, the exception is
        // swallowed and the text stays as it was.
        try {
            this.fragment.begginerPage1DetailText.setText(this.fragment.getActivity().getResources().getString(R.string.activity_driveschool_contents_beginner_1_desc3));
        } catch (Exception e) {
        }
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
