/*
 * On each run with a known location, classifies the current speed against three over-speed
 * thresholds. They are tested from index 0 to index 2, so only falling thresholds make every level
 * reachable. A matched level stores an event for the current location and may play a cue. It also
 * adds the distance since the previous located run to that level's distance total. A run below all
 * thresholds resets the cue count.
 */
package com.tormefen.kr.tumble.activity;

import android.location.Location;

import com.tormefen.kr.tumble.DrivingEvent;

import java.util.TimerTask;

class OverSpeedTask extends TimerTask
{
    /**
     * Location from the previous run that had one; it is the start of each distance step and is
     * null before the first such run.
     */
    private Location lastLocation;
    /**
     * Shared by the three levels, so moving between levels keeps counting rather than replaying
     * the cue at once.
     */
    private int overSpeedCount = 0;

    final EcoDrivingActivity activity;

    OverSpeedTask(EcoDrivingActivity owner)
    {
        this.activity = owner;
    }

    public void run()
    {
        if (this.activity.lastLocation != null) {
            if (this.activity.currentSpeed >= this.activity.drivingTable.getOverSpeedThresholds()[0]) {
                this.activity.database.insertEvent(this.activity.tumble2Id, 14, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                // Post-increment tests the old value, so cues play when the count was 0, 10, 20
                // and so on, then the count grows.
                if (this.overSpeedCount++ % 10 == 0) {
                    this.activity.playEvent(DrivingEvent.OVER_SPEED_HIGH);
                }

                this.activity.overSpeedHighDistance += this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation);
            } else if (this.activity.currentSpeed >= this.activity.drivingTable.getOverSpeedThresholds()[1]) {
                this.activity.database.insertEvent(this.activity.tumble2Id, 15, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                if (this.overSpeedCount++ % 10 == 0) {
                    this.activity.playEvent(DrivingEvent.OVER_SPEED_MEDIUM);
                }

                this.activity.overSpeedMediumDistance += this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation);
            } else if (this.activity.currentSpeed >= this.activity.drivingTable.getOverSpeedThresholds()[2]) {
                this.activity.database.insertEvent(this.activity.tumble2Id, 16, this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude());
                if (this.overSpeedCount++ % 10 == 0) {
                    this.activity.playEvent(DrivingEvent.OVER_SPEED_LOW);
                }

                this.activity.overSpeedLowDistance += this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation);
            }
            else {
                this.overSpeedCount = 0;
            }

            this.lastLocation = this.activity.lastLocation;
        }
    }
}
