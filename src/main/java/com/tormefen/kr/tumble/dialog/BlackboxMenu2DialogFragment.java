/*
 * Opens the record type dialog with the stored RecordingType preselected, then lets
 * BlackboxMenu2CheckListener save each new choice; the dialog itself never writes the preference.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.RecordingType;
import com.tormefen.kr.tumble.model.TumblePrefs;

public class BlackboxMenu2DialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog blackboxMenu2 = new Dialog(getActivity(), R.style.FullDialogTheme);
        blackboxMenu2.setContentView(R.layout.dialog_config_blackbox_menu2);
        RecordingType dialogRecordType = TumblePrefs.getRecordType(getActivity().getApplicationContext());
        // Only ALWAYS selects the always button; EVENT, or any other stored value, selects the
        // event button.
        if (dialogRecordType == RecordingType.ALWAYS) {
            ((RadioButton) blackboxMenu2.findViewById(R.id.dialog_config_blackbox_menu2_always_button)).setChecked(true);
        } else {
            ((RadioButton) blackboxMenu2.findViewById(R.id.dialog_config_blackbox_menu2_event_button)).setChecked(true);
        }
        // The listener is attached after the preselection, so opening the dialog does not fire it
        // and rewrite the stored type.
        RadioGroup radioGroup = (RadioGroup) blackboxMenu2.findViewById(R.id.dialog_config_blackbox_menu2_radiogroup);
        radioGroup.setOnCheckedChangeListener(new BlackboxMenu2CheckListener(this, blackboxMenu2));
        return blackboxMenu2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismisses this fragment's own dialog, whatever interface is passed in.
        getDialog().dismiss();
    }
}
