/*
 * A countdown that flips the warning view's visibility on every tick. When it finishes, it hides
 * the view and clears the activity's blinkCountdown reference, so a later over-speed notice starts
 * from a known state.
 */
package com.tormefen.kr.tumble.activity;

import android.os.CountDownTimer;
import android.view.View;

class BlinkTimer extends CountDownTimer {
    final NoticeUpdateTask owner;

    BlinkTimer(NoticeUpdateTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    public void onFinish() {
        owner.activity.blinkCountdown = null;
        // Hides the view whatever visibility the last tick left it in.
        owner.activity.warningView.setVisibility(View.INVISIBLE);
    }

    public void onTick(long l) {
        if (owner.activity.warningView.getVisibility() == View.VISIBLE) {
            owner.activity.warningView.setVisibility(View.INVISIBLE);
        } else {
            owner.activity.warningView.setVisibility(View.VISIBLE);
        }
    }
}
