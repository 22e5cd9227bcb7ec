/*
 * Shows two settings rows, an alarm sound and an alarm duration read from TumblePrefs, and sends
 * taps on their value texts, arrow images and the home button to one
 * ConfigPreventSleepingClickListener built with this activity. The shown values are filled in
 * onWindowFocusChanged, not onCreate, so they are read again from preferences each time the window
 * gains or loses focus, for example after returning from another screen. formatDuration turns a
 * count of seconds into a string with unit labels.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.TumblePrefs;
import com.tormefen.kr.tumble.view.KiaFontMediumTextView;

import java.util.Locale;

public class ConfigPreventSleepingActivity extends FragmentActivity {
	private KiaFontMediumTextView menu1Value;
	private KiaFontMediumTextView menu2Value;
	private ImageView menu1More;
	private ImageView menu2More;
	private ImageButton homeButton;
	
	/**
	 * Below 60 the result is seconds only. Otherwise it is whole minutes, plus the leftover
	 * seconds when they are not zero. For example, 45 gives "45sec", 90 gives "1min 30sec" and 120
	 * gives "2min". Negative input also takes the seconds-only branch.
	 */
	public String formatDuration(int secondValue) {
		String minuteString = "min";
		String secondString = "sec";
		final Configuration config = getResources().getConfiguration();
	    // Only a locale equal to Locale.KOREA, with both language and country matching, swaps in
	    // the escaped unit strings. Any other locale keeps "min" and "sec".
	    if (Locale.KOREA.equals(config.locale)) {
	    	minuteString = "\ubd84";
	    	secondString = "\ucd08";
	    } 	    
		
		String result;		
		if(secondValue < 60) {
			result = secondValue + secondString;
		} else {
			int minuteValue = secondValue / 60;
			int sec = secondValue % 60;
			result = minuteValue + minuteString;
			if(sec != 0) {
				result += (" " + sec + secondString);
			}
		}
		return result;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_config_prevent_sleeping);
		
		menu1Value = (KiaFontMediumTextView)findViewById(R.id.activity_config_prevent_sleeping_menu1_current_value);
		menu2Value = (KiaFontMediumTextView)findViewById(R.id.activity_config_prevent_sleeping_menu2_current_value);
		menu1More = (ImageView)findViewById(R.id.activity_config_prevent_sleeping_menu1_more);
		menu2More = (ImageView)findViewById(R.id.activity_config_prevent_sleeping_menu2_more);
		homeButton = (ImageButton)findViewById(R.id.activity_config_prevent_sleeping_home);
		
		ConfigPreventSleepingClickListener clickListener = new ConfigPreventSleepingClickListener(this);
		menu1More.setOnClickListener(clickListener);
		menu2More.setOnClickListener(clickListener);
		// These ids are the same views already held in menu1Value and menu2Value, so tapping a
		// value text acts like tapping its arrow.
		findViewById(R.id.activity_config_prevent_sleeping_menu1_current_value).setOnClickListener(clickListener);
		findViewById(R.id.activity_config_prevent_sleeping_menu2_current_value).setOnClickListener(clickListener);
		homeButton.setOnClickListener(clickListener);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Context c = getApplicationContext();
		// The sound row shows a string resource id that comes from the stored sound. The duration
		// row shows the stored seconds after they pass through formatDuration.
		menu1Value.setText(TumblePrefs.getAlarmSound(c).getTextResId());
		menu2Value.setText(formatDuration(TumblePrefs.getAlarmDuration(c)));
		super.onWindowFocusChanged(hasFocus);
	}	
}
