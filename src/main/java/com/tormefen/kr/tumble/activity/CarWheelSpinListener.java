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
        // Repeating wheel spin starts from a.
        this.fragment.spinCarWheelsRepeat();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // At c, the wheel set gets b() only if it exists, and then the money layout fades in.
        if (this.fragment.wheelSpinAnimatorSet != null) {
            this.fragment.wheelSpinAnimatorSet.cancel();
        }
        this.fragment.fadeInMoneyLayout();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
