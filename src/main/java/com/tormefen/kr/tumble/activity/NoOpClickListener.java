/*
 * A click listener whose onClick does nothing; the adapter it holds is never read.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final BlackboxTestListAdapter adapter;

	NoOpClickListener(BlackboxTestListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
	}
}
