package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

/**
 * Every callback is empty, so attaching this listener changes nothing on the fragment.
 */
class NoOpAnimatorListener6 implements b {
    final EcoDriveSchoolPageFragment fragment;

    NoOpAnimatorListener6(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
