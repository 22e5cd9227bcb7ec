/*
 * Builds the G-sensor quality dialog. It reads the stored GSensorQuality and checks the matching
 * radio button, and only then hands the group to BlackboxMenu3CheckListener, which writes every
 * later change.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.GSensorQuality;
import com.tormefen.kr.tumble.model.TumblePrefs;

/**
 * Picks the G-sensor quality, stored under the G-sensor quality preference; each pick is saved at
 * once.
 */
public class BlackboxMenu3DialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog blackboxMenu3 = new Dialog(getActivity(), R.style.FullDialogTheme);
        blackboxMenu3.setContentView(R.layout.dialog_config_blackbox_menu3);
        // HIGH_QUALITY and MEDIUM_QUALITY have their own buttons; LOW_QUALITY or any other stored
        // value selects the low button.
        GSensorQuality quality = TumblePrefs.getGSensorQuality(getActivity().getApplicationContext());
        if (quality == GSensorQuality.HIGH_QUALITY) {
            ((RadioButton) blackboxMenu3.findViewById(R.id.dialog_config_blackbox_menu3_high_quality_button)).setChecked(true);
        } else if (quality == GSensorQuality.MEDIUM_QUALITY) {
            ((RadioButton) blackboxMenu3.findViewById(R.id.dialog_config_blackbox_menu3_medium_quality_button)).setChecked(true);
        } else {
            ((RadioButton) blackboxMenu3.findViewById(R.id.dialog_config_blackbox_menu3_low_quality_button)).setChecked(true);
        }
        // Attaching the listener after the preselection keeps the initial setChecked call from
        // firing it, so opening the dialog does not write the preference.
        RadioGroup radioGroup = (RadioGroup) blackboxMenu3.findViewById(R.id.dialog_config_blackbox_menu3_radiogroup);
        radioGroup.setOnCheckedChangeListener(new BlackboxMenu3CheckListener(this, blackboxMenu3));
        return blackboxMenu3;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // No listener here calls this; it runs when the dialog is cancelled, for instance by the
        // back key.
        getDialog().dismiss();
    }
}
