/*
 * Wraps a Dialog built elsewhere in a DialogFragment: setDialog must run before the framework
 * calls onCreateDialog, which returns it unchanged.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class DialogHolderFragment extends DialogFragment {
	private Dialog dialog = null;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return dialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
}
