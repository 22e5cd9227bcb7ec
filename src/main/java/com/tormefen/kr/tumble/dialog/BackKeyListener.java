/*
 * Consumes the back key on the dialog it is attached to by returning true; every other key returns
 * false and gets default handling.
 */
package com.tormefen.kr.tumble.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	private final EcoDrivingDoneDialogFragment owner;

	BackKeyListener(EcoDrivingDoneDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
