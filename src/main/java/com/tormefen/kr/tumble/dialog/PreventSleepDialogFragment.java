/*
 * Reads the stored alarm sound from TumblePrefs and checks the matching radio button in the
 * dialog's layout. Only then does it connect PreventSleepingTypeListener, which receives this
 * fragment and the dialog, to the radio group.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.AlarmSoundType;
import com.tormefen.kr.tumble.model.TumblePrefs;

/**
 * Dialog that picks the alarm sound. Each pick is saved at once and the dialog stays open.
 */
public class PreventSleepDialogFragment extends DialogFragment {

	/**
	 * Empty public constructor, which the fragment manager uses when it recreates this fragment.
	 */
	public PreventSleepDialogFragment() {}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		RadioGroup radioGroup;
		AlarmSoundType sound;
		int checkedId;

		dialog.setContentView(R.layout.dialog_config_prevent_sleeping_menu1);

		sound = TumblePrefs.getAlarmSound(getActivity().getApplicationContext());
		if(sound == AlarmSoundType.type3) {
			checkedId = R.id.dialog_config_prevent_sleeping_menu1_type3_button;
		} else if(sound == AlarmSoundType.type2) {
			checkedId = R.id.dialog_config_prevent_sleeping_menu1_type2_button;
		} else {
			// Any other value, type1 and null included, checks the first button, so one button is
			// always checked.
			checkedId = R.id.dialog_config_prevent_sleeping_menu1_type1_button;
		}
		((RadioButton) dialog.findViewById(checkedId)).setChecked(true);

		// Attached after the preselection, so showing the stored sound does not save it again.
		radioGroup = (RadioGroup) dialog.findViewById(R.id.dialog_config_prevent_sleeping_menu1_radiogroup);
		radioGroup.setOnCheckedChangeListener(new PreventSleepingTypeListener(this, dialog));

		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling with back or an outside touch dismisses the dialog through getDialog.
		getDialog().dismiss();
	}
}
