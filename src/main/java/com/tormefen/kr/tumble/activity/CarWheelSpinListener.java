package com.tormefen.kr.tumble.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class CarWheelSpinListener implements AnimatorListener {
    final EcoDriveSchoolPageFragment fragment;

    CarWheelSpinListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Repeating wheel spin starts from onAnimationStart.
        this.fragment.spinCarWheelsRepeat();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // In onAnimationEnd the wheel set is cancelled if it exists, then the money layout fades in.
        if (this.fragment.wheelSpinAnimatorSet != null) {
            this.fragment.wheelSpinAnimatorSet.cancel();
        }
        this.fragment.fadeInMoneyLayout();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
