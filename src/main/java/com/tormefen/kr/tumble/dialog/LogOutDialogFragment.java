/*
 * A single fragment serves as click listener for both buttons and tells them apart by view id.
 * Every click ends by dismissing the dialog, whichever button was pressed.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.util.SessionUtils;

/**
 * Asks before logging out from the settings. Confirm logs out, clears the saved login type so that
 * the next launch doesn't log in again, and saves the profile; cancel only
 * closes.
 */
public class LogOutDialogFragment extends DialogFragment implements View.OnClickListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog logout = new Dialog(getActivity(), R.style.FullDialogTheme);
        logout.setContentView(R.layout.dialog_config_logout);
        logout.findViewById(R.id.dialog_config_logout_confirm_button).setOnClickListener(this);
        logout.findViewById(R.id.dialog_config_logout_cancel_button).setOnClickListener(this);
        return logout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_config_logout_confirm_button) {
            // Order matters: logout runs first, then the login type is blanked on the user object
            // SessionUtils returns. Only the saveState call afterwards writes that change to
            // storage.
            SessionUtils.logout(getActivity());
            SessionUtils.getUser(getActivity()).setLoginType("");
            SessionUtils.saveState(getActivity());
        }
        getDialog().dismiss();
    }
}
