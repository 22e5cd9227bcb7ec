package com.tormefen.kr.tumble.activity;

import android.util.Log;

/**
 * On a(int) it calls the adapter's c() and then updateNavigation. The other two callbacks only
 * log.
 */
class ContentsNewPageChangeListener implements android.support.v4.view.ba {

	/**
	 * Outer class reference object.
	 */
	final EcoDriveSchoolContentsNew newContents;
	
	
	ContentsNewPageChangeListener(EcoDriveSchoolContentsNew newContents) {
		super();
		this.newContents = newContents;
	}
	
	
	
	
	@Override
	public void a(int pagerID) {
		Log.d("TAG","onPageSelected == " + pagerID);
		newContents.pager.getAdapter().c();
		newContents.updateNavigation();
	}

	@Override
	public void a(int pagerID, float arg1, int arg2) {
		Log.d("TAG","onPageScrolled == "  + arg1 + ", " + arg2);
		
	}

	@Override
	public void b(int pagerID) {
		Log.d("TAG","onPageScrollStateChanged == " + pagerID);
		
	}

}
