/*
 * Builds a full-screen Dialog from the about layout and wires its next and OK buttons. Both
 * listeners receive this fragment and the dialog, so they can act on page and on the dialog
 * itself.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tormefen.kr.tumble.R;

/**
 * Introduces the app in four pages: next steps through them, OK on the last page closes.
 */
public class AboutDialogFragment extends DialogFragment {
	/**
	 * The page shown, from 0; AboutTumbleNextListener advances it.
	 */
	int page;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		dialog.setContentView(R.layout.dialog_about_tumble);
		dialog.findViewById(R.id.dialog_about_tumble_next_button).setOnClickListener(new AboutTumbleNextListener(this, dialog));
		dialog.findViewById(R.id.dialog_about_tumble_ok_button).setOnClickListener(new DismissClickListener(this, dialog));
		return dialog;
	}
}
