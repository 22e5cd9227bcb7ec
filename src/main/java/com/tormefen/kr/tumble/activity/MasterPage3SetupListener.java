package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class MasterPage3SetupListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    MasterPage3SetupListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it sets up master page 3, and a, b and d do nothing.
        this.fragment.setupMasterPage3();
    }

    @Override
    public void d(a animation) {
    }
}
