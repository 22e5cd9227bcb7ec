/*
 * Shows a full-screen dialog from the dialog_blackbox_no_select layout. Its one wired control, the
 * confirm button, closes it through ConfirmClickListener, and nothing is read or stored.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tormefen.kr.tumble.R;

public class ConfirmDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog confirmDialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        confirmDialog.setContentView(R.layout.dialog_blackbox_no_select);
        confirmDialog.findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this, confirmDialog));
        return confirmDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached from the confirm button and from a system cancel; both dismiss the same dialog.
        getDialog().dismiss();
    }
}
