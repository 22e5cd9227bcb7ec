/*
 * Shows or hides the registration screen's country menu as its toggle changes. It works only
 * through the activity's countryMenu, tipText and sizeToggle fields and its selectCurrentCountry
 * method.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.widget.CompoundButton;

class CountryToggleListener implements CompoundButton.OnCheckedChangeListener {
	final UserRegistrationActivity activity;
	
	CountryToggleListener(UserRegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Opening the menu also hides the tip and marks the current country.
			activity.countryMenu.setVisibility(View.VISIBLE);
			if (activity.tipText.getVisibility() == View.VISIBLE) {
				activity.tipText.setVisibility(View.GONE);
			}
			activity.selectCurrentCountry();
			// Unchecking sizeToggle keeps only one of the two menus selected at a time.
			activity.sizeToggle.setChecked(false);
		} else {
			// Closing only hides the menu; the tip and the size toggle keep their state.
			activity.countryMenu.setVisibility(View.GONE);
		}
	}
}
