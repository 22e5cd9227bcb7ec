/*
 * Lists three alarm sound choices, each carrying the string resource id that getTextResId returns
 * for showing the choice as text.
 */
package com.tormefen.kr.tumble.model;

import com.tormefen.kr.tumble.R;

public enum AlarmSoundType {
	type1(R.string.setting_config_alarm_sound_type1),
	type2(R.string.setting_config_alarm_sound_type2),
	type3(R.string.setting_config_alarm_sound_type3);
	
	private int textResId;
	
	AlarmSoundType(int textResId){
		this.textResId = textResId;
	}
	
	public int getTextResId(){
		return textResId;
	}
}
