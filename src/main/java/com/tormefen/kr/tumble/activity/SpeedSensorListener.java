/*
 * Sums a speed estimate over cycles of 10 sensor readings accepted at least one second apart. It
 * shows the sample index and the sum on two test text views. Each added reading is the vector
 * length of the three values, multiplied by 3.6 and truncated.
 */
package com.tormefen.kr.tumble.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;

class SpeedSensorListener implements SensorEventListener
{
    private int speedSum;
    private int sampleCount;

    final EcoDrivingActivity activity;

    SpeedSensorListener(EcoDrivingActivity owner)
    {
        this.activity = owner;
        this.sampleCount = 0;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    public void onSensorChanged(SensorEvent event)
    {
        // The first event only records the time, so the first accepted reading comes at least a
        // second later; lastTime lives on the activity.
        if (this.activity.lastTime == 0) {
            this.activity.lastTime = System.currentTimeMillis();
            return;
        } else if (System.currentTimeMillis() - this.activity.lastTime < 1000) {
            return;
        }

        // Each cycle of 10 samples is seeded with the current speed. If the sum is 0 at that
        // point, it stays 0 for the cycle, because only a nonzero sum is extended.
        if ((this.sampleCount == 0) && (this.activity.currentSpeed > 0)) {
            this.speedSum = this.activity.currentSpeed;
        } else if (speedSum != 0) {
            this.speedSum += (int)(3.6D * Math.sqrt(Math.pow(event.values[0], 2.0D) + Math.pow(event.values[1], 2.0D) + Math.pow(event.values[2], 2.0D)));
        }

        ((TextView)this.activity.findViewById(R.id.test2)).setText(String.valueOf(this.sampleCount));
        ((TextView)this.activity.findViewById(R.id.test3)).setText(String.valueOf(this.speedSum));
        // sampleCount runs from 0 to 9; the views show the index as it was before this increment.
        this.sampleCount += 1;
        if (this.sampleCount == 10)
            this.sampleCount = 0;

        this.activity.lastTime = System.currentTimeMillis();
    }
}
