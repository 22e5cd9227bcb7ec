/*
 * Maps each of the three quality radio buttons to HIGH_QUALITY, MEDIUM_QUALITY or LOW_QUALITY and
 * writes that value to TumblePrefs through the owner activity's application context.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.GSensorQuality;
import com.tormefen.kr.tumble.model.TumblePrefs;

/**
 * Saves the chosen G-sensor quality on each selection without closing the dialog.
 */
class BlackboxMenu3CheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The owner's activity supplies the context for each preference write.
     */
    final BlackboxMenu3DialogFragment owner;
    /**
     * Kept only to look up the radio buttons by id.
     */
    private final Dialog dialog;

    BlackboxMenu3CheckListener(BlackboxMenu3DialogFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Each case calls setChecked(true) on the button the group already reports as checked,
            // which does not call this listener again because CompoundButton ignores an unchanged
            // state.
            case R.id.dialog_config_blackbox_menu3_high_quality_button:
                ((RadioButton) this.dialog.findViewById(R.id.dialog_config_blackbox_menu3_high_quality_button)).setChecked(true);
                TumblePrefs.setGSensorQuality(this.owner.getActivity().getApplicationContext(), GSensorQuality.HIGH_QUALITY);
                return;
            case R.id.dialog_config_blackbox_menu3_medium_quality_button:
                ((RadioButton) this.dialog.findViewById(R.id.dialog_config_blackbox_menu3_medium_quality_button)).setChecked(true);
                TumblePrefs.setGSensorQuality(this.owner.getActivity().getApplicationContext(), GSensorQuality.MEDIUM_QUALITY);
                return;
            case R.id.dialog_config_blackbox_menu3_low_quality_button:
                ((RadioButton) this.dialog.findViewById(R.id.dialog_config_blackbox_menu3_low_quality_button)).setChecked(true);
                TumblePrefs.setGSensorQuality(this.owner.getActivity().getApplicationContext(), GSensorQuality.LOW_QUALITY);
                return;
            // Ids outside the three buttons, such as -1 for a cleared group, write nothing.
            default:
                return;
        }
    }
}
