package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

class RightFootReleaseListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    RightFootReleaseListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
        // Only c acts here: it releases the master-3 right foot, and the other three callbacks are
        // empty.
        this.fragment.releaseMaster3RightFoot();
    }

    @Override
    public void d(a animation) {
    }
}
