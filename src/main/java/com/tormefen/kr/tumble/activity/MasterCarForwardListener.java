package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class MasterCarForwardListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    MasterCarForwardListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it slides the master car forward, and the other callbacks are empty.
        this.fragment.slideMasterCarForward();
    }

    @Override
    public void d(a animation) {
    }
}
