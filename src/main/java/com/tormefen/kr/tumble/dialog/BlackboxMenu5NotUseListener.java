/*
 * Handles the not-use button of the auto-delete dialog: it stores AutoDeleteMode.NOT_USE, then
 * closes the dialog through its owner.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.tormefen.kr.tumble.model.AutoDeleteMode;
import com.tormefen.kr.tumble.model.TumblePrefs;

class BlackboxMenu5NotUseListener implements View.OnClickListener {
    final BlackboxMenu5DialogFragment owner;
    private final Dialog dialog;

    BlackboxMenu5NotUseListener(BlackboxMenu5DialogFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The write uses the activity's application context and happens before onCancel dismisses
        // the dialog.
        TumblePrefs.setAutoDeleteMode(this.owner.getActivity().getApplicationContext(), AutoDeleteMode.NOT_USE);
        this.owner.onCancel(this.dialog);
    }
}
