/*
 * Builds a non-cancelable dialog with FullDialogTheme and the no-result layout. Back is swallowed
 * by NoResultKeyListener, so the OK button, which dismisses the dialog and finishes the activity,
 * is the way out.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tormefen.kr.tumble.R;

public class EcoNoResultDialog extends DialogFragment {

	public EcoNoResultDialog() {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Arguments must have been set, since getInt is called on the returned Bundle directly.
		final Bundle args = getArguments();
		final int carModelId = args.getInt("carModel");
		Dialog dlg = new Dialog(getActivity(), R.style.FullDialogTheme);
		dlg.setContentView(R.layout.dialog_eco_driving_no_result);
		dlg.setCancelable(false);
		dlg.setOnKeyListener(new NoResultKeyListener(this));
		dlg.findViewById(R.id.dialog_echo_driving_no_result_button_ok).setOnClickListener(new NoResultOkListener(this, dlg));
		return dlg;
	}
}
