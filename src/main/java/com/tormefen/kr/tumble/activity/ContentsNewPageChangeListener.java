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
	public void onPageSelected(int position) {
		Log.d("TAG","onPageSelected == " + position);
		newContents.pager.getAdapter().notifyDataSetChanged();
		newContents.updateNavigation();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		Log.d("TAG","onPageScrolled == "  + positionOffset + ", " + positionOffsetPixels);
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		Log.d("TAG","onPageScrollStateChanged == " + state);
		
	}

}
