/*
 * Once the money fade-in animation ends, it makes the money layout visible and starts the memo
 * fade-in, so the money and the memo appear one after the other.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

class MoneyRevealListener implements Animation.AnimationListener {
    final EcoDriveSchoolPageFragment fragment;

    MoneyRevealListener(EcoDriveSchoolPageFragment ecoDriveSchoolPageFragment) {
        this.fragment = ecoDriveSchoolPageFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The layout is set visible before the memo fade-in starts, so the money is already shown
        // while the memo animates.
        this.fragment.moneyLayout.setVisibility(View.VISIBLE);
        this.fragment.fadeInMemoLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
