/*
 * Opens the configuration screen when the main screen's top-right button is clicked, starting it
 * without asking for a result.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.view.View;

/**
 * The main screen's top-right button opens the settings.
 */
class MainRightButtonClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainRightButtonClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ConfigActivity.class));
	}
}
