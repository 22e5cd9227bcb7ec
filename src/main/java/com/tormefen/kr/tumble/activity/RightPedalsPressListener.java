package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class RightPedalsPressListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    RightPedalsPressListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it presses the master-3 right pedals, and a, b and d do nothing.
        this.fragment.pressMaster3RightPedals();
    }

    @Override
    public void d(a animation) {
    }
}
