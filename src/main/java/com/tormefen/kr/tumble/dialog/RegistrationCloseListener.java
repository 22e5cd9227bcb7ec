/*
 * Click listener built with the MyInfoConfirmDialog and its Dialog. A click only dismisses that
 * Dialog and leaves the activity's fields as they were.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the my-info dialog: closes it and stays on the registration screen unsaved.
 */
class RegistrationCloseListener implements View.OnClickListener {
    final MyInfoConfirmDialog owner;
    private final Dialog dialog;

    RegistrationCloseListener(MyInfoConfirmDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
