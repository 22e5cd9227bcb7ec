/*
 * Dismisses the record detail dialog, the Dialog passed in at construction, when its close button
 * is clicked.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class RecordDetailCloseListener implements View.OnClickListener {
	
	final RecordDetailDialog owner;
	private final Dialog dialog;
	
	RecordDetailCloseListener(RecordDetailDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
