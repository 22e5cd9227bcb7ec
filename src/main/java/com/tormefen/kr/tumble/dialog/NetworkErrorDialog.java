/*
 * Builds a full-screen network error dialog whose close button calls back into onCancel through
 * NetworkErrorClickListener.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tormefen.kr.tumble.R;

public class NetworkErrorDialog extends DialogFragment {   
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_network_error2);

        View button = dialog.findViewById(R.id.dialog_network_error_button_close);
        button.setOnClickListener(new NetworkErrorClickListener(this, dialog));
        
        return dialog;
    }
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Dismisses the fragment's own dialog rather than the argument, so clicks and system
		// cancels share one path.
		getDialog().dismiss();
	}
}
