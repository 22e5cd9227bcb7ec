/*
 * Shows a full-screen choice dialog for tilt-angle use. The use button gets TiltUseClickListener
 * and the not-use button gets TiltNotUseClickListener. Each listener stores the "useTiltAngle"
 * choice and then calls onCancel to close the dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tormefen.kr.tumble.R;

public class TiltConfigDialogFragment extends DialogFragment {

	public TiltConfigDialogFragment() {}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		View.OnClickListener use, notUse;
		View button;
		
		dialog.setContentView(R.layout.dialog_config_using_tilt);
		
		use = new TiltUseClickListener(this, dialog);
		button = dialog.findViewById(R.id.dialog_config_using_tilt_use_button);
		button.setOnClickListener(use);
		
		notUse = new TiltNotUseClickListener(this, dialog);
		button = dialog.findViewById(R.id.dialog_config_using_tilt_not_use_button);
		button.setOnClickListener(notUse);
		
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Both button listeners call this directly, and it dismisses the fragment's own dialog
		// from getDialog() rather than the argument passed in.
		getDialog().dismiss();
	}

}
