/*
 * Key listener for UseTiltAngleDialog that consumes back-key events and passes any other key on.
 */
package com.tormefen.kr.tumble.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UseTiltAngleKeyListener implements DialogInterface.OnKeyListener {
	final UseTiltAngleDialog fragment;

	UseTiltAngleKeyListener(UseTiltAngleDialog fragment) {
    	this.fragment = fragment;
    }

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
