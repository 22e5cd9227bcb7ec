package com.tormefen.kr.tumble.activity;

import android.util.Log;

/**
 * On onPageSelected it calls the adapter's notifyDataSetChanged() and then updateNavigation. The other two callbacks only
 * log.
 */
class ContentsNewPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	/**
	 * Outer class reference object.
	 */
	final EcoDriveSchoolContentsNew newContents;
	
	
	ContentsNewPageChangeListener(EcoDriveSchoolContentsNew newContents) {
		super();
		this.newContents = newContents;
	}
	
	
	
	
	@Override
	public void onPageSelected(int pagerID) {
		Log.d("TAG","onPageSelected == " + pagerID);
		newContents.pager.getAdapter().notifyDataSetChanged();
		newContents.updateNavigation();
	}

	@Override
	public void onPageScrolled(int pagerID, float arg1, int arg2) {
		Log.d("TAG","onPageScrolled == "  + arg1 + ", " + arg2);
		
	}

	@Override
	public void onPageScrollStateChanged(int pagerID) {
		Log.d("TAG","onPageScrollStateChanged == " + pagerID);
		
	}

}
