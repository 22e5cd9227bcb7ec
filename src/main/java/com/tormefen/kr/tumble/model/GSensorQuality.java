/*
 * Defines three G-sensor quality levels, each with a label string resource and an integer from
 * getQualityValue; the integer rises as the quality drops, from 80 for HIGH_QUALITY to 120 for
 * LOW_QUALITY.
 */
package com.tormefen.kr.tumble.model;

import com.tormefen.kr.tumble.R;

public enum GSensorQuality {
	HIGH_QUALITY(R.string.setting_config_bbox_gsensor_high_quality, 80), MEDIUM_QUALITY(R.string.setting_config_bbox_gsensor_medium_quality, 100), LOW_QUALITY(R.string.setting_config_bbox_gsensor_low_quality, 120);
	
	private int textResId;
	private int qualityValue;
	
	private GSensorQuality(int textResId, int qualityValue){
		this.textResId = textResId;
		this.qualityValue = qualityValue;
	}
	
	public int getTextResId(){
		return textResId;
	}
	
	public int getQualityValue(){
		return qualityValue;
	}
	
}
