/*
 * Close button handler for the car inspection notice: it only passes its dialog to the owner's
 * onCancel, which dismisses it.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class CarInspectionClickListener implements View.OnClickListener {
	final CarInspectionDialogFragment owner;
	private final Dialog dialog;
	
	CarInspectionClickListener(CarInspectionDialogFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		owner.onCancel(dialog);
	}
}
