/*
 * Close-button handler for LessDriveRecordDialog; it passes the click to the fragment's onCancel,
 * which dismisses the dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class LessDriveRecordCloseListener implements View.OnClickListener {
	final LessDriveRecordDialog fragment;
	private final Dialog dialog;

	LessDriveRecordCloseListener(LessDriveRecordDialog fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.onCancel(dialog);
	}
}
