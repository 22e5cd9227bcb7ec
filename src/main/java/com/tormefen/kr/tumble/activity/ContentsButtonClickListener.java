/*
 * Handles the back, left and right buttons of the gallery-based contents screen: back finishes the
 * activity, and left and right move the gallery selection by one item with animation.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.tormefen.kr.tumble.R;

class ContentsButtonClickListener implements View.OnClickListener {
	
	
	/**
	 * Outer class reference object
	 */
	final EcoDriveSchoolContents contents;
	
	
	ContentsButtonClickListener(EcoDriveSchoolContents contents) {
		super();
		this.contents = contents;
	}
	
	@Override
	public void onClick(View v) {
		int travelId = 0;
		switch(v.getId()) {
		case R.id.contentsBackButton:
			contents.finish();
			
			break;
		case R.id.btnLeft:
			// The new position is passed on without a range check; ContentsItemSelectedListener
			// hides the arrow at each end, so at the first or last item the matching button is
			// gone.
			travelId = contents.contentsGallery.getSelectedItemPosition()-1;
			contents.contentsGallery.setSelection(travelId, true);
			
			break;
		case R.id.btnRight:
			travelId = contents.contentsGallery.getSelectedItemPosition()+1;
			contents.contentsGallery.setSelection(travelId, true);
			
			break;
		}
	}

}
