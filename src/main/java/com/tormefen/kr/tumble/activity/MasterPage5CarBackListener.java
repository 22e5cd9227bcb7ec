package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class MasterPage5CarBackListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    MasterPage5CarBackListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it moves the master page-5 car back, and the other callbacks are
        // empty.
        this.fragment.moveMasterPage5CarBack();
    }

    @Override
    public void d(a animation) {
    }
}
