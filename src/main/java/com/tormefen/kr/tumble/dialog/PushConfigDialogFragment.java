/*
 * Shows a full-screen choice dialog for push notifications. The cancel button gets
 * PushCancelClickListener and the confirm button gets PushConfirmClickListener. Each listener
 * stores the "usePush" choice and then calls onCancel to close the dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tormefen.kr.tumble.R;

public class PushConfigDialogFragment extends DialogFragment {

	public PushConfigDialogFragment() {}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		View.OnClickListener cancel, confirm;
		View button;
		
		dialog.setContentView(R.layout.dialog_config_push);
		
		cancel = new PushCancelClickListener(this, dialog);
		button = dialog.findViewById(R.id.dialog_config_push_cancel_button);
		button.setOnClickListener(cancel);
		
		confirm = new PushConfirmClickListener(this, dialog);
		button = dialog.findViewById(R.id.dialog_config_push_confirm_button);
		button.setOnClickListener(confirm);
		
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Both button listeners call this directly, and it dismisses the fragment's own dialog
		// from getDialog() rather than the argument passed in.
		getDialog().dismiss();
	}

}
