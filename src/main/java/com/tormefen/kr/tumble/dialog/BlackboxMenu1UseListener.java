/*
 * Handles the use button of the background record mode dialog: it saves BackgroundRecordMode.USE,
 * then closes the dialog through its owner.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.tormefen.kr.tumble.model.BackgroundRecordMode;
import com.tormefen.kr.tumble.model.TumblePrefs;

class BlackboxMenu1UseListener implements View.OnClickListener {
    final BlackboxMenu1DialogFragment owner;
    private final Dialog dialog;

    BlackboxMenu1UseListener(BlackboxMenu1DialogFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The value is written through the activity's application context before onCancel
        // dismisses the dialog.
        TumblePrefs.setBackgroundRecordMode(this.owner.getActivity().getApplicationContext(), BackgroundRecordMode.USE);
        this.owner.onCancel(this.dialog);
    }
}
