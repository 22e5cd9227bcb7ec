/*
 * Shows a full-screen login progress dialog whose body text depends on the "loginType" argument,
 * then switches to a finished state when showLoginResult is called. That call hides the progress
 * bar, reveals the button and attaches LoginButtonClickListener, which reads the dialog field to
 * dismiss it.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;

public class LoginDialog extends DialogFragment {
	/**
	 * Set in onCreateDialog and read by showLoginResult and LoginButtonClickListener; it stays
	 * null until the dialog has been created.
	 */
	Dialog dialog;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		
	    dialog.setContentView(R.layout.dialog_login);
	    dialog.setCancelable(true);
	    
	    // Only "loginFacebook" and "loginTwitter" change the body text; any other or missing type
	    // keeps the layout's default text.
	    if ("loginFacebook".equals(getArguments().getString("loginType"))) {
	    	((TextView) dialog.findViewById(R.id.dialog_login_body_text)).setText(R.string.dialog_login_body_text_facebook);	    	
	    } else if ("loginTwitter".equals(getArguments().getString("loginType"))) {
	    	((TextView) dialog.findViewById(R.id.dialog_login_body_text)).setText(R.string.dialog_login_body_text_twitter);
	    }
	    
	    ProgressBar pb = (ProgressBar) dialog.findViewById(R.id.dialog_login_progress);
	    Drawable drawable = pb.getIndeterminateDrawable();
	    // Multiplying by green tints the indeterminate spinner's drawable in place.
	    drawable.setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
	    
	    return dialog;
	}
	
	/**
	 * Must be called after onCreateDialog has assigned the dialog field; the intent may be null,
	 * in which case the button only closes the dialog.
	 */
	public void showLoginResult(Intent intent) {
		Button b = (Button) dialog.findViewById(R.id.dialog_login_button);
		
		b.setOnClickListener(new LoginButtonClickListener(this, intent));
		b.setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.dialog_login_progress).setVisibility(View.GONE);
		
		TextView tv = (TextView) dialog.findViewById(R.id.dialog_login_body_text);
		tv.setText(R.string.dialog_login_body_text_done);
	}
}
