package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class Page7GearListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    Page7GearListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it starts the page-7 gear N fade-in, and a, b and d are empty.
        this.fragment.fadeInPage7GearN();
    }

    @Override
    public void d(a animation) {
    }
}
