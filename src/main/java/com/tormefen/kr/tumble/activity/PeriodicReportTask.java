/*
 * On each run with a known location, stores an event of type 0 at that location under the
 * activity's tumble2Id, giving a regular position record. The activity owns the database and the
 * location; this task only reads them.
 */
package com.tormefen.kr.tumble.activity;

import com.tormefen.kr.tumble.DrivingEvent;

import java.util.TimerTask;

class PeriodicReportTask extends TimerTask
{
    int index = 0;

    DrivingEvent[] eventTypes = {
        DrivingEvent.ENGINE_IDLE_10,
        DrivingEvent.ENGINE_IDLE_30,
        DrivingEvent.QUICK_ACCELERATION,
        DrivingEvent.QUICK_DEACELERATION,
        DrivingEvent.OVER_SPEED_HIGH,
        DrivingEvent.OVER_SPEED_MEDIUM,
        DrivingEvent.REGULARLY_SPEED_BEST,
        DrivingEvent.REGULARLY_SPEED_HIGH,
        DrivingEvent.GOING_DOWN,
        DrivingEvent.GOING_UP
    };

    final EcoDrivingActivity activity;

    PeriodicReportTask(EcoDrivingActivity owner)
    {
        this.activity = owner;
    }

    public void run()
    {
        // Runs before the first location fix are skipped, so nothing is written until a location
        // exists.
        if (this.activity.lastLocation != null)
            this.activity.database.insertEvent(this.activity.tumble2Id, 0, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
    }
}
