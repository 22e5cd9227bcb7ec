/*
 * Confirmation shown before syncing. Both buttons route to onClick, and every click dismisses this
 * dialog. OK first opens SyncProgressDialog, which starts the upload as soon as it builds its
 * dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tormefen.kr.tumble.R;

/**
 * Asks whether to upload the drives not yet sent; OK starts the upload in SyncProgressDialog.
 */
public class WebSyncDialog extends DialogFragment implements View.OnClickListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		dialog.setContentView(R.layout.dialog_web_sync);
		dialog.findViewById(R.id.dialog_web_sync_ok_button).setOnClickListener(this);
		dialog.findViewById(R.id.dialog_web_sync_cancel_button).setOnClickListener(this);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_web_sync_ok_button) {
			// Shown through this fragment's manager before the dismiss below, while this fragment
			// is still attached.
			new SyncProgressDialog().show(getFragmentManager(), "syncProgressDialog");
		}
		dismiss();
	}
}
