/*
 * Timer task that, on each run, posts a SpeedGaugeRunnable to the activity's UI thread, where the
 * speed animation is updated.
 */
package com.tormefen.kr.tumble.activity;

import java.util.TimerTask;

class UiUpdateTask extends TimerTask
{
    final EcoDrivingActivity activity;

    UiUpdateTask(EcoDrivingActivity owner)
    {
        this.activity = owner;
    }

    public void run()
    {
        this.activity.runOnUiThread(new SpeedGaugeRunnable(this));
    }
}
