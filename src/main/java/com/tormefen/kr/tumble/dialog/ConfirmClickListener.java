/*
 * Confirm button handler for ConfirmDialogFragment; a click passes the dialog to the owner's
 * onCancel, which dismisses it, and no state is changed.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialogFragment owner;
    private final Dialog dialog;

    ConfirmClickListener(ConfirmDialogFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.owner.onCancel(this.dialog);
    }
}
