/*
 * Handles a tap in the country list. It highlights the tapped row, restores the normal background
 * on the row of the previously chosen country, and then records the new country's index, name and
 * code on the activity. Finally it updates the country text, unchecks the toggle and refreshes the
 * adapter.
 */
package com.tormefen.kr.tumble.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;

import java.util.ArrayList;
import java.util.Map;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
	final UserRegistrationActivity activity;
	
	CountryItemClickListener(UserRegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Set before the adapter is refreshed so that CountryListAdapter colours this row's text
		// white.
		activity.countryIndex = position;
		// The first row uses the l_bar_1 background family and every other row uses l_bar_2; the
		// same split is used when restoring the old row.
		if (position == 0) {
			view.setBackgroundResource(R.drawable.l_bar_1_choice);
		} else {
			view.setBackgroundResource(R.drawable.l_bar_2_choice);
		}
		
		// Searches for the previous selection by name, so this must run before countryName is
		// overwritten below.
		ArrayList<?> items = ((CountryListAdapter) activity.countryList.getAdapter()).items;
		for (int i = 0; i < items.size(); i++) {
			@SuppressWarnings("unchecked")
			Map<String, String> item = (Map<String, String>) items.get(i);
			String country = item.get("country");
			if (activity.countryName.equals(country)) {
				// Children count from the first visible row. getChildAt returns null for rows
				// outside the visible children, and those rows are left alone.
				View old = parent.getChildAt(i - parent.getFirstVisiblePosition());
				if (old != null) {
					if (i == 0) {
						old.setBackgroundResource(R.drawable.l_bar_1);
					} else {
						old.setBackgroundResource(R.drawable.l_bar_2);
					}
				}
				// Only the first row whose country matches is restored.
				break;
			}
		}
		
		((TextView) view).setTextColor(Color.WHITE);
		
		parent.setSelection(position);
		activity.countryIndex = position;
		// The new name and code are read from the tapped position's map entries "country" and
		// "countryCode".
		activity.countryName = (String) ((Map<?, ?>) items.get(position)).get("country");
		activity.countryCode = (String) ((Map<?, ?>) items.get(position)).get("countryCode");
		activity.countryText.setText(activity.countryName);
		activity.countryToggle.setChecked(false);
		// The refresh makes CountryListAdapter.getView restyle every row against the new
		// countryName and countryIndex.
		activity.countryAdapter.notifyDataSetChanged();
	}
}
