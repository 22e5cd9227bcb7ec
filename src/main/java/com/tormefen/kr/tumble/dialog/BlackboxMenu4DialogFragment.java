/*
 * Opens the dialog for the stored FrameCountLevel, marks its button, and wires
 * BlackboxMenu4CheckListener so each later pick is saved immediately.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.FrameCountLevel;
import com.tormefen.kr.tumble.model.TumblePrefs;

public class BlackboxMenu4DialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog blackboxMenu4 = new Dialog(getActivity(), R.style.FullDialogTheme);
        blackboxMenu4.setContentView(R.layout.dialog_config_blackbox_menu4);
        FrameCountLevel dialogFrequency = TumblePrefs.getFrequencyLevel(getActivity().getApplicationContext());
        // HIGH and MEDIUM are tested explicitly; LOW and any other stored value check the low
        // button, so some button is always checked on open.
        if (dialogFrequency == FrameCountLevel.HIGH) {
            ((RadioButton) blackboxMenu4.findViewById(R.id.dialog_config_blackbox_menu4_high_button)).setChecked(true);
        } else if (dialogFrequency == FrameCountLevel.MEDIUM) {
            ((RadioButton) blackboxMenu4.findViewById(R.id.dialog_config_blackbox_menu4_medium_button)).setChecked(true);
        } else {
            ((RadioButton) blackboxMenu4.findViewById(R.id.dialog_config_blackbox_menu4_low_button)).setChecked(true);
        }
        // The listener goes on after the preselection, so the initial check does not reach it and
        // opening the dialog alone writes nothing.
        RadioGroup radioGroup = (RadioGroup) blackboxMenu4.findViewById(R.id.dialog_config_blackbox_menu4_radiogroup);
        radioGroup.setOnCheckedChangeListener(new BlackboxMenu4CheckListener(this, blackboxMenu4));
        return blackboxMenu4;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismisses the fragment's own dialog.
        getDialog().dismiss();
    }
}
