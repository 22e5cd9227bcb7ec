package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class MasterCarBackListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    MasterCarBackListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it slides the master car back, and the other three callbacks are
        // empty.
        this.fragment.slideMasterCarBack();
    }

    @Override
    public void d(a animation) {
    }
}
