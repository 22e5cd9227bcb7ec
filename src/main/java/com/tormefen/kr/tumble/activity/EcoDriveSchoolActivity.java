/*
 * Runs the course menu screen. The three course buttons, their confirm and cancel buttons, and the
 * license, request and home buttons all share one EcoDriveSchoolClickListener that receives this
 * activity, and the license button also gets a touch listener. Six RelativeLayouts form three
 * normal/selected pairs, and switchLayout and resetLayouts toggle which layout of a pair is
 * visible. onCreate creates the CourseProgress singleton with the application context, and
 * onResume later uses the no-argument getInstance, which depends on that setup. When progress
 * reports finished, a LicenseCompleteDialog is shown once, guarded by a flag in the "DRIVESCHOOL"
 * shared preferences.
 */
package com.tormefen.kr.tumble.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.LicenseCompleteDialog;
import com.tormefen.kr.tumble.manager.CourseProgress;
import com.tormefen.kr.tumble.view.KiaFontMediumTextView;

public class EcoDriveSchoolActivity extends FragmentActivity {
	/**
	 * These are three pairs (left, center, right), each with a normal and a selected layout that
	 * switchLayout and resetLayouts show in turn.
	 */
	RelativeLayout leftNormalLayout;
	RelativeLayout leftSelectedLayout;
	RelativeLayout centerNormalLayout;
	RelativeLayout centerSelectedLayout;
	RelativeLayout rightNormalLayout;
	RelativeLayout rightSelectedLayout;
	private ImageButton homeButton;
	private ImageButton beginnerButton;
	private ImageButton advancedButton;
	private ImageButton masterButton;
	private ImageButton licenseButton;
	private ImageButton requestButton;
	KiaFontMediumTextView licenseText;
	
	private ImageButton beginnerConfirmButton;
	private ImageButton beginnerCancelButton;
	private ImageButton advancedConfirmButton;
	private ImageButton advancedCancelButton;
	private ImageButton masterConfirmButton;
	private ImageButton masterCancelButton;
	
	private Interpolator accelerateInterpolator = new AccelerateInterpolator();
	private Interpolator decelerateInterpolator = new DecelerateInterpolator();

	/**
	 * This only touches the pair it is given. To leave a single pair selected, call resetLayouts
	 * first. INVISIBLE keeps the hidden layout's space, so the screen does not reflow.
	 */
	final void switchLayout(RelativeLayout normal, RelativeLayout selected) {
		normal.setVisibility(View.INVISIBLE);
		selected.setVisibility(View.VISIBLE);
	}

	/**
	 * The value is false until saveLicenseConfirmed has run at least once for this app's private
	 * "DRIVESCHOOL" file.
	 */
	private boolean isLicenseConfirmed() {
		final SharedPreferences pref = getSharedPreferences("DRIVESCHOOL", MODE_PRIVATE);
		boolean isConfirmed = pref.getBoolean("LICENSE_CONFIRM", false);
		return isConfirmed;
	}
	
	/**
	 * commit writes the value at once and returns a success flag, which is ignored here. Nothing
	 * in this class ever sets the flag back to false.
	 */
	private void saveLicenseConfirmed() {
		final SharedPreferences pref = getSharedPreferences("DRIVESCHOOL", MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putBoolean("LICENSE_CONFIRM", true);
		e.commit();
	}
	
	/**
	 * All three pairs go back to their normal layout, which clears any selection switchLayout
	 * made.
	 */
	void resetLayouts() {
		leftNormalLayout.setVisibility(View.VISIBLE);
		leftSelectedLayout.setVisibility(View.INVISIBLE);
		centerNormalLayout.setVisibility(View.VISIBLE);
		centerSelectedLayout.setVisibility(View.INVISIBLE);
		rightNormalLayout.setVisibility(View.VISIBLE);
		rightSelectedLayout.setVisibility(View.INVISIBLE);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driveschool_home);
		
		EcoDriveSchoolClickListener l = new EcoDriveSchoolClickListener(this);				
		beginnerButton = (ImageButton)findViewById(R.id.activity_ecodriveschool_button_beginner);
		advancedButton = (ImageButton)findViewById(R.id.activity_ecodriveschool_button_advanced);
		masterButton = (ImageButton)findViewById(R.id.activity_ecodriveschool_button_master);
		beginnerButton.setOnClickListener(l);
		advancedButton.setOnClickListener(l);
		masterButton.setOnClickListener(l);
		
		leftNormalLayout = (RelativeLayout) findViewById(R.id.activity_ecodriveschool_button_left_nor);
		leftSelectedLayout = (RelativeLayout) findViewById(R.id.activity_ecodriveschool_button_left_sel);
		centerNormalLayout = (RelativeLayout) findViewById(R.id.activity_ecodriveschool_button_center_nor);
		centerSelectedLayout = (RelativeLayout) findViewById(R.id.activity_ecodriveschool_button_center_sel);
		rightNormalLayout = (RelativeLayout) findViewById(R.id.activity_ecodriveschool_button_right_nor);
		rightSelectedLayout = (RelativeLayout) findViewById(R.id.activity_ecodriveschool_button_right_sel);	
		beginnerConfirmButton = (ImageButton)findViewById(R.id.activity_ecodriverschool_beginner_confirm_button);
		beginnerCancelButton = (ImageButton)findViewById(R.id.activity_ecodriverschool_beginner_cancel_button);
		advancedConfirmButton = (ImageButton)findViewById(R.id.activity_ecodriverschool_advanced_confirm_button);
		advancedCancelButton = (ImageButton)findViewById(R.id.activity_ecodriverschool_advanced_cancel_button);
		masterConfirmButton = (ImageButton)findViewById(R.id.activity_ecodriverschool_master_confirm_button);
		masterCancelButton = (ImageButton)findViewById(R.id.activity_ecodriverschool_master_cancel_button);		
		licenseButton=(ImageButton)findViewById(R.id.activity_ecodriveschool_button_license);
		requestButton=(ImageButton)findViewById(R.id.activity_ecodriveschool_button_request);
		homeButton = (ImageButton)findViewById(R.id.activity_ecodriveschool_home);
		licenseText = (KiaFontMediumTextView) findViewById(R.id.activity_driveschool_text_license);
		
		beginnerConfirmButton.setOnClickListener(l);
		beginnerCancelButton.setOnClickListener(l);
		advancedConfirmButton.setOnClickListener(l);
		advancedCancelButton.setOnClickListener(l);
		masterConfirmButton.setOnClickListener(l);
		masterCancelButton.setOnClickListener(l);
		licenseButton.setOnClickListener(l);
		requestButton.setOnClickListener(l);
		homeButton.setOnClickListener(l);
		
		licenseButton.setOnTouchListener(new EcoDriveSchoolTouchListener(this));
		// This call builds the singleton from the application context, and onResume's no-argument
		// getInstance relies on it having run first.
		CourseProgress.getInstance(getApplicationContext());
	}
	
	@Override
	protected void onResume() {
		final CourseProgress p = CourseProgress.getInstance();
		// The flag is saved right after show(), so the dialog appears only once even if it is
		// dismissed at once. While the course is unfinished nothing is saved, and the check runs
		// again on each resume.
		if(p.isFinished() && !isLicenseConfirmed()) {
			LicenseCompleteDialog d = new LicenseCompleteDialog();
			d.show(getSupportFragmentManager(), "");			
			saveLicenseConfirmed();
		}
		super.onResume();
	}
};
