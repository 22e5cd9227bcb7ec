/*
 * Shows a course's content pages in a ViewPager. onCreate stores the display size and a content
 * area derived from it in static fields. It then reads the mode from the intent into the static
 * currentMode and pageCount, themes the screen, and attaches a DriveSchoolPagerAdapter and a
 * ContentsNewPageChangeListener, both built with this activity. updateNavigation sets arrow
 * visibility for the current page and records that page as the course's last page in
 * CourseProgress. The static fields outlive one activity instance, and each method here swallows
 * any exception in an empty catch.
 */
package com.tormefen.kr.tumble.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.manager.CourseProgress;
import com.tormefen.kr.tumble.model.ScreenContent;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class EcoDriveSchoolContentsNew extends FragmentActivity {
	/**
	 * For mode 1003 or an unknown mode, readModeFromIntent leaves currentMode and pageCount
	 * untouched, so they keep the values from an earlier instance, or 0 on the first launch.
	 */
	public static int currentMode 			= 0;
	public static int pageCount 			= 0;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static int contentWidth = 0;
	public static int contentHeight = 0;
	public static float scale = 0.f;
	public static boolean firstPageShown = false;
	public static boolean secondPageShown = false;
	public static boolean thirdPageShown = false;
	public static boolean fourthPageShown = false;
	public static boolean fifthPageShown = false;
	public static boolean sixthPageShown = false;
	public static boolean seventhPageShown = false;
	public static boolean eighthPageShown = false;
	private RelativeLayout pagerRoot;
	private ImageButton backButton;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private TextView titleText;
	private TextView headcopyText;
	ViewPager pager;
	public DriveSchoolPagerAdapter pagerAdapter;
	private int startPosition = 0;
	public ArrayList contents = new ArrayList();
	private View.OnClickListener clickListener = new ContentsNewButtonClickListener(this);

	// Shows the arrow buttons that fit the current page and stores that page as the course's last one
	public void updateNavigation() {
		try {
			int item = pager.getCurrentItem();
			
			// With pageCount 8, page 0 hides the left arrow, page 7 hides the right one, and pages
			// 1 to 6 show both. When pageCount is 0, only page 0 hides an arrow.
			if(item == 0) {
				leftButton.setVisibility(View.INVISIBLE);
				rightButton.setVisibility(View.VISIBLE);
			} else if(item == (pageCount - 1)) {
				leftButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.INVISIBLE);				
			} else { 
				leftButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);				
			}
			
			// The beginner list is the fallback whenever contents is empty, as it is after mode
			// 1003 or an unknown mode.
			if(contents.size() == 0) {
				CourseProgress.getInstance();
				contents = (ArrayList)CourseProgress.beginnerList.clone();
			}
			
			final CourseProgress progress = CourseProgress.getInstance();
			// An item past the end of contents throws here, and the catch then skips saving the
			// last page.
			ScreenContent info = (ScreenContent)contents.get(item);
			String courseMode = info.getMode();
			// The saved last page is the 0-based pager index. A mode string outside these four
			// saves nothing.
			if(courseMode.equals("beginner")){
				progress.setBeginnerLastPage(item);
			} else if(courseMode.equals("advanced")){
				progress.setAdvancedLastPage(item);				
			} else if(courseMode.equals("master")){
				progress.setMasterLastPage(item);								
			} else if(courseMode.equals("manage")){
				progress.setManageLastPage(item);
			}
		} catch(Exception e) {
			
		}
	}
	
	public void readModeFromIntent() {			
		try {
			final Intent receivedIntent = getIntent();
			int mode = receivedIntent.getIntExtra("ECHODRIVESCHOOL_MODE", -1);
			// The position is 1-based and defaults to 1. onCreate converts it to a pager index.
			startPosition = receivedIntent.getIntExtra("ECODRIVSCHOOL_CONTENT_POSITION", 1);
			CourseProgress.getInstance(getApplicationContext());
			
			switch (mode) {
			case 1000:
				currentMode = 1000;				
				// Page counts are fixed per mode (8, 8 and 6) and do not depend on the size of the
				// cloned list.
				pageCount = 8;
				Log.d("", "initialize !!!!!!!!!!!!! 1 contiManager.beginnerContiList.size() = " + CourseProgress.beginnerList.size() + ", contentsInfoList.size = " + contents.size());
				contents = (ArrayList)CourseProgress.beginnerList.clone();
				Log.d("", "initialize !!!!!!!!!!!!! 2 contentsInfoList.size() = " + contents.size());				
				break;
			case 1001:
				currentMode = 1001;					
				pageCount = 8;
				contents = (ArrayList)CourseProgress.advancedList.clone();				
				break;
			case 1002:
				currentMode = 1002;					
				pageCount = 6;
				contents = (ArrayList)CourseProgress.masterList.clone();					
				break;
			// Mode 1003 changes nothing here, so applyModeTheme shows the manage theme only if
			// currentMode is not already 1000 to 1002.
			case 1003:
				break;
			default:
				Log.d("kepricon","can't handle mode that passed from previou activity");
				break;
			}
			applyModeTheme();
		} catch(Exception e) {
			
		}
	}

	public void applyModeTheme() {		
		try {
			if(currentMode == 1000) {
				pagerRoot.setBackgroundResource(R.drawable.s_bg_1);
				backButton.setBackgroundResource(R.drawable.s_btn_pre_01);
				titleText.setText(R.string.activity_driveschool_contents_beginner_text_title);
			} else if(currentMode == 1001) {
				pagerRoot.setBackgroundResource(R.drawable.s_bg_2);
				backButton.setBackgroundResource(R.drawable.s_btn_pre_02);
				titleText.setText(R.string.activity_driveschool_contents_advanced_text_title);
			} else if(currentMode == 1002) {
				pagerRoot.setBackgroundResource(R.drawable.s_bg_3);
				backButton.setBackgroundResource(R.drawable.s_btn_pre_03);
				titleText.setText(R.string.activity_driveschool_contents_master_text_title);
			} else {
				pagerRoot.setBackgroundResource(R.drawable.s_bg_4);
				backButton.setBackgroundResource(R.drawable.s_btn_pre_04);
				titleText.setText(R.string.activity_driveschool_contents_manage_text_title);
			}
		} catch(Exception e) {
			
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.eco_drive_school_pager);
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		EcoDriveSchoolContentsNew.screenWidth = metrics.widthPixels;
		EcoDriveSchoolContentsNew.screenHeight = metrics.heightPixels;

		// The content area is the width minus 360 px, and the height minus 72 px and then a fifth
		// of what is left. For example, 1280x720 gives 920 wide and 648 - 129 = 519 high, using
		// integer division.
		EcoDriveSchoolContentsNew.contentWidth = EcoDriveSchoolContentsNew.screenWidth - 360;
		EcoDriveSchoolContentsNew.contentHeight = EcoDriveSchoolContentsNew.screenHeight - 72;
		EcoDriveSchoolContentsNew.contentHeight -= EcoDriveSchoolContentsNew.contentHeight/5;
		// This reset is overwritten by readModeFromIntent when the intent carries a position.
		startPosition = 0;
		
		pagerRoot = (RelativeLayout) findViewById(R.id.pager_view);
		backButton = (ImageButton) findViewById(R.id.contentsBackButton);		
		leftButton = (ImageButton) findViewById(R.id.btnLeft);
		rightButton = (ImageButton) findViewById(R.id.btnRight);
		titleText = (TextView) findViewById(R.id.activity_driveschool_contents_title);
		headcopyText = (TextView) findViewById(R.id.activity_drvieschool_contents_headcopy);		
		pager = (ViewPager) findViewById(R.id.pager);
		
		readModeFromIntent();
		// Both arrows are shown until updateNavigation, at the end of onCreate, hides the ones
		// that do not fit the starting page.
		rightButton.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		
		backButton.setOnClickListener(clickListener);		
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);		
		pager.setOnPageChangeListener(new ContentsNewPageChangeListener(this));
		pagerAdapter = new DriveSchoolPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// The 1-based start becomes a 0-based index, so the default 1 opens page 0. ViewPager
		// clamps a negative index to 0.
		pager.setCurrentItem(startPosition - 1);
		// This call applies arrow visibility and saves the last page for the starting page.
		updateNavigation();
	}		
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {		
		super.onWindowFocusChanged(hasFocus);
	}
}
