package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class RaiseAndShakeListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    RaiseAndShakeListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Image view 4 is raised first, then the image views shake, both from the same c call.
        this.fragment.raiseImageView4();
        this.fragment.shakeImageViews();
    }

    @Override
    public void d(a animation) {
    }
}
