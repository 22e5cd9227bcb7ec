package com.tormefen.kr.tumble.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorController {

    private SensorManager sensorManager;
    private SensorEventListener listener;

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
}
