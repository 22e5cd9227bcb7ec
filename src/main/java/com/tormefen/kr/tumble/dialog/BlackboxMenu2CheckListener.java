/*
 * Stores ALWAYS or EVENT as soon as the record type radio group reports a new selection. The
 * dialog stays open, so each change is written on its own.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.RecordingType;
import com.tormefen.kr.tumble.model.TumblePrefs;

class BlackboxMenu2CheckListener implements RadioGroup.OnCheckedChangeListener {
    final BlackboxMenu2DialogFragment owner;
    private final Dialog dialog;

    BlackboxMenu2CheckListener(BlackboxMenu2DialogFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Re-checking the button the group already reports as checked does not fire this
            // listener again, because CompoundButton ignores a state that has not changed.
            case R.id.dialog_config_blackbox_menu2_always_button:
                ((RadioButton) this.dialog.findViewById(R.id.dialog_config_blackbox_menu2_always_button)).setChecked(true);
                TumblePrefs.setRecordType(this.owner.getActivity().getApplicationContext(), RecordingType.ALWAYS);
                return;
            case R.id.dialog_config_blackbox_menu2_event_button:
                ((RadioButton) this.dialog.findViewById(R.id.dialog_config_blackbox_menu2_event_button)).setChecked(true);
                TumblePrefs.setRecordType(this.owner.getActivity().getApplicationContext(), RecordingType.EVENT);
                return;
            // Any other id, including -1 when the group's check is cleared, leaves the stored type
            // as it was.
            default:
                return;
        }
    }
}
