/*
 * Shows a full-screen alert whose OK button finishes the host activity via
 * RootAlertOkClickListener, while RootAlertKeyListener swallows the back key so the dialog cannot
 * be left another way.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tormefen.kr.tumble.R;

public class RootAlertDialog extends DialogFragment {   
	Activity activity;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {     
		// Stored so the OK listener can finish this activity later.
		activity = getActivity();
		
		Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_root_alert);

        dialog.findViewById(R.id.dialog_root_alert_ok_button).setOnClickListener(new RootAlertOkClickListener(this));
        dialog.setOnKeyListener(new RootAlertKeyListener(this));
        
        return dialog;
    }
}
