/*
 * Item clicks on BlackBoxListActivity's list are only logged with their position under the tag
 * "BlackBox"; no selection state or navigation changes.
 */
package com.tormefen.kr.tumble.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class BlackBoxItemClickListener implements AdapterView.OnItemClickListener {
	
	final BlackBoxListActivity activity;
	
	BlackBoxItemClickListener(BlackBoxListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("BlackBox", "onItemClick position="+position);
	}
	
}
