package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class TrafficRedRevealListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    TrafficRedRevealListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // On c, the page-8 red traffic image becomes visible (0); the other callbacks are empty.
        this.fragment.begginerPage8TrafficRedImage.setVisibility(0);
    }

    @Override
    public void d(a animation) {
    }
}
