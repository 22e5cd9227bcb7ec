package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class ScaleLargeListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    ScaleLargeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void a(a animation) {
        // Starts the master page-1 spin with 1440 and 2000. At c, b() runs on the wheel set only
        // when it is not null.
        this.fragment.startMasterPage1Spin(1440, 2000);
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void c(a animation) {
        if (this.fragment.masterPage1WheelAnimatorSet != null) {
            this.fragment.masterPage1WheelAnimatorSet.b();
        }
    }

    @Override
    public void d(a animation) {
    }
}
