/*
 * Item click listener for BlackboxListTestActivity whose handler does nothing, so taps on list
 * rows are received and ignored.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	final BlackboxListTestActivity activity;
	
	NoOpItemClickListener(BlackboxListTestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
