package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class RedCarSlideBackListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    RedCarSlideBackListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void a(a animation) {
    }

    @Override
    public void b(a animation) {
    }

    /**
     * Only c starts the red car's slide back; a, b and d do nothing here.
     */
    @Override
    public void c(a animation) {
        this.fragment.slideRedCarBack();
    }

    @Override
    public void d(a animation) {
    }
}
