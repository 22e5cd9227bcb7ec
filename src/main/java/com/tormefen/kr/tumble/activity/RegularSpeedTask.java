/*
 * Detects steady driving on each run. The current speed is placed in one of three bands from the
 * driving table: high (index 2), then best (index 0), then low (index 1). A run continues while
 * the band is unchanged and the speed stays within 5 of the run's starting speed. Each continuing
 * run adds distance and a count. At the 10th count and every 30th after, it stores an event, plays
 * a cue, and moves the accumulated distance and elapsed counts into the activity's totals. Leaving
 * every band, or GPS being off, resets the run.
 */
package com.tormefen.kr.tumble.activity;

import android.location.Location;

import com.common.library.core.log.LogUtil;
import com.tormefen.kr.tumble.DrivingEvent;

import java.util.TimerTask;

class RegularSpeedTask extends TimerTask
{
    private int counter;
    /**
     * Event code of the current run: 12 high, 11 best, 13 low, or 0 when no run is active.
     */
    private int eventType;
    /**
     * delta is measured from this start speed, not the previous reading, so a slow drift past 5
     * also restarts the run.
     */
    private int eventStartSpeed;
    private int delta;
    /**
     * Distance gathered since the last report, emptied on each report and each reset.
     */
    private float accumulated;
    /**
     * Location from the previous GPS-enabled run, used as the start of the next distance step.
     */
    private Location lastLocation;
    private final int firstReportCount = 10;
    private final int reportInterval = 30;
    private final int maxCount = 60;
    private final int deltaLimit = 5;

    /**
     * Refetched at the start of every run, so changes to the driving table's ranges apply on the
     * next run.
     */
    int[][] speedRanges;

    final EcoDrivingActivity activity;

    RegularSpeedTask(EcoDrivingActivity owner)
    {
        activity = owner;
    }

    /** The reports at 10, 30, 60, 90 ... follow 10, 20, 30, 30 ... seconds of the run. */
    private int secondsSinceLastReport()
    {
        return (counter == firstReportCount) ? counter : Math.min(counter - firstReportCount, reportInterval);
    }

    public void run()
    {
        speedRanges = activity.drivingTable.getRegularSpeedRanges();

        if (activity.gpsEnabled) {
            delta = Math.abs(activity.currentSpeed - eventStartSpeed);

            // a steady speed run restarts whenever the band changes or the speed drifts too far
            if ((activity.currentSpeed > speedRanges[2][0]) && (activity.currentSpeed <= speedRanges[2][1])) {
                LogUtil.debug("정속 주행 고속 으로 시작 : " + activity.currentSpeed + " : " + speedRanges[2][0] + " : " + speedRanges[2][1]);
                // A run started at 80 continues at 84 (delta 4) but restarts at 86 (delta 6) with
                // 86 as its new start. A restarting run adds no distance or count.
                if ((eventType != 12) || (delta > deltaLimit)) {
                    counter = 0;
                    accumulated = 0.0F;
                    eventType = 12;
                    eventStartSpeed = activity.currentSpeed;
                } else {
                    LogUtil.debug("counter = " + counter + ", delta = " + delta + ", eventStartSpeed = " + eventStartSpeed + ", currentSpeed = " + activity.currentSpeed);
                    accumulated += activity.distanceFromLast(lastLocation);
                    counter += 1;
                    // Counter 10 passes the first test; later reports need a multiple of 30, so
                    // counter 20 produces none.
                    if ((counter == firstReportCount) || (counter % reportInterval == 0)) {
                        activity.database.insertEvent(activity.tumble2Id, eventType, activity.lastLocation.getLatitude(), activity.lastLocation.getLongitude());
                        activity.playEvent(DrivingEvent.REGULARLY_SPEED_HIGH);
                        // Each report adds only what came since the last one, and accumulated starts again.
                        activity.regularSpeedHighDistance += accumulated;
                        activity.regularSpeedCounter += secondsSinceLastReport();
                        accumulated = 0.0F;
                    }
                }   
            } else if ((activity.currentSpeed > speedRanges[0][0]) && (activity.currentSpeed <= speedRanges[0][1])) {
                LogUtil.debug("정속 주행 배스트 으로 시작 : " + activity.currentSpeed + " : " + speedRanges[0][0] + " : " + speedRanges[0][1]);
                if ((eventType != 11) || (delta > deltaLimit)) {
                    counter = 0;
                    accumulated = 0.0F;
                    eventType = 11;
                    eventStartSpeed = activity.currentSpeed;
                } else {
                    LogUtil.debug("counter = " + counter + ", delta = " + delta + ", eventStartSpeed = " + eventStartSpeed + ", currentSpeed = " + activity.currentSpeed);
                    accumulated += activity.distanceFromLast(lastLocation);
                    counter += 1;
                    if ((counter == firstReportCount) || (counter % reportInterval == 0)) {
                        activity.database.insertEvent(activity.tumble2Id, eventType, activity.lastLocation.getLatitude(), activity.lastLocation.getLongitude());
                        activity.playEvent(DrivingEvent.REGULARLY_SPEED_BEST);
                        activity.regularSpeedBestDistance += accumulated;
                        activity.regularSpeedCounter += secondsSinceLastReport();
                        accumulated = 0.0F;
                    }
                }
            } else if ((activity.currentSpeed > speedRanges[1][0]) && (activity.currentSpeed <= speedRanges[1][1])) {
                LogUtil.debug("정속 주행 로우 으로 시작 : " + activity.currentSpeed + " : " + speedRanges[1][0] + " : " + speedRanges[1][1]);
                if ((eventType != 13) || (delta > deltaLimit)) {
                    counter = 0;
                    accumulated = 0.0F;
                    eventType = 13;
                    eventStartSpeed = activity.currentSpeed;
                } else {
                    LogUtil.debug("counter = " + counter + ", delta = " + delta + ", eventStartSpeed = " + eventStartSpeed + ", currentSpeed = " + activity.currentSpeed);
                    accumulated += activity.distanceFromLast(lastLocation);
                    counter += 1;
                    if ((counter == firstReportCount) || (counter % reportInterval == 0)) {
                        activity.database.insertEvent(activity.tumble2Id, eventType, activity.lastLocation.getLatitude(), activity.lastLocation.getLongitude());
                        activity.playEvent(DrivingEvent.REGULARLY_SPEED_LOW);
                        activity.regularSpeedLowDistance += accumulated;
                        activity.regularSpeedCounter += secondsSinceLastReport();
                        accumulated = 0.0F;
                    }
                }
            } else {
                // Outside every band the run is cleared, so the next in-band speed starts a fresh
                // run.
                eventType = 0;
                counter = 0;
                accumulated = 0.0F;
                eventStartSpeed = 0;
            }

            // A restart adds no distance, so a location held across a band change or a GPS gap is
            // replaced before it is used.
            lastLocation = activity.lastLocation;
        } else {
            // With GPS off nothing is measured and any run is dropped.
            eventType = 0;
            counter = 0;
            accumulated = 0.0F;
            eventStartSpeed = 0;
        }
    }
}
