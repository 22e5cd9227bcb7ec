package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class ScaleStartListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    ScaleStartListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void a(a animation) {
        // Starts the master page-1 spin with 720 and 1000. At c, the wheel set gets b(), if
        // present, before the break fades in.
        this.fragment.startMasterPage1Spin(720, 1000);
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void c(a animation) {
        if (this.fragment.masterPage1WheelAnimatorSet != null) {
            this.fragment.masterPage1WheelAnimatorSet.b();
        }
        this.fragment.fadeInMasterBreak();
    }

    @Override
    public void d(a animation) {
    }
}
