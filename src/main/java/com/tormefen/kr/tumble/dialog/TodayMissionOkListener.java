/*
 * OK-button handler for the mission result dialog: it packs argument values and the new record
 * into an array, dismisses the dialog and calls EcoDrivingActivity.goToResult.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.tormefen.kr.tumble.model.Record;

class TodayMissionOkListener implements View.OnClickListener {
	final TodayMissionResultDialog fragment;
	private final Bundle arg;
	private final Record newR;
	private final Dialog dialog;

	TodayMissionOkListener(TodayMissionResultDialog fragment, Bundle arg, Record newR, Dialog dialog) {
		this.fragment = fragment;
		this.arg = arg;
		this.newR = newR;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The slots are filled in a fixed order (tumble2Data, events, new record, eco-driving
		// result) that goToResult receives by index.
		Object[] obj = new Object[4];
		obj[0] = arg.getParcelable("tumble2Data");
		obj[1] = arg.getParcelableArrayList("events");
		obj[2] = newR;
		obj[3] = arg.getParcelable("ecoDrivingResult");
		dialog.dismiss();
		fragment.activity.goToResult(obj);
	}
}
