/*
 * Saves the alarm sound chosen in the prevent-sleeping radio group. Each of the three known
 * buttons maps to an AlarmSoundType stored through TumblePrefs with the application context, and
 * any other checked id is ignored.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.AlarmSoundType;
import com.tormefen.kr.tumble.model.TumblePrefs;

class PreventSleepingTypeListener implements RadioGroup.OnCheckedChangeListener {

	private final Dialog dialog;
	final PreventSleepDialogFragment fragment;
	
	PreventSleepingTypeListener(PreventSleepDialogFragment dialogFragment, Dialog d) {
		fragment = dialogFragment;
		dialog = d;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every branch reads the context through fragment.getActivity(), which is null once the
		// fragment is detached. The listener should therefore only fire while the
		// PreventSleepDialogFragment is attached. Each branch also explicitly checks the matching
		// button before writing the preference.
		switch(checkedId) {
		case R.id.dialog_config_prevent_sleeping_menu1_type1_button:
			((RadioButton)dialog.findViewById(R.id.dialog_config_prevent_sleeping_menu1_type1_button)).setChecked(true);
			TumblePrefs.setAlarmSound(fragment.getActivity().getApplicationContext(), AlarmSoundType.type1);
			break;
		case R.id.dialog_config_prevent_sleeping_menu1_type2_button:
			((RadioButton)dialog.findViewById(R.id.dialog_config_prevent_sleeping_menu1_type2_button)).setChecked(true);
			TumblePrefs.setAlarmSound(fragment.getActivity().getApplicationContext(), AlarmSoundType.type2);
			break;
		case R.id.dialog_config_prevent_sleeping_menu1_type3_button:
			((RadioButton)dialog.findViewById(R.id.dialog_config_prevent_sleeping_menu1_type3_button)).setChecked(true);
			TumblePrefs.setAlarmSound(fragment.getActivity().getApplicationContext(), AlarmSoundType.type3);
			break;
		default:
			break;
		}
	}

}
