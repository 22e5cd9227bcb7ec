package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class PedalsReleaseListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    PedalsReleaseListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // The left pedals are released before the right ones, both from the same c call; a, b and
        // d are empty.
        this.fragment.releaseMaster3LeftPedals();
        this.fragment.releaseMaster3RightPedals();
    }

    @Override
    public void d(a animation) {
    }
}
