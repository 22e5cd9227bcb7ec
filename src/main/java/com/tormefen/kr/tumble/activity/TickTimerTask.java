/*
 * A timer-thread task that posts a new TickRunnable to the UI thread each time it runs.
 */
package com.tormefen.kr.tumble.activity;

import java.util.TimerTask;

class TickTimerTask extends TimerTask {
    final EcoDrivingActivity activity;

    TickTimerTask(EcoDrivingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.runOnUiThread(new TickRunnable(this));
    }
}
