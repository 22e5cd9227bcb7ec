/*
 * Writes the FrameCountLevel that matches the newly checked radio button (LOW, MEDIUM or HIGH)
 * through TumblePrefs.setFrequencyLevel as soon as the selection changes. The dialog is left open
 * for further changes.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.FrameCountLevel;
import com.tormefen.kr.tumble.model.TumblePrefs;

class BlackboxMenu4CheckListener implements RadioGroup.OnCheckedChangeListener {
    final BlackboxMenu4DialogFragment owner;
    /**
     * Held only to find the radio buttons by id inside the dialog's content view.
     */
    private final Dialog dialog;

    BlackboxMenu4CheckListener(BlackboxMenu4DialogFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Checking an already checked button is a no-op in CompoundButton, so this does not
            // trigger a second callback.
            case R.id.dialog_config_blackbox_menu4_low_button:
                ((RadioButton) this.dialog.findViewById(R.id.dialog_config_blackbox_menu4_low_button)).setChecked(true);
                TumblePrefs.setFrequencyLevel(this.owner.getActivity().getApplicationContext(), FrameCountLevel.LOW);
                return;
            case R.id.dialog_config_blackbox_menu4_medium_button:
                ((RadioButton) this.dialog.findViewById(R.id.dialog_config_blackbox_menu4_medium_button)).setChecked(true);
                TumblePrefs.setFrequencyLevel(this.owner.getActivity().getApplicationContext(), FrameCountLevel.MEDIUM);
                return;
            case R.id.dialog_config_blackbox_menu4_high_button:
                ((RadioButton) this.dialog.findViewById(R.id.dialog_config_blackbox_menu4_high_button)).setChecked(true);
                TumblePrefs.setFrequencyLevel(this.owner.getActivity().getApplicationContext(), FrameCountLevel.HIGH);
                return;
            // Unknown ids, including -1 when the group is cleared, return without writing.
            default:
                return;
        }
    }
}
