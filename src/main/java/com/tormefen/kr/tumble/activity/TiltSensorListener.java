/*
 * Turns rotation-vector readings into a roll angle and tracks a tilt state of down, level or up
 * against the activity's initialTiltAngle. Entering up or down records the time and location.
 * While the state holds, every 3 seconds the distance from the recorded point is added to the
 * matching total, the point moves on, and a cue plays on the first step and every tenth after.
 * Returning within 8 degrees sets the state back to level.
 */
package com.tormefen.kr.tumble.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.util.Log;

import com.tormefen.kr.tumble.DrivingEvent;

import java.util.Arrays;

/**
 * Watches roll against the angle measured at the start of the drive. A change of more than 8
 * degrees, held for 3 seconds, counts as going up or down and adds the distance covered to
 * uphillDistance or downhillDistance.
 */
class TiltSensorListener implements SensorEventListener
{
    private final int holdMillis = 3000;
    private final int downState = -1;
    private final int levelState = 0;
    private final int upState = 1;
    private final int tiltThreshold = 8;

    /**
     * Set on every reading, so one reading inside the band ends a run, and the next entry restarts
     * the timing and the count.
     */
    private int tiltState = 0;
    private int upCount = 0;
    private int downCount = 0;
    private Location lastLocation;
    /**
     * Time of entering the current state, or of its most recent distance step.
     */
    private long lastEventTime;

    final EcoDrivingActivity activity;

    TiltSensorListener(EcoDrivingActivity owner)
    {
        this.activity = owner;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    public void onSensorChanged(SensorEvent event)
    {
        float[] rotationMatrix = new float[] {
            0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F
        };

        float[] orientation = new float[] {
            0.0F, 0.0F, 0.0F
        };

        float[] vector;
        // Only the first four values are passed to getRotationMatrixFromVector; longer arrays are
        // cut by the copy.
        if (event.values.length > 4) {
            vector = Arrays.copyOf(event.values, 4);
        } else {
            vector = event.values;
        }

        SensorManager.getRotationMatrixFromVector(rotationMatrix, vector);
        SensorManager.getOrientation(rotationMatrix, orientation);

        // roll angle compared with the angle measured at the start of the drive
        double tiltDegrees = Math.abs(Math.toDegrees(orientation[2]));
        // Readings are ignored until initialTiltAngle is nonzero, so a start angle of exactly 0
        // keeps tracking off.
        if (this.activity.initialTiltAngle == 0.0) {
            return;
        }

        // A start angle of 20 with a current angle of 29 gives delta 9, above 8, so up; a current
        // angle of 11 gives -9, so down.
        double delta = tiltDegrees - this.activity.initialTiltAngle;

        if (delta > this.tiltThreshold) {
            // Entering up only starts the timer and records the location; no distance is added
            // until 3 seconds later.
            if (this.tiltState != upState) {
                this.lastEventTime = System.currentTimeMillis();
                this.lastLocation = this.activity.lastLocation;
                this.upCount = 0;
            }
            else if (System.currentTimeMillis() - this.lastEventTime >= holdMillis) {
                this.lastEventTime = System.currentTimeMillis();
                Log.d("Tumble2", "SensorChanged... GOING_UP  upCount="+upCount);

                this.activity.uphillDistance += this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation);
                this.lastLocation = this.activity.lastLocation;

                // upCount is zeroed on entry, so the cue plays on the first step and then every
                // tenth step.
                if (this.upCount % 10 == 0) {
                    this.activity.playEvent(DrivingEvent.GOING_UP);
                }

                this.upCount += 1;
            }

            this.tiltState = upState;
        } else if (delta < -this.tiltThreshold) {
            // Mirrors the up branch, feeding downhillDistance and GOING_DOWN.
            if (this.tiltState != downState) {
                this.lastEventTime = System.currentTimeMillis();
                this.lastLocation = this.activity.lastLocation;
                this.downCount = 0;
            }
            else if (System.currentTimeMillis() - this.lastEventTime >= holdMillis) {
                this.lastEventTime = System.currentTimeMillis();
                Log.d("Tumble2", "SensorChanged... GOING_DOWN  downCount="+downCount);

                this.activity.downhillDistance += this.activity.distanceBetween(this.lastLocation, this.activity.lastLocation);
                this.lastLocation = this.activity.lastLocation;

                if (this.downCount % 10 == 0) {
                    this.activity.playEvent(DrivingEvent.GOING_DOWN);
                }

                this.downCount += 1;
            }

            this.tiltState = downState;
        } else {
            this.tiltState = levelState;
        }
    }
}
