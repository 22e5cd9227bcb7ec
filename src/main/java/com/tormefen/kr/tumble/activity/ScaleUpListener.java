package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class ScaleUpListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    ScaleUpListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void a(a animation) {
        // Starts the advance page-2 spin with 2160 and 2000 from a. At c, the wheel set gets b()
        // only if it is not null.
        this.fragment.startAdvancePage2Spin(2160, 2000);
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void c(a animation) {
        if (this.fragment.advancePage2WheelAnimatorSet != null) {
            this.fragment.advancePage2WheelAnimatorSet.b();
        }
    }

    @Override
    public void d(a animation) {
    }
}
