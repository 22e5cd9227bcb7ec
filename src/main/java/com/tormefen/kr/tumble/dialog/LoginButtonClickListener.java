/*
 * Button listener for LoginDialog's result state: it closes the login dialog and, when a follow-up
 * intent was given, launches it with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.tormefen.kr.tumble.dialog;

import android.content.Intent;
import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
	final LoginDialog loginDialog;
	private final Intent intent;
	
    LoginButtonClickListener(LoginDialog loginDialog, Intent intent) {
    	this.loginDialog = loginDialog;
    	this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        this.loginDialog.dialog.dismiss();
        // A null intent means only the dismissal happens; otherwise activities above the target in
        // the task are cleared before it starts.
        if (this.intent != null) {
	        this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        this.loginDialog.startActivity(this.intent);
        }
    }
}
