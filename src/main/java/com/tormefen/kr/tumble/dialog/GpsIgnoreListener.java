/*
 * Click handler for the GPS dialog's ignore button; it routes the click into
 * GpsSettingDialog.onCancel, which finishes the hosting activity.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class GpsIgnoreListener implements View.OnClickListener {
	final GpsSettingDialog fragment;
	private final Dialog dialog;

	GpsIgnoreListener(GpsSettingDialog fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.onCancel(dialog);
	}
}
