/*
 * Shows one course's content pages in a FlingGallery. The intent's mode picks the background,
 * back-button image, title and a cloned list from CourseProgress. The adapter, a
 * ContentsPageAdapter built with this activity, is attached only after that list is filled. The
 * first selection comes from a 1-based position in the intent. The back, left and right buttons
 * share one ContentsButtonClickListener, while fling and selection events go to separate callback
 * objects.
 */
package com.tormefen.kr.tumble.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.manager.CourseProgress;
import com.tormefen.kr.tumble.view.FlingGallery;

import java.util.ArrayList;

public class EcoDriveSchoolContents extends Activity {
	private TextView titleText;
	ImageButton leftButton;
	ImageButton rightButton;
	TextView headcopyText;		
	private int contentPosition;
	private FrameLayout rootLayout;
	private ImageButton backButton;
	FlingGallery contentsGallery;
	
	/**
	 * loadContentsForMode replaces this list as a whole. For a mode outside 1000 to 1003 it stays
	 * empty.
	 */
	public ArrayList contents = new ArrayList();
	/**
	 * Field initializers run before onCreate, so this listener and the adapter get the activity
	 * before any views are looked up.
	 */
	private View.OnClickListener clickListener = new ContentsButtonClickListener(this);
	private BaseAdapter adapter = new ContentsPageAdapter(this);
	
	private void bindListeners() {
		contentsGallery.setOnFlingListener(new ContentsEmptyCallback(this));
		contentsGallery.setOnItemSelectedListener(new ContentsItemSelectedListener(this));
		
		backButton.setOnClickListener(clickListener);		
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
	}

	public void loadContentsForMode() {
		final Intent i = getIntent();
		// The extra keys are read exactly as spelled here. A missing or unknown mode matches no
		// case, which keeps the layout's own background and title and leaves contents empty.
		int mode = i.getIntExtra("ECHODRIVESCHOOL_MODE", -1);
		// The position is 1-based and defaults to 1, which becomes index 0 in applyAdapter.
		contentPosition = i.getIntExtra("ECODRIVSCHOOL_CONTENT_POSITION", 1);
		// The singleton is created before its static lists are read below.
		CourseProgress.getInstance(getApplicationContext());
		switch (mode) {
		case 1000:
			rootLayout.setBackgroundResource(R.drawable.s_bg_1);
			backButton.setBackgroundResource(R.drawable.s_btn_pre_01);
			titleText.setText(R.string.activity_driveschool_contents_beginner_text_title);
			// clone gives this activity its own list object, so changing the list leaves
			// CourseProgress's list alone. The elements are still shared.
			contents = (ArrayList)CourseProgress.beginnerList.clone();
			break;
		case 1001:
			rootLayout.setBackgroundResource(R.drawable.s_bg_2);
			backButton.setBackgroundResource(R.drawable.s_btn_pre_02);
			titleText.setText(R.string.activity_driveschool_contents_advanced_text_title);
			contents = (ArrayList)CourseProgress.advancedList.clone();
			break;
		case 1002:
			rootLayout.setBackgroundResource(R.drawable.s_bg_3);
			backButton.setBackgroundResource(R.drawable.s_btn_pre_03);
			titleText.setText(R.string.activity_driveschool_contents_master_text_title);
			contents = (ArrayList)CourseProgress.masterList.clone();
			break;
		case 1003:
			rootLayout.setBackgroundResource(R.drawable.s_bg_4);
			backButton.setBackgroundResource(R.drawable.s_btn_pre_04);
			titleText.setText(R.string.activity_driveschool_contents_manage_text_title);
			contents = (ArrayList)CourseProgress.manageList.clone();
			break;
		}
	}	
	
	public void applyAdapter() {		
		contentsGallery.setAdapter(adapter);
		// A 1-based position becomes a 0-based index: 3 selects item 2, and the default 1 selects
		// item 0. The second argument animates the move.
		contentsGallery.setSelection(contentPosition - 1, true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driveschool_contents);
		// This reset is overwritten once loadContentsForMode reads the intent.
		contentPosition = 0;

		backButton= (ImageButton) findViewById(R.id.contentsBackButton);		
		leftButton = (ImageButton) findViewById(R.id.btnLeft);
		rightButton = (ImageButton) findViewById(R.id.btnRight);
		titleText = (TextView) findViewById(R.id.activity_driveschool_contents_title);
		headcopyText = (TextView) findViewById(R.id.activity_drvieschool_contents_headcopy);
		contentsGallery = (FlingGallery) findViewById(R.id.contentsViewList);
		rootLayout = (FrameLayout)findViewById(R.id.activity_driveschool_contents_root_layout);
		
		// The views must be found before the listeners are bound, and contents must be loaded
		// before the adapter is applied.
		bindListeners();
		loadContentsForMode();
		applyAdapter();
	}	
}
