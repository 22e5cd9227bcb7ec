/*
 * Key listener for RootAlertDialog that consumes back-key events, both down and up, and lets all
 * other keys through.
 */
package com.tormefen.kr.tumble.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RootAlertKeyListener implements DialogInterface.OnKeyListener {
	final RootAlertDialog fragment;

	RootAlertKeyListener(RootAlertDialog fragment) {     
    	this.fragment = fragment;
    }

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
