/*
 * Reaches UserRegistrationActivity through the owner fragment's getActivity, so the my-info dialog
 * must be shown from that activity or the cast fails.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.tormefen.kr.tumble.activity.UserRegistrationActivity;

/**
 * Confirm button of the my-info dialog: saves the changed info and leaves the registration screen.
 */
class RegistrationExitListener implements View.OnClickListener {
    final MyInfoConfirmDialog owner;
    private final Dialog dialog;

    RegistrationExitListener(MyInfoConfirmDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserRegistrationActivity activity = (UserRegistrationActivity) this.owner.getActivity();
        // Saved first, then the dialog is dismissed and the activity finished, so the changes are
        // stored before the screen closes.
        activity.saveRegistration();
        this.dialog.dismiss();
        activity.finish();
    }
}
