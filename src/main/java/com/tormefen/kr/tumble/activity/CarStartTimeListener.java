package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class CarStartTimeListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    CarStartTimeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void a(a animation) {
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void c(a animation) {
        // Acts only when the car's x equals offset2 exactly. It stamps animationStartTime, which
        // the later 1400 ms checks read, before stage 2 starts.
        if (this.fragment.begginerPage8CarLayout.getX() == this.fragment.offset2) {
            this.fragment.animationStartTime = System.currentTimeMillis();
            this.fragment.slideCarInStage2();
        }
    }

    @Override
    public void d(a animation) {
    }
}
