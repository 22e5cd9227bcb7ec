/*
 * Shows a full-screen dialog whose two buttons set the auto-delete mode to NOT_USE or USE. Each
 * listener saves its choice and then closes the dialog through onCancel. The stored mode is not
 * read, so the dialog does not show the current setting.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tormefen.kr.tumble.R;

public class BlackboxMenu5DialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog blackboxMenu5 = new Dialog(getActivity(), R.style.FullDialogTheme);
        blackboxMenu5.setContentView(R.layout.dialog_config_blackbox_menu5);
        blackboxMenu5.findViewById(R.id.dialog_config_blackbox_menu5_not_use_button).setOnClickListener(new BlackboxMenu5NotUseListener(this, blackboxMenu5));
        blackboxMenu5.findViewById(R.id.dialog_config_blackbox_menu5_use_button).setOnClickListener(new BlackboxMenu5UseListener(this, blackboxMenu5));
        return blackboxMenu5;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getDialog().dismiss();
    }
}
