package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class StartFastRotationListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    StartFastRotationListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void a(a animation) {
        // Fast rotation is triggered from a, while b, c and d stay empty.
        this.fragment.startFastRotation();
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void c(a animation) {
    }

    @Override
    public void d(a animation) {
    }
}
