/*
 * Asks the user to hold the device for a tilt reading, then measures it once with the rotation
 * vector sensor. Back is swallowed and outside taps ignored, so only "try later", which just
 * closes, or "done" leave the dialog; "done" closes it and calls startTiltMeasurement, whose
 * TiltSensorListener reports the angle to the host activity.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDrivingActivity;

public class TiltAngleDialog extends DialogFragment {
	EcoDrivingActivity activity;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) { 
	    // The host must be EcoDrivingActivity; TiltSensorListener later calls setInitialTiltAngle
	    // on this field.
	    activity = (EcoDrivingActivity) getActivity();
	    Dialog dialog = new Dialog(activity, R.style.FullDialogTheme);
		
	    dialog.setContentView(R.layout.dialog_tilt_angle);
	    // With cancel disabled and back consumed by TiltAngleKeyListener, a button press is the
	    // only exit.
	    dialog.setCancelable(false);
	    dialog.setOnKeyListener(new TiltAngleKeyListener(this));
	    
	    View tryLaterButton = dialog.findViewById(R.id.dialog_tilt_angle_button_try_later);
	    View doneButton = dialog.findViewById(R.id.dialog_tilt_angle_button_done);
	    
	    tryLaterButton.setOnClickListener(new TiltTryLaterClickListener(this, dialog));
	    doneButton.setOnClickListener(new TiltDoneClickListener(this, dialog));
	    
	    return dialog;
	}
	
	/**
	 * Registers a one-shot listener; it unregisters itself after the first reading, so each call
	 * yields at most one angle.
	 */
	final void startTiltMeasurement() {		
		SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		SensorEventListener sensorListener = new TiltSensorListener(this, sensorManager);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
		boolean succeeded = sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		if (!succeeded) {
			// If registration is refused, for example because the device lacks this sensor, the
			// listener is removed and no angle is reported.
			sensorManager.unregisterListener(sensorListener);
		}
	}
}
