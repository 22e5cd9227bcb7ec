/*
 * Ends a timed blackbox UI state. Mode 0 hides the description layout, mode 1 restores the off
 * image on the record button, and any other mode only clears blackboxCountdown. Clearing that
 * reference tells TimedToggleTask there is no pending timer to cancel.
 */
package com.tormefen.kr.tumble.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.tormefen.kr.tumble.R;

class TimedToggleTimer extends CountDownTimer {
    final TimedToggleTask owner;
    private final int mode;

    TimedToggleTimer(TimedToggleTask owner, long millisInFuture, long countDownInterval, int mode) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.mode = mode;
    }

    public void onFinish() {
        // 블랙박스 설명 팝업 끄기
        if (mode == 0) {
            this.owner.activity.blackboxDescLayout.setVisibility(View.GONE);
            // 녹화 버튼 이미지 변경
        } else if (mode == 1) {
            this.owner.activity.recordButton.setImageResource(R.drawable.e_btn_7_off);
        }

        this.owner.activity.blackboxCountdown = null;
    }

    public void onTick(long l) {
    }
}
