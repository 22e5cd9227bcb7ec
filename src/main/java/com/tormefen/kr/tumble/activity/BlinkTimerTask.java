/*
 * A timer-thread task that hands each run to the UI thread as a BlinkRunnable, because views are
 * only touched there.
 */
package com.tormefen.kr.tumble.activity;

import java.util.TimerTask;

class BlinkTimerTask extends TimerTask {
    final EcoDrivingActivity activity;

    BlinkTimerTask(EcoDrivingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // 화면 깜빡이
        this.activity.runOnUiThread(new BlinkRunnable(this));
    }
}
