package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

/**
 * All four callbacks are empty, so this listener leaves the fragment unchanged.
 */
class NoOpAnimatorListener5 implements b {
    final EcoDriveSchoolPageFragment fragment;

    NoOpAnimatorListener5(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
