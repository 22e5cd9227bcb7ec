package com.tormefen.kr.tumble.activity;

import android.view.MotionEvent;
import android.view.View;

import com.tormefen.kr.tumble.R;

/**
 * Swaps licenseText to the pressed style (font2_2) on touch down and back to the normal style
 * (font2) on release or when the gesture is cancelled.
 */
class EcoDriveSchoolTouchListener implements View.OnTouchListener {

	final EcoDriveSchoolActivity ecoDriveSchoolActivity;

	EcoDriveSchoolTouchListener(EcoDriveSchoolActivity activity) {
		this.ecoDriveSchoolActivity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			ecoDriveSchoolActivity.licenseText.setTextAppearance(
					ecoDriveSchoolActivity.getApplicationContext(),
					R.style.ecodriveschool_font2_2);

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			ecoDriveSchoolActivity.licenseText.setTextAppearance(
					ecoDriveSchoolActivity.getApplicationContext(),
					R.style.ecodriveschool_font2);

			break;
		}

		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}

}
