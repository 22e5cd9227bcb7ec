/*
 * Handles taps on the sleep-prevention settings screen, keyed by view id. The home button finishes
 * the activity. Each of two menu rows opens a new dialog fragment through the activity's support
 * fragment manager, from either its more control or its current-value text. Other ids are ignored.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.PreventSleepDialogFragment;
import com.tormefen.kr.tumble.dialog.PreventSleepingDurationDialogFragment;

class ConfigPreventSleepingClickListener implements View.OnClickListener {
	final ConfigPreventSleepingActivity preventSleepingActivity;

	ConfigPreventSleepingClickListener(
			ConfigPreventSleepingActivity preventSleepingActivity) {
		this.preventSleepingActivity = preventSleepingActivity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.activity_config_prevent_sleeping_home:
			preventSleepingActivity.finish();
			break;
		case R.id.activity_config_prevent_sleeping_menu1_more:
		case R.id.activity_config_prevent_sleeping_menu1_current_value:
			PreventSleepDialogFragment preventSleepMenu1 = new PreventSleepDialogFragment();
			preventSleepMenu1.show(preventSleepingActivity.getSupportFragmentManager(), "");
			break;
		case R.id.activity_config_prevent_sleeping_menu2_more:
		case R.id.activity_config_prevent_sleeping_menu2_current_value:
			// The second row opens the duration dialog rather than the first row's prevent-sleep
			// dialog.
			PreventSleepingDurationDialogFragment preventSleepMenu2 = new PreventSleepingDurationDialogFragment();
			preventSleepMenu2.show(preventSleepingActivity.getSupportFragmentManager(), "");
			break;
		}
	}
}
