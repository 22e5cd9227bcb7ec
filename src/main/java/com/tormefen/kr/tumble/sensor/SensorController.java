package com.tormefen.kr.tumble.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tormefen.kr.tumble.model.TumblePrefs;
import com.tormefen.kr.tumble.recording.RecordManager;

/**
 * The blackbox g-sensor: an impact, an acceleration that differs from gravity by more than the
 * threshold set with the g-sensor quality (in hundredths of g), marks an event clip. Impacts
 * within 10 s of the last one belong to it.
 */
public class SensorController implements SensorEventListener {

    private SensorManager sensorManager;
    private SensorEventListener listener;
    private final RecordManager recorder;
    private final int threshold;
    private long lastImpact;

    public SensorController(Context context, RecordManager recorder) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = this;
        this.recorder = recorder;
        this.threshold = TumblePrefs.getThreshold(context);
    }

    /**
     * Listens to the default accelerometer at normal rate; stop() unregisters this listener from
     * every sensor it was registered for.
     */
    public void start() {
        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(listener);
    }

    public void onSensorChanged(SensorEvent event) {
        double g = Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1]
                + event.values[2] * event.values[2]) / SensorManager.GRAVITY_EARTH;
        if (Math.abs(g - 1) * 100 > threshold && System.currentTimeMillis() - lastImpact > 10000) {
            lastImpact = System.currentTimeMillis();
            recorder.recordEvent();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
