package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

/**
 * All four callbacks are empty, so attaching this listener has no effect on the fragment.
 */
class NoOpAnimatorListener implements b {
    final EcoDriveSchoolPageFragment fragment;

    NoOpAnimatorListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
