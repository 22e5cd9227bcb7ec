/*
 * Shows a two-button prompt during login. Either button finishes the login through the given
 * LoginDialogFragment, while cancelling the dialog any other way reports a CANCEL failure to it.
 * setMember must be called before the dialog is used, because the listeners and onCancel read
 * member.
 */
package com.tormefen.kr.tumble.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.UserProfile;

@SuppressLint("ValidFragment")
public class ConfigAlertDialogFragment extends DialogFragment {
    /**
     * Set to true by either button listener just before it calls onCancel.
     */
    boolean loginClicked;
    UserProfile member;
    LoginDialogFragment loginListener;

    public ConfigAlertDialogFragment() {
        this.loginClicked = false;
    }

    public ConfigAlertDialogFragment(LoginDialogFragment loginDialogFragment) {
        this.loginListener = loginDialogFragment;
        this.loginClicked = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog configAlertDialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        configAlertDialog.setContentView(R.layout.dialog_config_alert);
        configAlertDialog.findViewById(R.id.dialog_config_alert_button1).setOnClickListener(new ConfigAlertPositiveListener(this, configAlertDialog));
        configAlertDialog.findViewById(R.id.dialog_config_alert_button2).setOnClickListener(new ConfigAlertNegativeListener(this, configAlertDialog));
        return configAlertDialog;
    }

    public void setMember(UserProfile member) {
        this.member = member;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a cancel that did not come from a button, such as the back key, reports failure
        // with the reason CANCEL.
        if (!this.loginClicked) {
            this.loginListener.onLoginFailure(this.member.getLoginType(), "CANCEL");
        }
        getDialog().dismiss();
    }
}
