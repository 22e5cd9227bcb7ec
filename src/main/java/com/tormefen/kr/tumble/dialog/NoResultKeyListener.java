/*
 * Makes the no-result dialog ignore back by consuming that key; other keys return false and are
 * handled normally.
 */
package com.tormefen.kr.tumble.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NoResultKeyListener implements DialogInterface.OnKeyListener {
	
	private final EcoNoResultDialog owner;
	
	NoResultKeyListener(EcoNoResultDialog owner) {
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
