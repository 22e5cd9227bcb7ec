/*
 * Handles the use button of the auto-delete dialog: it stores AutoDeleteMode.USE, then closes the
 * dialog through its owner.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.tormefen.kr.tumble.model.AutoDeleteMode;
import com.tormefen.kr.tumble.model.TumblePrefs;

class BlackboxMenu5UseListener implements View.OnClickListener {
    final BlackboxMenu5DialogFragment owner;
    private final Dialog dialog;

    BlackboxMenu5UseListener(BlackboxMenu5DialogFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The write uses the activity's application context and happens before onCancel dismisses
        // the dialog.
        TumblePrefs.setAutoDeleteMode(this.owner.getActivity().getApplicationContext(), AutoDeleteMode.USE);
        this.owner.onCancel(this.dialog);
    }
}
