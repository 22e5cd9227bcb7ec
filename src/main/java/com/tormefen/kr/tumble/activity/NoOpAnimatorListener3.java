package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

/**
 * All callbacks are empty, so attaching this listener changes nothing on the fragment.
 */
class NoOpAnimatorListener3 implements b {
    final EcoDriveSchoolPageFragment fragment;

    NoOpAnimatorListener3(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
