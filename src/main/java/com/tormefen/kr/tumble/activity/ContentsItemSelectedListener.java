/*
 * On each gallery selection, shows or hides the left and right arrows for the position and sets
 * the headline text. It then records the position as the last page of the course named by the
 * item's mode in the CourseProgress singleton.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tormefen.kr.tumble.manager.CourseProgress;
import com.tormefen.kr.tumble.model.ScreenContent;

class ContentsItemSelectedListener implements AdapterView.OnItemSelectedListener {

	/**
	 * Outer class reference object.
	 */
	final EcoDriveSchoolContents contents;
	
	
	ContentsItemSelectedListener(EcoDriveSchoolContents contents) {
		super();
		this.contents = contents;
	}
	
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Both arrows are shown first and then hidden at the ends, so with a single item both are
		// gone; with 5 items, position 4 hides only the right arrow.
		contents.rightButton.setVisibility(View.VISIBLE);
		contents.leftButton.setVisibility(View.VISIBLE);
		
		if ( (position + 1) == contents.contents.size()) {
			contents.rightButton.setVisibility(View.GONE);
		}
		
		if (position == 0) {
			contents.leftButton.setVisibility(View.GONE);
		}
		
		try {
			if (position >= 0 && position < contents.contents.size()) {
				
				// The title is a string resource name, looked up by name in this package.
				int headCopyResource = contents.getResources().getIdentifier(
						((ScreenContent) contents.contents.get(position)).getTitle(), "string",
						contents.getPackageName());
				contents.headcopyText.setText(headCopyResource);
				
				
				CourseProgress progress = CourseProgress.getInstance();
				
				String courseName = ((ScreenContent) contents.contents.get(position)).getMode();
				
				// Any other mode records nothing; a null mode throws inside the try and is
				// swallowed.
				if (courseName.equals("beginner")) {
					progress.setBeginnerLastPage(position);
				} else if (courseName.equals("advanced")) {
					progress.setAdvancedLastPage(position);
				} else if (courseName.equals("master")) {
					progress.setMasterLastPage(position);
				} else if (courseName.equals("manage")) {
					progress.setManageLastPage(position);
				}
			}
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		//NOP
	}

}
