/*
 * Key listener for TiltAngleDialog that returns true for back-key events, consuming them, and
 * false for every other key.
 */
package com.tormefen.kr.tumble.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TiltAngleKeyListener implements DialogInterface.OnKeyListener {
	final TiltAngleDialog fragment;

	TiltAngleKeyListener(TiltAngleDialog fragment) {
    	this.fragment = fragment;
    }

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
