/*
 * Turns the first rotation vector reading into a tilt angle in degrees and hands it to the host
 * activity of TiltAngleDialog. It unregisters itself on that first event, so only one value is
 * reported per registration.
 */
package com.tormefen.kr.tumble.dialog;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Arrays;

class TiltSensorListener implements SensorEventListener {
	final TiltAngleDialog fragment;
	private final SensorManager sensorManager;

    TiltSensorListener(TiltAngleDialog dialog, SensorManager sensorManager) {
    	this.fragment = dialog;
    	this.sensorManager = sensorManager;
    }
    
	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Nine entries give a 3x3 rotation matrix; the orientation array receives azimuth, pitch
		// and roll in radians.
		float[] rotationMatrix = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		float[] orientation = new float[] { 0, 0, 0 };

		float[] values = event.values;
		if (values.length > 4) {
			// Only the first four rotation vector components are passed on.
			values = Arrays.copyOf(event.values, 4);
		}

		SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
		SensorManager.getOrientation(rotationMatrix, orientation);
		
		// Unregistering before reporting makes the reading one-shot even if more events are
		// already queued.
		sensorManager.unregisterListener(this);
		
		// Roll is taken as an absolute value, so left and right tilts match: -0.5236 radians
		// becomes 30.0 degrees.
		double tiltAngle = Math.abs(Math.toDegrees(orientation[2]));
		fragment.activity.setInitialTiltAngle(tiltAngle);
	}

}
