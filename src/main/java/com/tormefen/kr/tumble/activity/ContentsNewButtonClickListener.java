/*
 * Handles the back, left and right buttons of the pager-based contents screen, moving the
 * ViewPager one page at a time within 0 to pageCount-1.
 */
package com.tormefen.kr.tumble.activity;

import android.util.Log;
import android.view.View;

import com.tormefen.kr.tumble.R;

class ContentsNewButtonClickListener implements View.OnClickListener {
	
	
	/**
	 * Outer class reference object
	 */
	final EcoDriveSchoolContentsNew newContents;
	
	
	ContentsNewButtonClickListener(EcoDriveSchoolContentsNew newContents) {
		super();
		this.newContents = newContents;
	}
	
	@Override
	public void onClick(View v) {
		int pagerID = 0;
		
		
		switch(v.getId()) {
		case R.id.contentsBackButton:
			Log.d("kepricon","back");
			newContents.finish();
			
			break;
		case R.id.btnLeft:
			Log.d("kepricon","left");
			
			pagerID= newContents.pager.getCurrentItem();
			// Left at page 0 does nothing, so the index never goes below zero.
			if(pagerID > 0){
				pagerID--;
				newContents.pager.setCurrentItem(pagerID);
			}
			
			break;
		case R.id.btnRight:
			Log.d("kepricon","right");
			pagerID = newContents.pager.getCurrentItem();
			
			// Right on the last page does nothing: with pageCount 5, page 4 stays at 4.
			if(pagerID < EcoDriveSchoolContentsNew.pageCount-1 ) {
				pagerID ++;
				newContents.pager.setCurrentItem(pagerID);
			}
			
			break;
		}
	}

}
