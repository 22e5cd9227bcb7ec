/*
 * Settings-button handler: dismisses the GPS dialog and has its activity open system location
 * settings, so the result returns to that activity's onActivityResult with request code 102.
 */
package com.tormefen.kr.tumble.dialog;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class GpsSettingListener implements View.OnClickListener {
	final GpsSettingDialog fragment;

	GpsSettingListener(GpsSettingDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismiss();
		fragment.getActivity().startActivityForResult(
				new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
				102);
	}
}
