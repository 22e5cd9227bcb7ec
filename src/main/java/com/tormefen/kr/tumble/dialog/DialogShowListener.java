/*
 * Each time the dialog is shown, starts a new SubmitRecordTimer, handing it this listener and
 * through it the owning fragment.
 */
package com.tormefen.kr.tumble.dialog;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {

	final EcoDrivingDoneDialogFragment owner;

	DialogShowListener(EcoDrivingDoneDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		new SubmitRecordTimer(this, 1000L, 1001L).start();
	}
}
