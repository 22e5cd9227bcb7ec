package com.tormefen.kr.tumble.activity;

import com.tormefen.kr.tumble.view.ContentsCallback;

/**
 * Callback whose onFling does nothing.
 */
class ContentsEmptyCallback implements ContentsCallback {

	/**
	 * Outer class reference object.
	 */
	final EcoDriveSchoolContents contents;
	
	ContentsEmptyCallback(EcoDriveSchoolContents contents) {
		super();
		this.contents = contents;
	}
	
	@Override
	public void onFling() {
		//NOP
	}

}
