/*
 * Auto-delete setting. RecordManager deletes old clips to make room only when the mode is USE.
 */
package com.tormefen.kr.tumble.model;

import com.tormefen.kr.tumble.R;

/**
 * Each constant carries the string resource used as its display label.
 */
public enum AutoDeleteMode {
	NOT_USE(R.string.setting_config_bbox_bgrec_not_use),
	USE(R.string.setting_config_bbox_bgrec_use);
	
	private int textResId;
	private AutoDeleteMode(int textResId){
		this.textResId = textResId;
	}
	public int getTextResId(){
		return textResId;
	}
}
