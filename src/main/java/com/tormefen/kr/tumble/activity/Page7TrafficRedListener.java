package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class Page7TrafficRedListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    Page7TrafficRedListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it starts the page-7 red traffic fade-in, and a, b and d are empty.
        this.fragment.fadeInPage7TrafficRed();
    }

    @Override
    public void d(a animation) {
    }
}
