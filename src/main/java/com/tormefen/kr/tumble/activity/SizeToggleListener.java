/*
 * Check-change listener for the size toggle on UserRegistrationActivity: checking it shows the
 * size menu and refreshes its buttons, and unchecking only hides the menu.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.widget.CompoundButton;

class SizeToggleListener implements CompoundButton.OnCheckedChangeListener {
	final UserRegistrationActivity activity;
	
	SizeToggleListener(UserRegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.sizeMenu.setVisibility(View.VISIBLE);
			// The tip is hidden only while it is showing, and closing the menu never brings it
			// back.
			if (activity.tipText.getVisibility() == View.VISIBLE) {
				activity.tipText.setVisibility(View.GONE);
			}
			activity.updateSizeMenuButtons();
			// Opening the size menu unchecks countryToggle, so only one of the two menus stays
			// selected.
			activity.countryToggle.setChecked(false);
		} else {
			activity.sizeMenu.setVisibility(View.GONE);
		}
	}
}
