package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class CarWheelSpinListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    CarWheelSpinListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void a(a animation) {
        // Repeating wheel spin starts from a.
        this.fragment.spinCarWheelsRepeat();
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void c(a animation) {
        // At c, the wheel set gets b() only if it exists, and then the money layout fades in.
        if (this.fragment.wheelSpinAnimatorSet != null) {
            this.fragment.wheelSpinAnimatorSet.b();
        }
        this.fragment.fadeInMoneyLayout();
    }

    @Override
    public void d(a animation) {
    }
}
