/*
 * Posts a ClockRunnable to the UI thread on each run; startTime is read once when the task is
 * built, so elapsed time counts from construction.
 */
package com.tormefen.kr.tumble.activity;

import java.util.TimerTask;

class ClockTimerTask extends TimerTask {
    final EcoDrivingActivity activity;
    long startTime = System.currentTimeMillis();

    ClockTimerTask(EcoDrivingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new ClockRunnable(this));
    }
}
