/*
 * Offers the two recording types, ALWAYS and EVENT, each holding the string resource id
 * getTextResId returns for its label.
 */
package com.tormefen.kr.tumble.model;

import com.tormefen.kr.tumble.R;

public enum RecordingType {
	ALWAYS(R.string.setting_config_bbox_rectype_always),
	EVENT(R.string.setting_config_bbox_rectype_event);
	
	private int textResId;
	private RecordingType(int textResId){
		this.textResId = textResId;
	}
	
	public int getTextResId(){
		return textResId;
	}
}
