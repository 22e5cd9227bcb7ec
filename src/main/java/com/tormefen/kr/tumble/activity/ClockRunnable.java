/*
 * On each run, recomputes the elapsed time from the owning task's startTime, stores it in
 * durationMillis, and shows it formatted in the lap text.
 */
package com.tormefen.kr.tumble.activity;

import com.tormefen.kr.tumble.util.DisplayFormat;

class ClockRunnable implements Runnable {
    final ClockTimerTask task;

    ClockRunnable(ClockTimerTask task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.durationMillis = (System.currentTimeMillis() - this.task.startTime);
        this.task.activity.lapText.setText(DisplayFormat.formatDuration(this.task.activity.durationMillis));
    }
}
