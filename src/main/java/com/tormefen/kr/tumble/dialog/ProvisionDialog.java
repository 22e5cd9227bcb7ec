/*
 * Shows a full-screen terms dialog with a scrollable body and two buttons: close, which just
 * dismisses, and agree, which ProvisionAgreeClickListener turns into a stored flag and a login
 * call on the host activity.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.MainActivity;

public class ProvisionDialog extends DialogFragment {
	/**
	 * Cached host activity read by ProvisionAgreeClickListener; it is only set once onCreateDialog
	 * runs.
	 */
	MainActivity activity;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) { 
	    // The cast means this dialog must be hosted by MainActivity, otherwise it throws
	    // ClassCastException.
	    activity = (MainActivity) getActivity();
	    Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		
	    dialog.setContentView(R.layout.dialog_provision);

	    View closeButton = dialog.findViewById(R.id.dialog_provision_close_button);
	    View agreeButton = dialog.findViewById(R.id.dialog_provision_agree_button);
	    closeButton.setOnClickListener(new ProvisionCloseClickListener(this, dialog));
	    agreeButton.setOnClickListener(new ProvisionAgreeClickListener(this, dialog));
	    
	    TextView textView = (TextView) dialog.findViewById(R.id.dialog_provision_body_text);
	    textView.setMovementMethod(new ScrollingMovementMethod());
	    // Scrolling movement plus an unlimited line count lets long text scroll inside the view
	    // instead of being cut off.
	    textView.setMaxLines(Integer.MAX_VALUE);
	    
	    return dialog;
	}
}
