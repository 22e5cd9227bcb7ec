/*
 * Lets the user pick an alarm duration with a seek bar whose 0..100 position maps onto 10..600
 * seconds, with fixed points at 25→30 s, 50→60 s and 75→300 s. onCreateDialog reads the stored
 * duration from TumblePrefs and turns it into a starting position. It shows the duration using the
 * hosting ConfigPreventSleepingActivity's formatter. PreventSleepingSeekBarListener converts the
 * position back and saves it when a drag ends.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.SeekBar;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.ConfigPreventSleepingActivity;
import com.tormefen.kr.tumble.model.TumblePrefs;
import com.tormefen.kr.tumble.view.KiaFontBoldTextView;

public class PreventSleepingDurationDialogFragment extends DialogFragment {

	public PreventSleepingDurationDialogFragment() {}
	
	// Maps the seek bar progress (0..100) piecewise onto a duration of 10..600 seconds.
	public int progressToSeconds(final int progress) {
		int seconds = 0;
		
		// Each quarter is linear: progress 10 gives 10 + 40*0.2 = 18 s, 60 gives 60 + 40*2.4 = 156
		// s, and 80 gives 300 + 20*3 = 360 s. Values outside 0..100 match no branch and return 0.
		if(progress == 0) {
			seconds = 10;
		} else if(progress < 25) {
			seconds = (int) (10.0 + ((progress * 4) * 0.2));
		} else if(progress == 25) {
			seconds = 30;
		} else if(progress > 25 && progress < 50) {
			seconds = (int) (30.0 + (((progress - 25) * 4) * 0.3));
		} else if(progress == 50) {
			seconds = 60;
		} else if(progress > 50 && progress < 75) {
			seconds = (int) (60.0 + (((progress - 50) * 4) * 2.4));
		} else if(progress == 75) {
			seconds = 300;
		} else if(progress > 75 && progress < 100) {
			seconds = 300 + ((progress - 75) * 4 * 3);
		} else if(progress == 100) {
			seconds = 600;
		}
		
		return seconds;
	}
	
	// Inverse of progressToSeconds.
	public int secondsToProgress(final int seconds) {
		int progress = 0;
		// Casting truncates, so not every value round-trips. 156 s gives 50 + 96/9.6 = 60, but 11
		// s gives progress 1, which maps back to 10 s. Durations below 10 or above 600 give
		// progress 0.
		if(seconds == 10) {
			progress = 0;
		} else if(seconds > 10 && seconds < 30) {
			progress = (int) ((seconds - 10) / 0.8);
		} else if(seconds == 30) {
			progress = 25;
		} else if(seconds > 30 && seconds < 60) {
			progress = 25 + (int) ((seconds - 30) / 1.2);
		} else if(seconds == 60) {
			progress = 50;
		} else if(seconds > 60 && seconds < 300) {
			progress = 50 + (int) ((seconds - 60) / 9.6);
		} else if(seconds == 300) {
			progress = 75;
		} else if(seconds > 300 && seconds < 600) {
			progress = 75 + (int) ((seconds - 300) / 12.0);
		} else if(seconds == 600) {
			progress = 100;
		}
		
		return progress;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final ConfigPreventSleepingActivity activity = (ConfigPreventSleepingActivity) getActivity();
		final Dialog duration = new Dialog(getActivity(), R.style.FullDialogTheme);
		SeekBar.OnSeekBarChangeListener listener;
		KiaFontBoldTextView value;
		SeekBar seekBar;
		int seconds;
		
		duration.setContentView(R.layout.dialog_config_prevent_sleeping_menu2);
	
		seekBar = (SeekBar) duration.findViewById(R.id.dialog_config_prevent_sleeping_menu2_seekbar);
		listener = new PreventSleepingSeekBarListener(this, duration, activity);
		seekBar.setOnSeekBarChangeListener(listener);
		
		seconds = TumblePrefs.getAlarmDuration(getActivity().getApplicationContext());
		
		// This programmatic change also reaches the listener's onProgressChanged, which only
		// records it; nothing is saved until a touch drag ends.
		seekBar.setProgress(secondsToProgress(seconds));
		
		value = (KiaFontBoldTextView) duration.findViewById(R.id.dialog_config_prevent_sleeping_menu2_value);
		value.setText(activity.formatDuration(seconds));
		
		return duration;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		getDialog().dismiss();
	}
}
