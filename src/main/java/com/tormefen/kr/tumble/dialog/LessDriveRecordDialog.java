/*
 * Shows a full-screen notice from the less-drive-record layout; its close button, like a normal
 * cancel, only dismisses the dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tormefen.kr.tumble.R;

public class LessDriveRecordDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		dialog.setContentView(R.layout.dialog_less_drive_record);

		dialog.findViewById(R.id.button_close).setOnClickListener(new LessDriveRecordCloseListener(this, dialog));

		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// getDialog() returns the Dialog built in onCreateDialog, so both the close button and a
		// cancel dismiss that same instance.
		getDialog().dismiss();
	}
}
