/*
 * Shows a full-screen dialog whose two buttons store the background record mode, one as NOT_USE
 * and one as USE. Each button's listener saves its value and then closes the dialog through
 * onCancel. The current mode is never read, so the dialog does not show which mode is set.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tormefen.kr.tumble.R;

public class BlackboxMenu1DialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog blackboxMenu = new Dialog(getActivity(), R.style.FullDialogTheme);
        blackboxMenu.setContentView(R.layout.dialog_config_blackbox_menu1);
        blackboxMenu.findViewById(R.id.dialog_config_blackbox_menu1_not_use_button).setOnClickListener(new BlackboxMenu1NotUseListener(this, blackboxMenu));
        blackboxMenu.findViewById(R.id.dialog_config_blackbox_menu1_use_button).setOnClickListener(new BlackboxMenu1UseListener(this, blackboxMenu));
        return blackboxMenu;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getDialog().dismiss();
    }
}
