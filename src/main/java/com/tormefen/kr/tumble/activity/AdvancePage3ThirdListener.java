package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class AdvancePage3ThirdListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    AdvancePage3ThirdListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it runs the third advance page-3 step, and a, b and d are empty.
        this.fragment.advancePage3Third();
    }

    @Override
    public void d(a animation) {
    }
}
