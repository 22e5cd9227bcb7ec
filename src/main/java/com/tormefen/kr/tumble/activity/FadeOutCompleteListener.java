package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class FadeOutCompleteListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    FadeOutCompleteListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // The car moves and its wheels spin only when the green light's alpha is exactly 0;
        // otherwise nothing happens.
        if (this.fragment.trafficGreenImage.getAlpha() == 0.0f) {
            this.fragment.moveCarOnScreen();
            this.fragment.spinCarWheels();
        }
    }

    @Override
    public void d(a animation) {
    }
}
