/*
 * Shows a full-screen confirmation dialog as a DialogFragment that builds its own Dialog from a
 * layout. The confirm and cancel buttons each get a listener holding this fragment and the dialog,
 * and cancelling dismisses it.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tormefen.kr.tumble.R;

public class MyInfoConfirmDialog extends android.support.v4.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning this hand-built Dialog makes the fragment show it with the given style.
        Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_config_my_info_confirm);

        dialog.findViewById(R.id.dialog_config_character_confirm_confirm_button).setOnClickListener(
                new RegistrationExitListener(this, dialog));
        dialog.findViewById(R.id.dialog_config_character_confirm_cancel_button).setOnClickListener(
                new RegistrationCloseListener(this, dialog));

        return dialog;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        getDialog().dismiss();
    }
}
