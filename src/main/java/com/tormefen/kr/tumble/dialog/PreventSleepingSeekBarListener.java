/*
 * Follows the duration seek bar and commits only when a touch ends. onProgressChanged just records
 * the latest position. onStopTrackingTouch converts it with the fragment's progressToSeconds,
 * refreshes the value label through the activity's formatter, and saves the seconds with
 * TumblePrefs.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.widget.SeekBar;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.ConfigPreventSleepingActivity;
import com.tormefen.kr.tumble.model.TumblePrefs;
import com.tormefen.kr.tumble.view.KiaFontBoldTextView;

class PreventSleepingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	
	private final ConfigPreventSleepingActivity activity;
	private final Dialog dialog;
	final PreventSleepingDurationDialogFragment fragment;
	int progress;	
		
	PreventSleepingSeekBarListener(final PreventSleepingDurationDialogFragment dialogFragment, final Dialog d, final ConfigPreventSleepingActivity a) {
		fragment = dialogFragment;
		dialog = d;
		activity = a;
		progress = 0;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Programmatic setProgress calls also land here, so the field holds the last position from
		// any source.
		this.progress = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		KiaFontBoldTextView value;
		int seconds;
		
		seconds = fragment.progressToSeconds(progress);
		
		value = (KiaFontBoldTextView) dialog.findViewById(R.id.dialog_config_prevent_sleeping_menu2_value);
		value.setText(activity.formatDuration(seconds));
		
		TumblePrefs.setAlarmDuration(fragment.getActivity(), seconds);
	}
}
