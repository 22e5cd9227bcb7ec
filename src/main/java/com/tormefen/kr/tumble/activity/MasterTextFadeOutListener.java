package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class MasterTextFadeOutListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    MasterTextFadeOutListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it fades out the master text, and a, b and d do nothing.
        this.fragment.fadeOutMasterText();
    }

    @Override
    public void d(a animation) {
    }
}
