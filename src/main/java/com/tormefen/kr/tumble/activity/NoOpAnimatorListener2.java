package com.tormefen.kr.tumble.activity;

import com.animation.engine.a;
import com.animation.engine.b;

/**
 * Every callback is empty, so this listener leaves the fragment untouched when attached.
 */
class NoOpAnimatorListener2 implements b {
    final EcoDriveSchoolPageFragment fragment;

    NoOpAnimatorListener2(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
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
