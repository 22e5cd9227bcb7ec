package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

/**
 * All callbacks are empty; this listener has no effect on the fragment when attached.
 */
class NoOpAnimatorListener7 implements b {
    final EcoDriveSchoolPageFragment fragment;

    NoOpAnimatorListener7(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
    }

    @Override
    public void d(a animation) {
    }
}
