package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.tormefen.kr.tumble.R;

/**
 * Shows a temporary state and starts a timer that undoes it: mode 0 shows the blackbox
 * description, mode 1 the chosen record button.
 */
class TimedToggleTask implements Runnable {
    final EcoDrivingActivity activity;
    private final int mode;

    TimedToggleTask(EcoDrivingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void run() {
        int durationMillis;
        // 블랙박스 설명 화면 끄는 카운트다운
        // 녹화 버튼 기능 변경 버튼(아이템) 변경 카운트다운
        if (this.mode == 0) {
            // The description stays 4 s and the button image 40 s.
            this.activity.blackboxDescLayout.setVisibility(View.VISIBLE);
            durationMillis = 4000;
        } else if (this.mode == 1) {
            this.activity.recordButton.setImageResource(R.drawable.e_btn_7_choice);
            durationMillis = 40000;
        } else {
            durationMillis = 4000;
        }

        // Only one such countdown runs; a new task replaces the pending one.
        if (this.activity.blackboxCountdown != null) {
            this.activity.blackboxCountdown.cancel();
        }
        this.activity.blackboxCountdown = new TimedToggleTimer(this, durationMillis, durationMillis + 1, this.mode).start();
    }
}
