/*
 * Starts a countdown with one-second ticks, one second longer than the alarm duration preference,
 * and stores it in the activity's stopCountdown field.
 */
package com.tormefen.kr.tumble.activity;

import com.tormefen.kr.tumble.model.TumblePrefs;

class StartCountdownRunnable
implements Runnable
{
    final EcoDrivingActivity activity;

    StartCountdownRunnable(EcoDrivingActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        // A duration of 5 gives 6000 ms, so the display starts one second above the set value.
        activity.stopCountdown = new CountdownTick(this, (1 + TumblePrefs.getAlarmDuration(activity.getApplicationContext())) * 1000, 1000L).start();
    }
}
