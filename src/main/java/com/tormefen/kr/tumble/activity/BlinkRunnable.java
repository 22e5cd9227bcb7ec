/*
 * Toggles the wheel image between visible and invisible on each run, but only while the current
 * speed is positive and recordState is 0; in any other state the image is left as it is.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

class BlinkRunnable implements Runnable {
    final BlinkTimerTask task;

    BlinkRunnable(BlinkTimerTask task) {
        this.task = task;
    }

    public void run() {
        if (this.task.activity.currentSpeed > 0) {
            if (this.task.activity.recordState == 0) {
                if (this.task.activity.wheelImage.getVisibility() == View.VISIBLE) {
                    this.task.activity.wheelImage.setVisibility(View.INVISIBLE);
                } else {
                    this.task.activity.wheelImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
