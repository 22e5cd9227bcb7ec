/*
 * Defines three frame count levels, pairing each label string resource with a frame count that
 * rises from 6 at LOW to 10 at MEDIUM and 15 at HIGH.
 */
package com.tormefen.kr.tumble.model;

import com.tormefen.kr.tumble.R;

public enum FrameCountLevel {
	LOW(R.string.setting_config_bbox_framecount_low, 6), MEDIUM(R.string.setting_config_bbox_framecount_medium, 10), HIGH(R.string.setting_config_bbox_framecount_high, 15);
	
	private int textResId;
	private int frameCount;
	private FrameCountLevel(int textResId, int frameCount){
		this.textResId = textResId;
		this.frameCount = frameCount;
	}
	public int getTextResId(){
		return textResId;
	}
}
