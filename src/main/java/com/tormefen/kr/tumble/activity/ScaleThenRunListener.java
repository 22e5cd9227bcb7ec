package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class ScaleThenRunListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    ScaleThenRunListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void a(a animation) {
        // Starts the master page-5 spin with 720 and 1000 from a.
        this.fragment.startMasterPage5Spin(720, 1000);
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void c(a animation) {
        // b() runs on the wheel set only if it is not null, and then the second advance page-3
        // gauge step runs.
        if (this.fragment.masterPage5WheelAnimatorSet != null) {
            this.fragment.masterPage5WheelAnimatorSet.b();
        }
        this.fragment.advancePage3SecondGauge();
    }

    @Override
    public void d(a animation) {
    }
}
