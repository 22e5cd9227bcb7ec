package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class CarArrivedCheckListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    CarArrivedCheckListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // The page-7 arrow fades in only if the red car's x equals dpToPx(10) exactly; any other x
        // skips it.
        if (this.fragment.begginerPage7RedCarLayout.getX() == this.fragment.dpToPx(10.0f)) {
            this.fragment.fadeInPage7Arrow();
        }
    }

    @Override
    public void d(a animation) {
    }
}
