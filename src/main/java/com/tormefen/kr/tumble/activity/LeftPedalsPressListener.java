package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class LeftPedalsPressListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    LeftPedalsPressListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it presses the master-3 left pedals, and a, b and d do nothing.
        this.fragment.pressMaster3LeftPedals();
    }

    @Override
    public void d(a animation) {
    }
}
