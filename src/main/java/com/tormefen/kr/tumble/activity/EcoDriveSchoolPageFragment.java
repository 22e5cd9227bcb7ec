/*
 * Runs one page of a paged lesson. The layout is chosen by the static mode in
 * EcoDriveSchoolContentsNew (1000, 1001 or 1002) together with pageIndex. setupPage then looks up
 * that page's views, places some of them in dp-scaled pixels and starts the page's first
 * animation. Most step methods give their animation a listener built with this fragment, which
 * gives that listener a reference back to the other step methods. Each view and animator field
 * stays null until its page is set up, so clearAllAnimations can null-check and cancel them all.
 * onCreateView has to run inflatePageLayout before setupPage.
 */
package com.tormefen.kr.tumble.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tormefen.kr.tumble.R;

/**
 * pageIndex is set through newInstance, which also keeps it in the arguments Bundle so that a
 * fragment the system recreates reads it back in onCreate. Each page object keeps its own view
 * fields, which setupPage fills only for the page it shows.
 */
@SuppressLint({"ValidFragment", "NewApi"})
public class EcoDriveSchoolPageFragment extends Fragment {
		
	// Stored by onCreateView and read by inflatePageLayout. The container is passed as parent with
	// attachToRoot false, so the inflated root takes layout params from it but is not added to it.
	public ViewGroup container;
	public LayoutInflater inflater;
	
	// Root of the inflated page. It stays null when mode and pageIndex match no layout in
	// inflatePageLayout, and in that case onCreateView returns null.
	public View pageView = null;
	
	// Page 1
	ImageView imageView4 = null;
	ImageView imageView2 = null;
	ImageView imageView02 = null;
	ImageView imageView03 = null;
	ImageView trafficYellowImage = null;
	
	TextView begginerPage1DetailText = null;
	TextView begginerPage8DetailText1 = null;
	TextView begginerPage8DetailText2 = null;
	
	RelativeLayout imgView2Layout = null;
	RelativeLayout imgView3Layout = null;
	
	// Filled by startAdvancePage2Spin, even though it sits among the first page's fields.
	// clearAllAnimations cancels it.
	AnimatorSet advancePage2WheelAnimatorSet = null;
	
	// Page 2	
	ImageView trafficGreenImage = null;
	RelativeLayout carLayout = null;
	ImageView carWheelImage1 = null;
	ImageView carWheelImage2 = null;
	RelativeLayout moneyLayout = null;
	RelativeLayout memoLayout = null;
	
	// Built by spinCarWheels. Its animators keep a repeat count of zero, so the set ends after one
	// turn.
	AnimatorSet wheelSpinAnimatorSet = null;
	// Built by spinCarWheelsRepeat with the same single-turn setup as wheelSpinAnimatorSet.
	AnimatorSet wheelSpinRepeatAnimatorSet = null;
		
	// Page 3
	ImageView page3GageImage = null;
	// Needle rotated by the gauge steps. setupPage sets it to -62 degrees, then swingNeedleUp,
	// swingNeedleDown and swingNeedleMid turn it to 9, -8 and 5 degrees.
	ImageView page3NeedleImage = null;
	RelativeLayout page3MemoLayout = null;
	
	public float spareFloat1 = 0f;
	public float spareFloat2 = 0f;
	public float spareFloat3 = 0f;
	public float spareFloat4 = 0f;
	public float spareFloat5 = 0f;
	public float spareFloat6 = 0f;
	public float spareFloat7 = 0f;
	
	public int spareInt1 = 0;
	public int spareInt2 = 0;
	public int spareInt3 = 0;
	public int spareInt4 = 0;
	
	// Page 4
	RelativeLayout begginerPage4Layout = null;
	RelativeLayout begginerPage4CarLayout = null;
	RelativeLayout begginerPage4GraphLayout = null;
	RelativeLayout begginerPage4MemoLayout = null;
	ImageView begginerPage4WheelImage1 = null;
	ImageView begginerPage4WheelImage2 = null;
	ImageView begginerPage4ArrowImage = null;
	
	// Endless two-wheel spin from rotatePage4Wheels. It is cancelled both in clearAllAnimations
	// and in onDestroyView.
	AnimatorSet carRotateAnimatorSet = null;
		
	// Kept as fields rather than locals so that clearAllAnimations can cancel these startAnimation
	// fades. The other fade methods keep their Animation only in a local variable.
	Animation page4ArrowFade = null;
	Animation page4MemoFade = null;
	
	// Page 7
	ImageView begginerPage7RedCarWheelImage1 = null;
	ImageView begginerPage7RedCarWheelImage2 = null;
	ImageView begginerPage7BlueCarWheelImage1 = null;
	ImageView begginerPage7BlueCarWheelImage2 = null;
	
	RelativeLayout begginerPage7ArrowLayout = null;
	RelativeLayout begginerPage7BlueCarLayout = null;
	RelativeLayout begginerPage7RedCarLayout = null;
	
	public int blueCarWidth = 0;
	
	// Endless four-wheel spin from spinPage7Wheels. clearAllAnimations does not list it;
	// onDestroyView cancels it.
	AnimatorSet redBlueWheelAnimatorSet = null;
	
	// Page 8
	ImageView begginerPage8WheelImage1 = null;
	ImageView begginerPage8WheelImage2 = null;
	ImageView begginerPage8BrakeImage1 = null;
	ImageView begginerPage8BrakeImage2 = null;
	ImageView begginerPage8TrafficGreenImage = null;
	ImageView begginerPage8TrafficYellowImage = null;
	ImageView begginerPage8TrafficRedImage = null;
	
	// Endless spin started when page 8 is set up. startSlowRotation and startFastRotation cancel
	// it before they start their own sets.
	AnimatorSet page8WheelAnimatorSet = null;
	// Single-turn sets with no repeat count. Each call of startSlowRotation or startFastRotation
	// rebuilds one of them, and the fast one cancels the slow one first.
	AnimatorSet wheelSpinSlowAnimator = null;	
	AnimatorSet wheelSpinFastAnimator = null;
	
	LinearLayout begginerPage8CarLayout = null;
	
	// Copied from EcoDriveSchoolContentsNew.screenWidth on the page 4 and page 7 setups.
	// slidePage4CarLayout uses it as plain pixels, with no dp scaling.
	float screenWidth = 0;
	
	// Set from EcoDriveSchoolContentsNew.contentWidth by most pages, which also use it as the
	// width of their animation area.
	public int layoutWidth = 0;
	
	long animationStartTime = 0;
	
	// Page 2
	RelativeLayout advancePage2CarLayout = null;
	ImageView advancePage2WheelImage1 = null;
	ImageView advancePage2WheelImage2 = null;
	ImageView advancePage2GaugeImage = null;
	ImageView advancePage2TimeImage = null;
	// Page 3
	ImageView advancePage3FirstImage = null;
	ImageView advancePage3FirstGaugeImage = null;
	ImageView advancePage3SecondImage = null;
	ImageView advancePage3SecondGaugeImage = null;
	ImageView advancePage3ThirdImage = null;
	ImageView advancePage3ThirdGaugeImage = null;
	
	TextView advancePage3FirstText = null;
	TextView advancePage3SecondText = null;
	TextView advancePage3ThirdText = null;
	// Page 6
	ImageView advancePage6FirstImage = null;
	ImageView advancePage6SecondImage = null;
	ImageView advancePage6LineImage = null;
	
	TextView advancePage6FirstText = null;
	TextView advancePage6SecondText = null;
	// Page 7
	ImageView advancePage7GearDImage = null;
	ImageView advancePage7GearNImage = null;
	ImageView advancePage7TrafficOrangeImage = null;
	ImageView advancePage7TrafficRedImage = null;
	// Page 8
	RelativeLayout advancePage8FirstTextLayout = null;
	RelativeLayout advancePage8SecondTextLayout = null;
	
	ImageView advancePage8FirstGaugeImage = null;
	ImageView advancePage8SecondGaugeImage = null;
	ImageView advancePage8SameImage = null;
	
	// Master page 1	
	RelativeLayout masterPage1CarLayout = null;	
	ImageView masterPage1WheelImage1 = null;
	ImageView masterPage1WheelImage2 = null;
	ImageView masterPage1BreakImage = null;
	
	TextView masterPage1TextView = null;
	
	// Replaced with a new endless set on every call of startMasterPage1Spin, so cancel only
	// reaches the most recent one.
	AnimatorSet masterPage1WheelAnimatorSet = null;
	

	// Master page 3
	RelativeLayout masterPage3LeftLayout = null;
	RelativeLayout masterPage3RightLayout = null;
	
	ImageView masterPage3LeftAcceleratorImage = null;
	ImageView masterPage3LeftFootImage = null;
	ImageView masterPage3RightAcceleratorImage = null;
	ImageView masterPage3RightFootImage = null;
				
	// Master page 4
	RelativeLayout masterPage4CarLayout = null;
	ImageView masterPage4WheelImage1 = null;
	ImageView masterPage4WheelImage2 = null;
	ImageView masterPage4WindFullImage = null;
	ImageView masterPage4WindEmptyImage = null;
	
	// Set by rotateMasterPage4Wheels; each call replaces the set held here.
	AnimatorSet masterPage4WheelAnimatorSet = null;
		
	// Master page 5
	RelativeLayout masterPage5CarLayout = null;
	ImageView masterPage5WheelImage1 = null;
	ImageView masterPage5WheelImage2 = null;
	ImageView masterPage5OnImage = null;
	ImageView masterPage5OffImage = null;
	
	// Replaced on every call of startMasterPage5Spin, so clearAllAnimations cancels only the
	// latest set.
	AnimatorSet masterPage5WheelAnimatorSet = null;
	
	// The field is set directly as well as through the arguments, so pageIndex is usable before
	// onCreate runs. For example, newInstance(3) gives a fragment whose field and "pageIndex"
	// argument both hold 3.
	static EcoDriveSchoolPageFragment newInstance(int page) {
		EcoDriveSchoolPageFragment f = new EcoDriveSchoolPageFragment();		
		f.setPageIndex(page);
		Bundle args = new Bundle();
		args.putInt("pageIndex", page);
		f.setArguments(args);
	    return f;
	}
	
	// Zero-based page number. With currentMode 1000 it selects
	// eco_drive_school_pager_0_<pageIndex>, so indexes 0 to 7 have layouts; mode 1002 has layouts
	// only for 0 to 5.
	public int pageIndex = 0;
		
	// Horizontal stops for the page 8 car, recomputed at the start of setupPage. pageWidth is 320
	// dp in pixels, split into six units; offset1, offset2 and offset3 are one, two and three
	// units. At density 2: pageWidth 640, unit about 106.7, offset2 213.3, offset3 320.
	float pageWidth = 0;
	float unitWidth = 0;
	float offset2 = 0;
	float offset3 = 0;
	float offset1 = 0;	
		
	// Page 8
	public void startSlowRotation() {
		
		// Slow and fast rotation differ only in the value passed to setDuration(): 2000 here and 1000 in
		// startFastRotation. Both wheels get a 0 to 360 "rotation" range.
		try {
			
			// No repeat count is set, so each wheel makes one 2000 ms turn and then stops unless
			// another set is started.
			ValueAnimator wheelAnimOne = ObjectAnimator.ofFloat(begginerPage8WheelImage1, "rotation", 0f, 360f);
	        wheelAnimOne.setDuration(2000L);
	        ValueAnimator wheelAnimTwo = ObjectAnimator.ofFloat(begginerPage8WheelImage2, "rotation", 0f, 360f);
	        wheelAnimTwo.setDuration(2000L);
	
	        wheelSpinSlowAnimator = new AnimatorSet();
	        wheelSpinSlowAnimator.playTogether(wheelAnimOne, wheelAnimTwo);
	        
	        // The wheel set from spinPage8Wheels acts on the same two wheel views. It gets cancel()
	        // before start() is called on the new set, and the null check covers a page where
	        // spinPage8Wheels never ran.
	        if (page8WheelAnimatorSet != null)
	        	page8WheelAnimatorSet.cancel();
	        wheelSpinSlowAnimator.start();			
		} catch (Exception ex) {}
	}
	
	// Calls cancel() on both earlier wheel sets, the page 8 set and the slow set, before start() on the
	// fast one. startSlowRotation does not touch the fast set, so calling it after this method
	// leaves the fast set as it is.
	public void startFastRotation() {
		
		try {
			
			ValueAnimator wheelAnimOne = ObjectAnimator.ofFloat(begginerPage8WheelImage1, "rotation", 0f, 360f);
	        wheelAnimOne.setDuration(1000L);
	        ValueAnimator wheelAnimTwo = ObjectAnimator.ofFloat(begginerPage8WheelImage2, "rotation", 0f, 360f);
	        wheelAnimTwo.setDuration(1000L);
	
	        wheelSpinFastAnimator = new AnimatorSet();
	        wheelSpinFastAnimator.playTogether(wheelAnimOne, wheelAnimTwo);
	        
	        if (page8WheelAnimatorSet != null)
	        	page8WheelAnimatorSet.cancel();
	        
	        if (wheelSpinSlowAnimator != null)
	        	wheelSpinSlowAnimator.cancel();
	        
	        wheelSpinFastAnimator.start();
		} catch (Exception ex) {}
	}
	
	public void slideCarInStage1() {
		
		// Moves the car to an absolute x of offset2 (two sixths of pageWidth) over 1000 ms; at
		// density 2 that is x = 213.3 px. Any failure, such as a null car layout, is swallowed, so
		// this step starts nothing.
		try {
			ViewPropertyAnimator.animate(begginerPage8CarLayout).x(offset2)
	        .setDuration(1000L)
	        .setListener(new CarStartTimeListener(this));
		} catch (Exception ex) {}
	}
	
	public void slideCarInStage2() {
		
		try {
			// The target x is the car's current x, so nothing moves. The 1500 ms duration only
			// delays the moment its listener sees the animation end.
			float start = begginerPage8CarLayout.getX();			
			ViewPropertyAnimator.animate(begginerPage8CarLayout).x(start)
	        .setDuration(1500L)
	        .setListener(new BeginnerStage8StartListener(this));
		} catch (Exception ex) {}
	}
	
	public void slideCarInStage3() {
		
		try {
			// Moves the car to offset2 + offset3, five sixths of pageWidth (533.3 px at density
			// 2), over 2000 ms.
			ViewPropertyAnimator.animate(begginerPage8CarLayout).x(offset2 + offset3)
	        .setDuration(2000L)
	        .setListener(new BeginnerStage8SlowListener(this));		
		} catch (Exception ex) {}
	}
	
	public void slideCarInStage4() {
		
		try {
			// Targets the same x as stage 3. If stage 3 finished, the car stays where it is, and
			// this step is a 1500 ms pause before its listener fires.
			ViewPropertyAnimator.animate(begginerPage8CarLayout).x(offset2 + offset3)
	        .setDuration(1500L)
	        .setListener(new BeginnerStage8DoneListener(this));
		} catch (Exception ex) {}
	}
	
	public void slideCarInStage5() {
		
		try {
			// The end point offset2 + offset3 + offset1 is six units, exactly pageWidth (640 px at
			// density 2). The car reaches it after a 1500 ms start delay and 1000 ms of motion.
			// The start delay stays on the car layout's animator, so a later animation on it that
			// sets no delay also waits 1500 ms.
			float end = offset2 + offset3 + offset1;
			ViewPropertyAnimator.animate(begginerPage8CarLayout).x(end)
	        .setDuration(1000L)
	        .setStartDelay(1500L)
	        .setListener(new StartFastRotationListener(this));
		} catch (Exception ex) {}
	}
	
	public void revealPage8TrafficRed() {
		
		try {
			// Sets alpha to 1 with zero duration after a 1000 ms delay. The red light appears all
			// at once one second later, and its listener fires at that point.
			ViewPropertyAnimator.animate(begginerPage8TrafficRedImage).alpha(1f).setDuration(0L).setStartDelay(1000L).setListener(new TrafficRedRevealListener(this));
		} catch (Exception ex) {}		
	}	
	
	// Advance Page 2
	public void fadeInPage2Indicators() {
		
		// Each fade is in its own try block, so a failure on the gauge fade still lets the time
		// image fade in. A fresh Animation is loaded for each view because each carries its own
		// listener.
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage2GaugeFadeListener(this));
			advancePage2GaugeImage.startAnimation(faidIn);
		} catch (Exception ex) {}
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage2TimeFadeListener(this));
			advancePage2TimeImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void slideAdvancePage2Car() {
		
		// Moves the car right by 160 dp from where it is (240 px at density 1.5), after a 2000 ms
		// delay, over 2000 ms. There is no try block here; if dpToPx fails it returns 0, and the
		// car only waits out the delay and duration.
		ViewPropertyAnimator.animate(advancePage2CarLayout).xBy(dpToPx(160f))
		 .setStartDelay(2000L)
		 .setDuration(2000L)
		 .setListener(new AdvancePage2WheelSpinListener(this));
	}
	// End Advance Page 2
		
	// Advance Page 3
	public void fadeInPage3Panels() {
		
		try {
			// getActivity() is null once the fragment is detached. The resulting exception is
			// caught, and no fade starts.
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage3FirstImageFadeListener(this));
			// setupPage starts only this fade. The eight methods after it each fade one more view
			// of the three panels (gauge, text, next image) with its own listener.
			advancePage3FirstImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage3FirstGauge() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage3FirstGaugeFadeListener(this));
			advancePage3FirstGaugeImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage3FirstText() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage3FirstTextFadeListener(this));
			advancePage3FirstText.startAnimation(faidIn);
		} catch (Exception ex) {}
	}	
	
	public void fadeInPage3SecondImage() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage3SecondImageFadeListener(this));
			advancePage3SecondImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage3SecondGauge() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage3SecondGaugeFadeListener(this));
			advancePage3SecondGaugeImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage3SecondText() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage3SecondTextFadeListener(this));
			advancePage3SecondText.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage3ThirdImage() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage3ThirdImageFadeListener(this));
			advancePage3ThirdImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage3ThirdGauge() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage3ThirdGaugeFadeListener(this));
			advancePage3ThirdGaugeImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage3ThirdText() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage3ThirdTextFadeListener(this));
			advancePage3ThirdText.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	// End Advance Page 3
	
	// Advance Page 6
	public void fadeInPage6FirstImage() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage6FirstImageFadeListener(this));
			// setupPage starts only this fade. The page's other four views each have their own
			// fade method below.
			advancePage6FirstImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage6FirstText() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage6FirstTextFadeListener(this));
			advancePage6FirstText.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage6SecondImage() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage6SecondImageFadeListener(this));
			advancePage6SecondImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage6SecondText() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage6SecondTextFadeListener(this));
			advancePage6SecondText.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage6LineImage() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage6LineFadeListener(this));
			advancePage6LineImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	//End Advnance Page 6
	
	// Advance Page 7
	public void fadeOutPage7TrafficImages() {
		
		// Fades only the orange light, to alpha 0 over 1000 ms; the red light has its own fade in
		// fadeInPage7TrafficRed.
		ViewPropertyAnimator.animate(advancePage7TrafficOrangeImage).alpha(0f)
		.setDuration(1000L)
		.setListener(new Page7TrafficRedListener(this));
	}
	
	public void fadeInPage7TrafficRed() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage7TrafficRedFadeListener(this));
			advancePage7TrafficRedImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	//End Advance Page 7
	
	public float dpToPx(float dpValue) {
		// Returns dp multiplied by the display density; for example, 160 dp at density 1.5 gives
		// 240 px. If getActivity() is null, the exception is caught and 0 is returned, so every
		// position built from it collapses to 0.
		float density = 0.0f;
		float valueInPixels = 0.0f;
		
		try {
			density = getActivity().getResources().getDisplayMetrics().density;
			valueInPixels = dpValue * density;
			Log.d("", "scale ====== " + density + ", px === " + valueInPixels);
		} catch (Exception ex) {}
		
		return valueInPixels;
	}
	
	// Picks the layout by mode and pageIndex. Mode 1000 maps 0-7 to eco_drive_school_pager_0_0
	// through _0_7, mode 1001 to _1_0 through _1_7, and mode 1002 maps only 0-5 to _2_0 through
	// _2_5. Any other mode or index leaves pageView as it was. It needs the inflater and container
	// that onCreateView stores.
	public void inflatePageLayout() {
		
		// The mode is a static value read at each call, not kept in the arguments like pageIndex,
		// so a recreated fragment uses whatever mode is current at that moment.
		if (EcoDriveSchoolContentsNew.currentMode == 1000) {
			
			if (pageIndex == 0)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_0_0, container, false);
			else if (pageIndex == 1)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_0_1, container, false);
			else if (pageIndex == 2)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_0_2, container, false);
			else if (pageIndex == 3)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_0_3, container, false);
			else if (pageIndex == 4)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_0_4, container, false);
			else if (pageIndex == 5)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_0_5, container, false);
			else if (pageIndex == 6)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_0_6, container, false);
			else if (pageIndex == 7)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_0_7, container, false);										
		} else if (EcoDriveSchoolContentsNew.currentMode == 1001) {
			
			if (pageIndex == 0)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_1_0, container, false);
			else if (pageIndex == 1)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_1_1, container, false);
			else if (pageIndex == 2)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_1_2, container, false);
			else if (pageIndex == 3)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_1_3, container, false);
			else if (pageIndex == 4)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_1_4, container, false);
			else if (pageIndex == 5)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_1_5, container, false);
			else if (pageIndex == 6)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_1_6, container, false);
			else if (pageIndex == 7)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_1_7, container, false);										
		} else if (EcoDriveSchoolContentsNew.currentMode == 1002) {
			
			if (pageIndex == 0)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_2_0, container, false);
			else if (pageIndex == 1) {
				
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_2_1, container, false);
			} else if (pageIndex == 2)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_2_2, container, false);
			else if (pageIndex == 3)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_2_3, container, false);
			else if (pageIndex == 4)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_2_4, container, false);
			else if (pageIndex == 5)
				pageView = inflater.inflate(R.layout.eco_drive_school_pager_2_5, container, false);
		}
	}
		
	// Advance Page 2
	public void startAdvancePage2Spin(int degrees, int duration) {
		
		// Both wheels turn from 0 to degrees over duration ms and restart forever; for example,
		// degrees 360 and duration 1000 gives one turn per second. Each call builds a new set and
		// overwrites advancePage2WheelAnimatorSet, so clearAllAnimations can reach only the latest
		// set.
		try {
			ValueAnimator wheelAnimOne = ObjectAnimator.ofFloat(advancePage2WheelImage1, "rotation", 0f, degrees);
			wheelAnimOne.setRepeatCount(ValueAnimator.INFINITE);
	        wheelAnimOne.setRepeatMode(ValueAnimator.RESTART);
	        wheelAnimOne.setDuration(duration);
	        ValueAnimator wheelAnimTwo = ObjectAnimator.ofFloat(advancePage2WheelImage2, "rotation", 0f, degrees);
	        wheelAnimTwo.setRepeatCount(ValueAnimator.INFINITE);
	        wheelAnimTwo.setRepeatMode(ValueAnimator.RESTART);
	        wheelAnimTwo.setDuration(duration);
	        advancePage2WheelAnimatorSet = new AnimatorSet();
	        advancePage2WheelAnimatorSet.playTogether(wheelAnimOne, wheelAnimTwo);
	        advancePage2WheelAnimatorSet.start();			
		} catch (Exception ex) {}
	}
	// End Advance Page 2
	
	// Begin Master Page 5
	public void fadeInMasterPage5On() {
		
		// Two things start together: the fade-in of the on image, and a separate rotation
		// animation on the same image.
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new MasterPage5OnListener(this));
			masterPage5OnImage.startAnimation(faidIn);
		} catch (Exception ex) {}
		
		// Rotates to 0 after 1000 ms over 1000 ms. If the image is already at rotation 0, nothing
		// turns and this acts as a 2000 ms timer for its listener. It sits outside the try block,
		// so it starts even when the fade above fails.
		ViewPropertyAnimator.animate(masterPage5OnImage).rotation(0f).setStartDelay(1000L)
			.setDuration(1000L)
			.setListener(new MasterPage5OffTriggerListener(this));
	}
	
	public void fadeInMasterPage5Off() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new MasterPage5OffListener(this));
			masterPage5OffImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	// End Master Page 5

	public void clearAllAnimations() {
		
		// Each field is null-checked because only the fields of pages that have been set up hold
		// views. ViewPropertyAnimator.cancel stops property animations such as x, rotation and
		// alpha on a view; AnimatorSet.cancel stops the wheel sets.
		if (imageView2 != null)
			ViewPropertyAnimator.animate(imageView2).cancel();
		
		if (imageView4 != null)
			ViewPropertyAnimator.animate(imageView4).cancel();
		
		if (imageView03 != null)
			ViewPropertyAnimator.animate(imageView03).cancel();
		
		if (imageView02 != null)
			ViewPropertyAnimator.animate(imageView02).cancel();
		
		// Views faded with startAnimation are cleared through clearAnimation or cancel. The other
		// views go through the ViewPropertyAnimator path instead.
		if (imgView3Layout != null)
			imgView3Layout.clearAnimation();
		
		if (trafficGreenImage != null)
			ViewPropertyAnimator.animate(trafficGreenImage).cancel();
		
		if (wheelSpinAnimatorSet != null)
			wheelSpinAnimatorSet.cancel();
		
		if (carLayout != null)
			ViewPropertyAnimator.animate(carLayout).cancel();
		
		if (moneyLayout != null)
			moneyLayout.clearAnimation();

		if (memoLayout != null)
			memoLayout.clearAnimation();
		
		if (carRotateAnimatorSet != null)
			carRotateAnimatorSet.cancel();
		
		if (begginerPage4CarLayout != null)
			ViewPropertyAnimator.animate(begginerPage4CarLayout).cancel();
		
		if (begginerPage4GraphLayout != null)
			ViewPropertyAnimator.animate(begginerPage4GraphLayout).cancel();
		
		// These are the Animation objects kept by fadeInPage4ArrowAndMemo, cancelled through the
		// Animation itself rather than through its view.
		if (page4ArrowFade != null)
			page4ArrowFade.cancel();
		
		if (page4MemoFade != null)
			page4MemoFade.cancel();		
		
		if (begginerPage8CarLayout != null)
			ViewPropertyAnimator.animate(begginerPage8CarLayout).cancel();
		
		if (page8WheelAnimatorSet != null)
			page8WheelAnimatorSet.cancel();
		
		if (wheelSpinSlowAnimator != null)
			wheelSpinSlowAnimator.cancel();
		
		if (wheelSpinFastAnimator != null)
			wheelSpinFastAnimator.cancel();
		
		if (begginerPage8TrafficRedImage != null)
			ViewPropertyAnimator.animate(begginerPage8TrafficRedImage).cancel();
		
		if (advancePage2CarLayout != null)
			ViewPropertyAnimator.animate(advancePage2CarLayout).cancel();
		
		if (advancePage2GaugeImage != null)
			ViewPropertyAnimator.animate(advancePage2GaugeImage).cancel();
		
		if (advancePage2TimeImage != null)
			ViewPropertyAnimator.animate(advancePage2TimeImage).cancel();
		
		if (advancePage2WheelAnimatorSet != null)
			advancePage2WheelAnimatorSet.cancel();				
		
		if (advancePage3FirstImage != null)
			ViewPropertyAnimator.animate(advancePage3FirstImage).cancel();
		
		if (advancePage3SecondImage != null)
			ViewPropertyAnimator.animate(advancePage3SecondImage).cancel();
		
		if (advancePage3ThirdImage != null)
			ViewPropertyAnimator.animate(advancePage3ThirdImage).cancel();
		
		if (advancePage3FirstGaugeImage != null)
			ViewPropertyAnimator.animate(advancePage3FirstGaugeImage).cancel();
		
		if (advancePage3SecondGaugeImage != null)
			ViewPropertyAnimator.animate(advancePage3SecondGaugeImage).cancel();
		
		if (advancePage3ThirdGaugeImage != null)
			ViewPropertyAnimator.animate(advancePage3ThirdGaugeImage).cancel();
		
		if (advancePage3FirstText != null)
			ViewPropertyAnimator.animate(advancePage3FirstText).cancel();
		
		if (advancePage3SecondText != null)
			ViewPropertyAnimator.animate(advancePage3SecondText).cancel();
		
		if (advancePage3ThirdText != null)
			ViewPropertyAnimator.animate(advancePage3ThirdText).cancel();
		
		if (advancePage6FirstImage != null)
			ViewPropertyAnimator.animate(advancePage6FirstImage).cancel();
		
		if (advancePage6SecondImage != null)
			ViewPropertyAnimator.animate(advancePage6SecondImage).cancel();
		
		if (advancePage6LineImage != null)
			ViewPropertyAnimator.animate(advancePage6LineImage).cancel();
		
		if (advancePage6FirstText != null)
			ViewPropertyAnimator.animate(advancePage6FirstText).cancel();
		
		if (advancePage6SecondText != null)
			ViewPropertyAnimator.animate(advancePage6SecondText).cancel();
		
		if (advancePage7GearDImage != null)
			ViewPropertyAnimator.animate(advancePage7GearDImage).cancel();
		
		if (advancePage7GearNImage != null)
			ViewPropertyAnimator.animate(advancePage7GearNImage).cancel();
		
		if (advancePage7TrafficOrangeImage != null)
			ViewPropertyAnimator.animate(advancePage7TrafficOrangeImage).cancel();
		
		if (advancePage7TrafficRedImage != null)
			ViewPropertyAnimator.animate(advancePage7TrafficRedImage).cancel();
		
		if (advancePage8FirstTextLayout != null)
			ViewPropertyAnimator.animate(advancePage8FirstTextLayout).cancel();
		
		if (advancePage8SecondTextLayout != null)
			ViewPropertyAnimator.animate(advancePage8SecondTextLayout).cancel();
		
		if (advancePage8FirstGaugeImage != null)
			ViewPropertyAnimator.animate(advancePage8FirstGaugeImage).cancel();
		
		if (advancePage8SecondGaugeImage != null)
			ViewPropertyAnimator.animate(advancePage8SecondGaugeImage).cancel();
		
		if (advancePage8SameImage != null)
			ViewPropertyAnimator.animate(advancePage8SameImage).cancel();		
				
		if (masterPage1CarLayout != null)
			ViewPropertyAnimator.animate(masterPage1CarLayout).cancel();
		
		if (masterPage1BreakImage != null)
			ViewPropertyAnimator.animate(masterPage1BreakImage).cancel();
		
		if (masterPage1TextView != null)
			ViewPropertyAnimator.animate(masterPage1TextView).cancel();
		
		if (masterPage1WheelAnimatorSet != null)
			masterPage1WheelAnimatorSet.cancel();
		
		if (masterPage3LeftAcceleratorImage != null)
			ViewPropertyAnimator.animate(masterPage3LeftAcceleratorImage).cancel();

		if (masterPage3LeftFootImage != null)
			ViewPropertyAnimator.animate(masterPage3LeftFootImage).cancel();

		if (masterPage3RightAcceleratorImage != null)
			ViewPropertyAnimator.animate(masterPage3RightAcceleratorImage).cancel();

		if (masterPage3RightFootImage != null)
			ViewPropertyAnimator.animate(masterPage3RightFootImage).cancel();
		
		if (masterPage4CarLayout != null)
			ViewPropertyAnimator.animate(masterPage4CarLayout).cancel();		
		
		if (masterPage4WindFullImage != null)
			ViewPropertyAnimator.animate(masterPage4WindFullImage).cancel();		
		
		if (masterPage4WindEmptyImage != null)
			ViewPropertyAnimator.animate(masterPage4WindEmptyImage).cancel();
		
		if (masterPage4WheelAnimatorSet != null)
			masterPage4WheelAnimatorSet.cancel();
		
		if (masterPage5CarLayout != null)
			ViewPropertyAnimator.animate(masterPage5CarLayout).cancel();	
		
		if (masterPage5OnImage != null)
			ViewPropertyAnimator.animate(masterPage5OnImage).cancel();
		
		if (masterPage5OffImage != null)
			ViewPropertyAnimator.animate(masterPage5OffImage).cancel();
		
		if (masterPage5WheelAnimatorSet != null)
			masterPage5WheelAnimatorSet.cancel();
	}
	
	public void setupPage() {
		
		// Computed before clearAllAnimations and before any branch, so the page 8 car stages
		// always see values for the current density.
		pageWidth = dpToPx(320f);
		unitWidth = pageWidth / 6f;
		offset2 = unitWidth * 2;
		offset3 = unitWidth * 3;
		offset1 = unitWidth;
				
		// Runs before any findViewById. The fields may still point at views from an earlier setup
		// of this fragment, so their animations are cancelled before the fields are replaced.
		clearAllAnimations();
		
		if (EcoDriveSchoolContentsNew.currentMode == 1000) {
			
			if (pageIndex == 0) {
				
				// layoutWidth and contentHeight size the animation area, which is centered
				// horizontally and placed below the view with id message.
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.ani_view);
				LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
				viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
				viewParam.addRule(RelativeLayout.BELOW, R.id.message);
				aniView.setLayoutParams(viewParam);
				
				imgView2Layout = (RelativeLayout) pageView.findViewById(R.id.img_view_2);
				imgView3Layout = (RelativeLayout) pageView.findViewById(R.id.img_view_3);
								
				imageView2 = (ImageView) pageView.findViewById(R.id.imageView2);
				imageView4 = (ImageView) pageView.findViewById(R.id.imageView4);
				imageView02 = (ImageView) pageView.findViewById(R.id.ImageView02);
				imageView03 = (ImageView) pageView.findViewById(R.id.ImageView03);
				
				begginerPage1DetailText = (TextView) pageView.findViewById(R.id.begginer_page1_detail_text);				
				
				// Sets the starting tilts: imageView03 to 4 degrees and imageView4 to -20 degrees.
				// A zero-duration ObjectAnimator with a single value applies that value at once.
				// raiseImageView4 later turns imageView4 from -20 to 20 degrees, a 40 degree
				// sweep.
				ViewPropertyAnimator.animate(imageView03).rotation(4f).setDuration(0L);
				ObjectAnimator.ofFloat(imageView4, "rotation", -20f).setDuration(0L).start();
				
				slideTopImageIn();
			} else if (pageIndex == 1) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				trafficYellowImage = (ImageView) pageView.findViewById(R.id.traffic_yellow);
				trafficGreenImage = (ImageView) pageView.findViewById(R.id.traffic_green);
				carLayout = (RelativeLayout) pageView.findViewById(R.id.car);
				
				// The car, money and memo layouts get fixed top-left margins in dp: car at (220,
				// 120), money at (215, 130), memo at (220, 0). At density 2 the car sits 440 px
				// from the left and 240 px from the top.
				RelativeLayout.LayoutParams carLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);										
				carLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				carLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);				
				carLayoutParams.setMargins((int)dpToPx(220f), (int)dpToPx(120f), 0, 0);					
				carLayout.setLayoutParams(carLayoutParams);				
										
				carWheelImage1 = (ImageView) pageView.findViewById(R.id.wheel_1);
				carWheelImage2 = (ImageView) pageView.findViewById(R.id.wheel_2);
				
				moneyLayout = (RelativeLayout) pageView.findViewById(R.id.money);
				
				RelativeLayout.LayoutParams moneyLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);				
				moneyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				moneyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							
				moneyLayoutParams.setMargins((int)dpToPx(215f), (int)dpToPx(130f), 0, 0);			
				moneyLayout.setLayoutParams(moneyLayoutParams);
				
				memoLayout = (RelativeLayout) pageView.findViewById(R.id.memo);
				
				RelativeLayout.LayoutParams memoLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);				
				memoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				memoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
								
				memoLayoutParams.setMargins((int)dpToPx(220f), (int)dpToPx(0f), 0, 0);			
				memoLayout.setLayoutParams(memoLayoutParams);			
				
				// Sets the green light's alpha at once. fadeOutTrafficGreen then takes it to 0
				// after a 1000 ms delay over 300 ms.
				ViewPropertyAnimator.animate(trafficGreenImage).alpha(255f).setDuration(0L);				
				fadeOutTrafficGreen();
				
			} else if (pageIndex == 2) {
				
				page3GageImage = (ImageView) pageView.findViewById(R.id.page_3_gage);
				page3NeedleImage = (ImageView) pageView.findViewById(R.id.page_3_needle);
				page3MemoLayout = (RelativeLayout) pageView.findViewById(R.id.page_3_memo);
				
				// The memo is centered, then padded by 230 dp on the right and 120 dp at the
				// bottom. That grows its box on those sides, so its content sits 115 dp left of
				// and 60 dp above the center. It starts INVISIBLE, and its fade waits out a 3600
				// ms offset.
				RelativeLayout.LayoutParams memoLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);				
				memoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);												
				memoLayoutParams.setMargins(0, 0, 0, 0);
								
				page3MemoLayout.setPadding(0, 0, (int)dpToPx(230f), (int)dpToPx(120f));
				page3MemoLayout.setLayoutParams(memoLayoutParams);
				page3MemoLayout.setVisibility(View.INVISIBLE);
							
				// The needle starts at -62 degrees. swingNeedleUp then turns it to 9 degrees over
				// 8000 ms, a 71 degree sweep, while the memo fade waits out its offset.
				ObjectAnimator.ofFloat(page3NeedleImage, "rotation", -62f).setDuration(0L).start();
				swingNeedleUp();
				
				fadeInPage3MemoLayout();
			} else if (pageIndex == 3) {
				
				begginerPage4Layout = (RelativeLayout) pageView.findViewById(R.id.begginer_page4);
				begginerPage4CarLayout = (RelativeLayout) pageView.findViewById(R.id.begginer_page4_car);
				begginerPage4GraphLayout = (RelativeLayout) pageView.findViewById(R.id.begginer_page4_graph);
				begginerPage4MemoLayout = (RelativeLayout) pageView.findViewById(R.id.begginer_page4_memo);
				
				begginerPage4WheelImage1 = (ImageView) pageView.findViewById(R.id.begginer_page4_wheel_1);
				begginerPage4WheelImage2 = (ImageView) pageView.findViewById(R.id.begginer_page4_wheel_2);
				begginerPage4ArrowImage = (ImageView) pageView.findViewById(R.id.begginer_page4_arrow);
				
				// slidePage4CarLayout needs this value before it starts and uses it as pixels.
				screenWidth = EcoDriveSchoolContentsNew.screenWidth;
				
				Log.d("", "screenWidth ================= " + screenWidth);
				
				// The endless wheel spin starts first and keeps turning while slidePage4CarLayout
				// moves the car across.
				rotatePage4Wheels();
				slidePage4CarLayout();
			} else if (pageIndex == 4) {
				
			} else if (pageIndex == 5) {
				
				// The eight labels on this page are placed with fixed left margins in dp. Their
				// top margins come from the localizedDpToPx helpers, which move labels up for
				// English: tops of 60, 110/112 and 162 dp are reduced by 6, 8.7 and 13 dp. At
				// density 2, a 162 dp top is (162 - 13) * 2 = 298 px in English and 324 px
				// otherwise.
				TextView trafficMemo1 = (TextView) pageView.findViewById(R.id.begginer_page_6_detail_text_1);
				LayoutParams memo1Layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				memo1Layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				memo1Layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				memo1Layout.setMargins((int)dpToPx(140f), 
										(int)localizedDpToPxMinus6(60f), 
										0, 0);
				trafficMemo1.setLayoutParams(memo1Layout);
				
				TextView trafficMemo2 = (TextView) pageView.findViewById(R.id.begginer_page_6_detail_text_2);
				LayoutParams memo2Layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				memo2Layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				memo2Layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);				
				memo2Layout.setMargins((int)dpToPx(140f), 
										(int)localizedDpToPxMinus8Point7(110f), 
										0, 0);
				trafficMemo2.setLayoutParams(memo2Layout);
				
				TextView trafficMemo3 = (TextView) pageView.findViewById(R.id.begginer_page_6_detail_text_3);
				LayoutParams memo3Layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				memo3Layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				memo3Layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);				
				memo3Layout.setMargins((int)dpToPx(140f), 
										(int)localizedDpToPxMinus13(162f), 
										0, 0);
				trafficMemo3.setLayoutParams(memo3Layout);
				
				TextView trafficMemo4 = (TextView) pageView.findViewById(R.id.begginer_page_6_detail_text_4);
				LayoutParams memo4Layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				memo4Layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				memo4Layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);				
				memo4Layout.setMargins((int)dpToPx(336f), 
										(int)localizedDpToPxMinus8Point7(110f), 
										0, 0);
				trafficMemo4.setLayoutParams(memo4Layout);
				
				TextView trafficMemo5 = (TextView) pageView.findViewById(R.id.begginer_page_6_detail_text_5);
				LayoutParams memo5Layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				memo5Layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				memo5Layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);				
				memo5Layout.setMargins((int)dpToPx(365f), 
										(int)localizedDpToPxMinus13(162f), 
										0, 0);
				trafficMemo5.setLayoutParams(memo5Layout);							
								
				TextView trafficNum1 = (TextView) pageView.findViewById(R.id.begginer_page_6_num_1);
				LayoutParams num1Layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				num1Layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				num1Layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);				
				num1Layout.setMargins((int)dpToPx(365f), 
										(int)localizedDpToPxMinus6(60f), 
										0, 0);
				trafficNum1.setLayoutParams(num1Layout);
				
				TextView trafficNum2 = (TextView) pageView.findViewById(R.id.begginer_page_6_num_2);
				LayoutParams num2Layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				num2Layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				num2Layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);				
				num2Layout.setMargins((int)dpToPx(395f), 
										(int)localizedDpToPxMinus8Point7(112f), 
										0, 0);
				trafficNum2.setLayoutParams(num2Layout);
				
				TextView trafficNum3 = (TextView) pageView.findViewById(R.id.begginer_page_6_num_3);
				LayoutParams num3Layout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				num3Layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				num3Layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);				
				num3Layout.setMargins((int)dpToPx(468f), 
										(int)localizedDpToPxMinus13(162f), 
										0, 0);
				trafficNum3.setLayoutParams(num3Layout);
				
				// The graph title stays centered horizontally, 215 dp from the top, with no
				// English adjustment.
				TextView graphName = (TextView) pageView.findViewById(R.id.graph_name);
				LayoutParams graphNameLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				graphNameLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
				graphNameLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				graphNameLayout.setMargins(0, (int)dpToPx(215f), 0, 0);
				graphName.setLayoutParams(graphNameLayout);				
				
			} else if (pageIndex == 6) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.animation_view);
				// This animation area is a fixed 470 dp wide and centered, rather than
				// contentWidth wide.
				LayoutParams viewParam = new LayoutParams((int)dpToPx(470f), LayoutParams.WRAP_CONTENT);				
				viewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
				aniView.setLayoutParams(viewParam);
				
				begginerPage7ArrowLayout = (RelativeLayout) pageView.findViewById(R.id.begginer_page7_arrow);
				begginerPage7RedCarWheelImage1 = (ImageView) pageView.findViewById(R.id.begginer_page7_red_car_wheel_1);
				begginerPage7RedCarWheelImage2 = (ImageView) pageView.findViewById(R.id.begginer_page7_red_car_wheel_2);
				begginerPage7BlueCarWheelImage1 = (ImageView) pageView.findViewById(R.id.begginer_page7_blue_car_wheel_1);
				begginerPage7BlueCarWheelImage2 = (ImageView) pageView.findViewById(R.id.begginer_page7_blue_car_wheel_2);
				
				begginerPage7BlueCarLayout = (RelativeLayout) pageView.findViewById(R.id.begginer_page7_blue_car);				
				RelativeLayout.LayoutParams blueCarParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				blueCarParams.addRule(RelativeLayout.CENTER_VERTICAL);
				blueCarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);				
				begginerPage7BlueCarLayout.setLayoutParams(blueCarParams);
				// The blue car is left-aligned with 190 dp of left padding inside its layout. The
				// padding shifts its drawn content right without changing the layout's x.
				begginerPage7BlueCarLayout.setPadding((int)dpToPx(190f), 0, 0, 0);
				
				begginerPage7RedCarLayout = (RelativeLayout) pageView.findViewById(R.id.begginer_page7_red_car);

				screenWidth = EcoDriveSchoolContentsNew.screenWidth;
				
				// The four-wheel spin starts before either car moves. Each car then slides to an
				// absolute x of 110 dp over 3000 ms.
				spinPage7Wheels();
				begginerPage7BlueCarLayout.setVisibility(View.VISIBLE);
				slideBlueCar();
				begginerPage7RedCarLayout.setVisibility(View.VISIBLE);
				slideRedCar();							
			} else if (pageIndex == 7) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.animation_view);
				// Fixed 500 by 320 dp area. The car's stops come from pageWidth, which is also 320
				// dp, split into sixths.
				LayoutParams viewParam = new LayoutParams((int)dpToPx(500f), (int)dpToPx(320f));				
				viewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
				aniView.setLayoutParams(viewParam);
				
				begginerPage8WheelImage1 = (ImageView) pageView.findViewById(R.id.begginer_page8_wheel_1);
				begginerPage8WheelImage2 = (ImageView) pageView.findViewById(R.id.begginer_page8_wheel_2);
				begginerPage8BrakeImage1 = (ImageView) pageView.findViewById(R.id.begginer_page8_break_1);
				begginerPage8BrakeImage2 = (ImageView) pageView.findViewById(R.id.begginer_page8_break_2);
				
				begginerPage8TrafficGreenImage = (ImageView) pageView.findViewById(R.id.begginer_page8_traffic_green);
				begginerPage8TrafficYellowImage = (ImageView) pageView.findViewById(R.id.begginer_page8_traffic_yellow);
				begginerPage8TrafficRedImage = (ImageView) pageView.findViewById(R.id.begginer_page8_traffic_red);
				
				begginerPage8CarLayout = (LinearLayout) pageView.findViewById(R.id.begginer_page8_car);
				
				// These params center the car horizontally and drop it 30 dp. slideCarInStage1
				// then replaces its x with the absolute offset2.
				RelativeLayout.LayoutParams carParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, (int)dpToPx(290f));
				carParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				carParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				carParams.setMargins(0, (int)dpToPx(30f), 0, 0);
				begginerPage8CarLayout.setLayoutParams(carParams);
				
				begginerPage8DetailText1 = (TextView) pageView.findViewById(R.id.begginer_page8_detail_text1);
				begginerPage8DetailText2 = (TextView) pageView.findViewById(R.id.begginer_page8_detail_text2);
				
				begginerPage8DetailText1.setVisibility(View.INVISIBLE);
				begginerPage8DetailText2.setVisibility(View.INVISIBLE);
				
				// Must come before the car stages, because startSlowRotation and startFastRotation
				// call cancel() on the set created here.
				spinPage8Wheels();				
				slideCarInStage1();				
			}
		} else if (EcoDriveSchoolContentsNew.currentMode == 1001) {
			
			if (pageIndex == 0) {
				
			} else if (pageIndex == 1) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.advance_page2_ani_view);
				LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
				viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
				viewParam.addRule(RelativeLayout.BELOW, R.id.message);
				aniView.setLayoutParams(viewParam);
				
				advancePage2CarLayout = (RelativeLayout) pageView.findViewById(R.id.advance_page2_car);
				advancePage2WheelImage1 = (ImageView) pageView.findViewById(R.id.advance_page2_wheel_1);
				advancePage2WheelImage2 = (ImageView) pageView.findViewById(R.id.advance_page2_wheel_2);
				advancePage2GaugeImage = (ImageView) pageView.findViewById(R.id.advance_page2_gauge);
				advancePage2TimeImage = (ImageView) pageView.findViewById(R.id.advance_page2_time);
				
				// Starts only the two indicator fades. The car slide and the wheel spin have their
				// own methods and are not called from setupPage.
				fadeInPage2Indicators();
										
			} else if (pageIndex == 2) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.advance_page3_ani_view);
				LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
				viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
				viewParam.addRule(RelativeLayout.BELOW, R.id.message);
				aniView.setLayoutParams(viewParam);
				
				advancePage3FirstImage = (ImageView) pageView.findViewById(R.id.advance_page3_first);
				advancePage3FirstGaugeImage = (ImageView) pageView.findViewById(R.id.advance_page3_first_gauge);
				advancePage3FirstText = (TextView) pageView.findViewById(R.id.advance_page3_first_text);
				
				advancePage3SecondImage = (ImageView) pageView.findViewById(R.id.advance_page3_second);
				advancePage3SecondGaugeImage = (ImageView) pageView.findViewById(R.id.advance_page3_second_gauge);
				advancePage3SecondText = (TextView) pageView.findViewById(R.id.advance_page3_second_text);
				
				advancePage3ThirdImage = (ImageView) pageView.findViewById(R.id.advance_page3_third);
				advancePage3ThirdGaugeImage = (ImageView) pageView.findViewById(R.id.advance_page3_third_gauge);
				advancePage3ThirdText = (TextView) pageView.findViewById(R.id.advance_page3_third_text);
						
				fadeInPage3Panels();				
			} else if (pageIndex == 3) {
				
			} else if (pageIndex == 4) {
				
			} else if (pageIndex == 5) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.advance_page6_ani_view);
				LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
				viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
				viewParam.addRule(RelativeLayout.BELOW, R.id.message);
				aniView.setLayoutParams(viewParam);
				
				advancePage6FirstImage = (ImageView) pageView.findViewById(R.id.advance_page6_first);
				advancePage6SecondImage = (ImageView) pageView.findViewById(R.id.advance_page6_second);
				advancePage6LineImage = (ImageView) pageView.findViewById(R.id.advance_page6_line);
				
				advancePage6FirstText = (TextView) pageView.findViewById(R.id.advance_page6_first_text);
				advancePage6SecondText = (TextView) pageView.findViewById(R.id.advance_page6_second_text);
										
				fadeInPage6FirstImage();
			} else if (pageIndex == 6) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.advance_page7_ani_view);
				LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
				viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
				viewParam.addRule(RelativeLayout.BELOW, R.id.message);
				aniView.setLayoutParams(viewParam);
				
				advancePage7GearDImage = (ImageView) pageView.findViewById(R.id.advance_page7_gear_d);
				advancePage7GearNImage = (ImageView) pageView.findViewById(R.id.advance_page7_gear_n);
				
				advancePage7TrafficOrangeImage = (ImageView) pageView.findViewById(R.id.advance_page7_traffic_orange);
				advancePage7TrafficRedImage = (ImageView) pageView.findViewById(R.id.advance_page7_traffic_red);
										
				// The first step on this page is the orange light's fade-out. Gear D and gear N
				// have their own step methods.
				fadeOutPage7TrafficImages();
				
			} else if (pageIndex == 7) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.advance_page8_ani_view);
				LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
				viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
				viewParam.addRule(RelativeLayout.BELOW, R.id.message);
				aniView.setLayoutParams(viewParam);
				
				advancePage8FirstTextLayout = (RelativeLayout) pageView.findViewById(R.id.advance_page8_first_text);
				advancePage8SecondTextLayout = (RelativeLayout) pageView.findViewById(R.id.advance_page8_second_text);
				
				advancePage8FirstGaugeImage = (ImageView) pageView.findViewById(R.id.advance_page8_first_gauge);
				advancePage8SecondGaugeImage = (ImageView) pageView.findViewById(R.id.advance_page8_second_gauge);
				advancePage8SameImage = (ImageView) pageView.findViewById(R.id.advance_page8_same);
										
				// Only the first gauge fade starts here. The text, second gauge, second text and
				// "same" image each have a fade method below.
				fadeInPage8FirstGauge();
			}
		} else if (EcoDriveSchoolContentsNew.currentMode == 1002) {
			
			if (pageIndex == 0) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.master_page1_ani_view);
				LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
				viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
				viewParam.addRule(RelativeLayout.BELOW, R.id.message);
				aniView.setLayoutParams(viewParam);
				
				masterPage1CarLayout = (RelativeLayout) pageView.findViewById(R.id.master_page1_car);
				masterPage1WheelImage1 = (ImageView) pageView.findViewById(R.id.master_page1_wheel_1);
				masterPage1WheelImage2 = (ImageView) pageView.findViewById(R.id.master_page1_wheel_2);
				
				masterPage1BreakImage = (ImageView) pageView.findViewById(R.id.master_page1_break);
				
				masterPage1TextView = (TextView) pageView.findViewById(R.id.master_page1_text);
										
				// Only the tilt starts here. slideMasterCarForward, slideMasterCarBack and the
				// break and text fades are separate step methods.
				riseMasterCar();
			} else if (pageIndex == 1) {
								
			} else if (pageIndex == 2) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.master_page3_ani_view);
				LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
				viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
				viewParam.addRule(RelativeLayout.BELOW, R.id.message);
				aniView.setLayoutParams(viewParam);
				
				masterPage3LeftLayout = (RelativeLayout) pageView.findViewById(R.id.master_page3_left);
				masterPage3LeftAcceleratorImage = (ImageView) pageView.findViewById(R.id.master_page3_left_accellator);
				masterPage3LeftFootImage = (ImageView) pageView.findViewById(R.id.master_page3_left_foot);
				
				masterPage3RightLayout = (RelativeLayout) pageView.findViewById(R.id.master_page3_right);
				masterPage3RightAcceleratorImage = (ImageView) pageView.findViewById(R.id.master_page3_right_accellator);
				masterPage3RightFootImage = (ImageView) pageView.findViewById(R.id.master_page3_right_foot);
				
				// setupMasterPage3 repeats this same lookup as a standalone method, after clearing
				// all animations.
				pressMaster3LeftFoot();
										
			} else if (pageIndex == 3) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.master_page4_ani_view);
				LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
				viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
				viewParam.addRule(RelativeLayout.BELOW, R.id.message);
				aniView.setLayoutParams(viewParam);
				
				masterPage4CarLayout = (RelativeLayout) pageView.findViewById(R.id.master_page4_car);
				masterPage4WheelImage1 = (ImageView) pageView.findViewById(R.id.master_page4_wheel_1);
				masterPage4WheelImage2 = (ImageView) pageView.findViewById(R.id.master_page4_wheel_2);
				
				masterPage4WindFullImage = (ImageView) pageView.findViewById(R.id.master_page4_wind_full);
				masterPage4WindEmptyImage = (ImageView) pageView.findViewById(R.id.master_page4_wind_empty);
										
				// The wheel spin never ends on its own, and fadeInMasterWindFull starts alongside
				// it.
				rotateMasterPage4Wheels();
				fadeInMasterWindFull();
			} else if (pageIndex == 4) {
				
				layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
				
				RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.master_page5_ani_view);
				LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
				viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
				viewParam.addRule(RelativeLayout.BELOW, R.id.message);
				aniView.setLayoutParams(viewParam);
				
				masterPage5CarLayout = (RelativeLayout) pageView.findViewById(R.id.master_page5_car);
				
				masterPage5WheelImage1 = (ImageView) pageView.findViewById(R.id.master_page5_wheel_1);
				masterPage5WheelImage2 = (ImageView) pageView.findViewById(R.id.master_page5_wheel_2);
				
				masterPage5OnImage = (ImageView) pageView.findViewById(R.id.master_page5_on);
				masterPage5OffImage = (ImageView) pageView.findViewById(R.id.master_page5_off);
										
				moveMasterPage5Car();
			} else if (pageIndex == 5) {
				
			}
		}
	}	
	
	// Advance Page 7
	public void fadeOutPage7GearD() {
		
		// Fades gear D to alpha 0 over 1000 ms. Gear N is faded in separately by fadeInPage7GearN.
		ViewPropertyAnimator.animate(advancePage7GearDImage).alpha(0f)
		.setDuration(1000L)
		.setListener(new Page7GearListener(this));
	}
	
	public void fadeInPage7GearN() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage7GearNFadeListener(this));
			advancePage7GearNImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	//End Advance Page 7
	
	// Advance Page 8
	public void fadeInPage8FirstGauge() {
				
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage8FirstGaugeFadeListener(this));
			advancePage8FirstGaugeImage.startAnimation(faidIn);
		} catch (Exception ex) {}		
	}
	
	public void fadeInPage8FirstText() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage8FirstTextFadeListener(this));
			advancePage8FirstTextLayout.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage8SecondGauge() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage8SecondGaugeFadeListener(this));
			advancePage8SecondGaugeImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage8SecondText() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage8SecondTextFadeListener(this));
			advancePage8SecondTextLayout.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInPage8SameImage() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new AdvancePage8SameFadeListener(this));
			advancePage8SameImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}		
	
	// Master Page 1
	public void riseMasterCar() {
		
		// Tilts the car to an absolute 21 degrees over 1000 ms. rotation() is absolute, so calling
		// it again on a car already at 21 degrees does not turn it further.
		ViewPropertyAnimator.animate(masterPage1CarLayout).rotation(21f)
			.setDuration(1000L)
			.setListener(new MasterCarForwardListener(this));
	}
	
	public void slideMasterCarForward() {
		
		// Moves by (40, 16) dp, a slope of 0.4, close to tan 21° ≈ 0.38, so the motion roughly
		// follows the 21 degree tilt. The 1000 ms start delay stays set on this view's animator
		// afterwards.
		ViewPropertyAnimator.animate(masterPage1CarLayout).xBy(dpToPx(40f))
		 .yBy(dpToPx(16f))
		 .setStartDelay(1000L)
		 .setDuration(1000L)
		 .setListener(new MasterPage1SpinThenBreakListener(this));
	}
	
	public void slideMasterCarBack() {
		
		// Moves by (96, 38) dp over 2000 ms, about the same 0.4 slope as the forward step. No
		// start delay is set, so the 1000 ms delay left on this view's animator by
		// slideMasterCarForward still applies.
		ViewPropertyAnimator.animate(masterPage1CarLayout).xBy(dpToPx(96f))
		 .yBy(dpToPx(38f))
		 .setDuration(2000L)
		 .setListener(new MasterPage1LongSpinListener(this));
	}
	
	public void fadeInMasterBreak() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new MasterBreakFadeInListener(this));
			masterPage1BreakImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeOutMasterBreak() {
		
		// Holds the break image for 2000 ms, then fades it to alpha 0 over 1000 ms.
		ViewPropertyAnimator.animate(masterPage1BreakImage).alpha(0f)
		.setStartDelay(2000L)
		.setDuration(1000L)
		.setListener(new MasterTextFadeOutListener(this));
	}
	
	public void fadeInMasterText() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new MasterTextFadeInListener(this));
			masterPage1TextView.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeOutMasterText() {
		
		// None of the shown steps sets a start delay on the text's animator, so this 1000 ms fade
		// begins right away.
		ViewPropertyAnimator.animate(masterPage1TextView).alpha(0f)
		.setDuration(1000L)
		.setListener(new MasterCarBackListener(this));
	}
	// End Master Page 1
	
	// Master Page 3	
	public void pressMaster3LeftFoot() {
		
		// Every pedal step uses rotationBy, xBy and yBy, so each press and release is relative to
		// the current position. The offsets balance out only if every step runs once.
		ViewPropertyAnimator.animate(masterPage3LeftFootImage).rotationBy(-5f)
			.setStartDelay(1000L)
			.setDuration(750L)
			.setListener(new LeftPedalsPressListener(this));
	}
	
	public void pressMaster3LeftPedals() {
		
		try
		{
			// The accelerator and the foot get the same (-6, 4) dp shift, delay and duration, so
			// they move as one; only the foot's listener differs.
			ViewPropertyAnimator.animate(masterPage3LeftAcceleratorImage).xBy(dpToPx(-6f)).yBy(dpToPx(4f))
			.setStartDelay(750L)
			.setDuration(1000L)
			.setListener(new NoOpAnimatorListener(this));
			
			ViewPropertyAnimator.animate(masterPage3LeftFootImage).xBy(dpToPx(-6f)).yBy(dpToPx(4f))
			.setStartDelay(750L)
			.setDuration(1000L)
			.setListener(new RightPedalsPressListener(this));
		}
		catch (Exception ex) {}
	}
	
	public void pressMaster3RightPedals() {
		
		try {
			// Mirror of the left press: both right-side views move (+6, -4) dp together after 750
			// ms over 1000 ms.
			ViewPropertyAnimator.animate(masterPage3RightAcceleratorImage).xBy(dpToPx(6f)).yBy(dpToPx(-4f))
			.setStartDelay(750L)
			.setDuration(1000L)
			.setListener(new NoOpAnimatorListener(this));
			
			ViewPropertyAnimator.animate(masterPage3RightFootImage).xBy(dpToPx(6f)).yBy(dpToPx(-4f))
			.setStartDelay(750L)
			.setDuration(1000L)
			.setListener(new RightFootReleaseListener(this));
		} catch (Exception ex){}
	}
	
	public void releaseMaster3RightFoot() {
		
		// A further (+6, -4) dp move while the foot rotates back 5 degrees. No delay is set, so
		// the 750 ms delay left on this view's animator by pressMaster3RightPedals still applies.
		ViewPropertyAnimator.animate(masterPage3RightFootImage).rotationBy(5f).xBy(dpToPx(6f)).yBy(dpToPx(-4f))
		.setDuration(750L)
		.setListener(new PedalsReleaseListener(this));
	}
	
	public void releaseMaster3LeftPedals() {
		
		// Undoes the left press: accelerator (-6, 4) + (6, -4) = (0, 0), and foot rotation -5 + 5
		// = 0, over 500 ms. The 750 ms delay set by pressMaster3LeftPedals on these views still
		// applies.
		ViewPropertyAnimator.animate(masterPage3LeftAcceleratorImage).xBy(dpToPx(6f)).yBy(dpToPx(-4f))
			.setDuration(500L)
			.setListener(new NoOpAnimatorListener(this));
		
		ViewPropertyAnimator.animate(masterPage3LeftFootImage).rotationBy(5f).xBy(dpToPx(6f)).yBy(dpToPx(-4f))
		.setDuration(500L)
		.setListener(new NoOpAnimatorListener(this));
	}
	
	public void releaseMaster3RightPedals() {
		
		// Returns the right side to its start: accelerator (6, -4) + (-6, 4) = (0, 0); foot (6,
		// -4) + (6, -4) + (-12, 8) = (0, 0), with rotation 5 - 5 = 0. With every pedal view back
		// at its start position, the cycle can begin again from the same place.
		ViewPropertyAnimator.animate(masterPage3RightAcceleratorImage).xBy(dpToPx(-6f)).yBy(dpToPx(4f))
		.setDuration(500L)
		.setListener(new NoOpAnimatorListener(this));
		
		ViewPropertyAnimator.animate(masterPage3RightFootImage).rotationBy(-5f).xBy(dpToPx(-12f)).yBy(dpToPx(8f))
		.setDuration(500L)
		.setListener(new MasterPage3SetupListener(this));
	}
	
	public void setupMasterPage3() {
		
		// Cancels every animation first, including any pedal steps still pending, then repeats the
		// page 3 lookup from setupPage. The views come from the same pageView, so the lookups
		// return the same view objects.
		clearAllAnimations();
		
		layoutWidth = EcoDriveSchoolContentsNew.contentWidth;
		
		RelativeLayout aniView = (RelativeLayout) pageView.findViewById(R.id.master_page3_ani_view);
		LayoutParams viewParam = new LayoutParams(layoutWidth, EcoDriveSchoolContentsNew.contentHeight);				
		viewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);				
		viewParam.addRule(RelativeLayout.BELOW, R.id.message);
		aniView.setLayoutParams(viewParam);
		
		masterPage3LeftLayout = (RelativeLayout) pageView.findViewById(R.id.master_page3_left);
		masterPage3LeftAcceleratorImage = (ImageView) pageView.findViewById(R.id.master_page3_left_accellator);
		masterPage3LeftFootImage = (ImageView) pageView.findViewById(R.id.master_page3_left_foot);
		
		masterPage3RightLayout = (RelativeLayout) pageView.findViewById(R.id.master_page3_right);
		masterPage3RightAcceleratorImage = (ImageView) pageView.findViewById(R.id.master_page3_right_accellator);
		masterPage3RightFootImage = (ImageView) pageView.findViewById(R.id.master_page3_right_foot);
		
		pressMaster3LeftFoot();
	}
	// End Master Page 3
	
	// Master Page 4	
	public void rotateMasterPage4Wheels() {
		
		// Unlike startMasterPage1Spin and startMasterPage5Spin, no setDuration() value is set here.
		try {
			// Without a duration, each turn uses the library's default animator duration of 300
			// ms.
			ValueAnimator wheelAnimOne = ObjectAnimator.ofFloat(masterPage4WheelImage1, "rotation", 0f, 360f);
			wheelAnimOne.setRepeatCount(ValueAnimator.INFINITE);
	        wheelAnimOne.setRepeatMode(ValueAnimator.RESTART);
	        ValueAnimator wheelAnimTwo = ObjectAnimator.ofFloat(masterPage4WheelImage2, "rotation", 0f, 360f);
	        wheelAnimTwo.setRepeatCount(ValueAnimator.INFINITE);
	        wheelAnimTwo.setRepeatMode(ValueAnimator.RESTART);
	        masterPage4WheelAnimatorSet = new AnimatorSet();
	        masterPage4WheelAnimatorSet.playTogether(wheelAnimOne, wheelAnimTwo);
	        masterPage4WheelAnimatorSet.start();			
		} catch (Exception ex) {}
	}

	public void fadeInMasterWindFull() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new MasterWindFullFadeListener(this));
			masterPage4WindFullImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInMasterWindEmpty() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new MasterWindEmptyFadeListener(this));
			masterPage4WindEmptyImage.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	// End Master Page 4
	
	// Begin Master Page 5	
	public void moveMasterPage5Car() {
		
		// Tilts the car to an absolute -26 degrees over 1000 ms.
		ViewPropertyAnimator.animate(masterPage5CarLayout).rotation(-26f)
			.setDuration(1000L)
			.setListener(new MasterPage5CarBackListener(this));
	}
	
	public void moveMasterPage5CarBack() {
		
		// Moves by (40, -18) dp, right and up, the opposite vertical direction to master page 1,
		// after 1000 ms over 1000 ms.
		ViewPropertyAnimator.animate(masterPage5CarLayout).xBy(dpToPx(40f)).yBy(dpToPx(-18f))
			.setStartDelay(1000L)
			.setDuration(1000L)
			.setListener(new MasterPage5SpinThenOnListener(this));
	}
	// End Master Page 5
	
	// Converts dp to px, lowering the value by 6 dp when the display language is English
	public float localizedDpToPxMinus6(float dpValue) {		
		// At density 2, 60 dp gives (60 - 6) * 2 = 108 px in English and 120 px otherwise.
		// getDisplayLanguage() names the language in the default locale, so the match depends on
		// that name being exactly "English". Any exception returns 0.
		float density = 0.0f;
		float valueInPixels = 0.0f;
		
		try {
			
			Log.d("", "language ================ " + getActivity().getResources().getConfiguration().locale.getDisplayLanguage());
			
			if (getActivity().getResources().getConfiguration().locale.getDisplayLanguage().equals("English"))
				dpValue = dpValue - 6.0f;
			
			density = getActivity().getResources().getDisplayMetrics().density;
			valueInPixels = dpValue * density;
			Log.d("", "scale ====== " + density + ", px === " + valueInPixels);
		} catch (Exception ex) {}
		
		return valueInPixels;
	}
	
	public void slideTopImageIn() {
		
		// Slides imageView2 right by 65 dp from where it is, over 1000 ms.
		ViewPropertyAnimator.animate(imageView2).xBy(dpToPx(65f))
		 .setDuration(1000L)
		 .setListener(new ImageView3FadeInListener(this));
	}
	
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	public void startMasterPage1Spin(int degrees, int duration) {
		
		try {
			// Built the same way as startAdvancePage2Spin, but for the master page 1 wheels; for
			// example, degrees 720 and duration 1000 turns each wheel twice per second.
			ValueAnimator wheelAnimOne = ObjectAnimator.ofFloat(masterPage1WheelImage1, "rotation", 0f, degrees);
			wheelAnimOne.setRepeatCount(ValueAnimator.INFINITE);
	        wheelAnimOne.setRepeatMode(ValueAnimator.RESTART);
	        wheelAnimOne.setDuration(duration);
	        ValueAnimator wheelAnimTwo = ObjectAnimator.ofFloat(masterPage1WheelImage2, "rotation", 0f, degrees);
	        wheelAnimTwo.setRepeatCount(ValueAnimator.INFINITE);
	        wheelAnimTwo.setRepeatMode(ValueAnimator.RESTART);
	        wheelAnimTwo.setDuration(duration);
	        masterPage1WheelAnimatorSet = new AnimatorSet();
	        masterPage1WheelAnimatorSet.playTogether(wheelAnimOne, wheelAnimTwo);
	        masterPage1WheelAnimatorSet.start();	
		} catch (Exception ex) {}
	}
	
	// Converts dp to px, lowering the value by 8.7 dp when the display language is English
	public float localizedDpToPxMinus8Point7(float dpValue) {		
		// At density 2, 110 dp becomes (110 - 8.7) * 2 = 202.6 px in English, which the int cast
		// in setupPage cuts to 202. The subtraction is done in double and cast back to float.
		float density = 0.0f;
		float valueInPixels = 0.0f;
		
		try
		{
			Log.d("", "language ================ " + getActivity().getResources().getConfiguration().locale.getDisplayLanguage());
			
			if (getActivity().getResources().getConfiguration().locale.getDisplayLanguage().equals("English"))
				dpValue = (float)(dpValue - 8.7);
			
			density = getActivity().getResources().getDisplayMetrics().density;
			valueInPixels = dpValue * density;
			Log.d("", "scale ====== " + density + ", px === " + valueInPixels);
		} catch (Exception ex) {}
		
		return valueInPixels;
	}

	public void raiseImageView4() {
		
		// Turns imageView4 from its starting tilt of -20 degrees to 20 degrees over 1500 ms. No
		// listener is given here.
		ViewPropertyAnimator.animate(imageView4).rotation(20f)
		 .setDuration(1500L);				
	}
	
	public void startMasterPage5Spin(int degrees, int duration) {
		
		try {
			// Same construction as startMasterPage1Spin, applied to the master page 5 wheels.
			ValueAnimator wheelAnimOne = ObjectAnimator.ofFloat(masterPage5WheelImage1, "rotation", 0f, degrees);
			wheelAnimOne.setRepeatCount(ValueAnimator.INFINITE);
	        wheelAnimOne.setRepeatMode(ValueAnimator.RESTART);
	        wheelAnimOne.setDuration(duration);
	        ValueAnimator wheelAnimTwo = ObjectAnimator.ofFloat(masterPage5WheelImage2, "rotation", 0f, degrees);
	        wheelAnimTwo.setRepeatCount(ValueAnimator.INFINITE);
	        wheelAnimTwo.setRepeatMode(ValueAnimator.RESTART);
	        wheelAnimTwo.setDuration(duration);
	        masterPage5WheelAnimatorSet = new AnimatorSet();
	        masterPage5WheelAnimatorSet.playTogether(wheelAnimOne, wheelAnimTwo);
	        masterPage5WheelAnimatorSet.start();	
		} catch (Exception ex) {}
	}
	
	public void lowerImageView3() {
		
		// Turns from the 4 degree starting tilt to -5 degrees over 1000 ms, a 9 degree turn.
		ViewPropertyAnimator.animate(imageView03).rotation(-5f)
		.setDuration(1000L)
		.setListener(new RaiseAndShakeListener(this));				
	}
	
	// Converts dp to px, lowering the value by 13 dp when the display language is English
	public float localizedDpToPxMinus13(float dpValue) {		
		// At density 2, 162 dp becomes (162 - 13) * 2 = 298 px in English and 324 px otherwise.
		float density = 0.0f;
		float valueInPixels = 0.0f;
		
		try
		{
			Log.d("", "language ================ " + getActivity().getResources().getConfiguration().locale.getDisplayLanguage());
			
			if (getActivity().getResources().getConfiguration().locale.getDisplayLanguage().equals("English"))
				dpValue = dpValue - 13.0f;
			
			density = getActivity().getResources().getDisplayMetrics().density;
			valueInPixels = dpValue * density;
			Log.d("", "scale ====== " + density + ", px === " + valueInPixels);
		} catch (Exception ex) {}
		
		return valueInPixels;
	}
	
	public void shakeImageViews() {
		
		try {
			// Both images move by (-18, 18) dp after 1000 ms over 1500 ms, so they stay aligned.
			// Only imageView02 carries LessonTextStartListener.
			ViewPropertyAnimator.animate(imageView02).xBy(dpToPx(-18f)).yBy(dpToPx(18f)).setStartDelay(1000L).setDuration(1500L)
			.setListener(new LessonTextStartListener(this));

			ViewPropertyAnimator.animate(imageView03).xBy(dpToPx(-18f)).yBy(dpToPx(18f)).setStartDelay(1000L).setDuration(1500L)
					.setListener(new NoOpAnimatorListener(this));
		} catch (Exception ex) {}
	}
	
	public void fadeInImageView3() {
		
		try {
			// This fades the img_view_3 layout, not imageView03.
			Animation faidIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.faid_in);
			faidIn.setAnimationListener(new LessonTextEndListener(this));
			imgView3Layout.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeOutTrafficGreen() {
		
		try {
			// Holds for 1000 ms, then fades the green light to alpha 0 in 300 ms.
			ViewPropertyAnimator.animate(trafficGreenImage).alpha(0f).setStartDelay(1000L)
			.setDuration(300L)
			.setListener(new FadeOutCompleteListener(this));
		} catch (Exception ex) {}
	}
	
	public void spinCarWheels() {
		
		try {
			// Only the repeat mode is set; the repeat count stays 0, so each wheel turns once.
			// setDuration on the set gives both children 700 ms.
			ValueAnimator wheelAnimRotation1 = ObjectAnimator.ofFloat(carWheelImage1, "rotation", 0f, 360f);
	        ValueAnimator wheelAnimRotation2 = ObjectAnimator.ofFloat(carWheelImage2, "rotation", 0f, 360f);
	        wheelAnimRotation1.setRepeatMode(ValueAnimator.RESTART);
	        wheelAnimRotation2.setRepeatMode(ValueAnimator.RESTART);
	        wheelSpinAnimatorSet = new AnimatorSet();
	        wheelSpinAnimatorSet.playTogether(wheelAnimRotation1, wheelAnimRotation2);
			wheelSpinAnimatorSet.setDuration(700L).start();
		} catch (Exception ex) {}
	}
	
	public void spinCarWheelsRepeat() {
		
		try {
			// The same single 700 ms turn as spinCarWheels, kept in its own field.
			ValueAnimator wheelAnimRotation1 = ObjectAnimator.ofFloat(carWheelImage1, "rotation", 0f, 360f);
	        ValueAnimator wheelAnimRotation2 = ObjectAnimator.ofFloat(carWheelImage2, "rotation", 0f, 360f);
	        wheelAnimRotation1.setRepeatMode(ValueAnimator.RESTART);
	        wheelAnimRotation2.setRepeatMode(ValueAnimator.RESTART);
	        wheelSpinRepeatAnimatorSet = new AnimatorSet();
	        wheelSpinRepeatAnimatorSet.playTogether(wheelAnimRotation1, wheelAnimRotation2);
			wheelSpinRepeatAnimatorSet.setDuration(700L).start();
		} catch (Exception ex) {}
	}
			
	public void moveCarOnScreen() {
		
		try {
			// Moves the car right by 100 dp after 1000 ms, accelerating over 500 ms.
			ViewPropertyAnimator.animate(carLayout).xBy(dpToPx(100f))
			.setStartDelay(1000L)
			.setDuration(500L)
			.setInterpolator(new AccelerateInterpolator())
			.setListener(new CarWheelSpinListener(this));
		} catch (Exception ex) {}
	}
	
	public void fadeInMoneyLayout() {
		
		try {
			// Uses the activity itself as the context, where most other fades here use the
			// application context.
			Animation faidIn = AnimationUtils.loadAnimation(getActivity(), R.anim.faid_in);
			faidIn.setAnimationListener(new MoneyRevealListener(this));
			moneyLayout.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void fadeInMemoLayout() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity(), R.anim.faid_in);
			faidIn.setAnimationListener(new MemoRevealListener(this));
			memoLayout.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
	
	public void swingNeedleUp() {
		
		try {
			// Absolute rotation from -62 to 9 degrees over 8000 ms, about 8.9 degrees per second.
			ViewPropertyAnimator.animate(page3NeedleImage).rotation(9f)
			.setDuration(8000L)
			.setListener(new NeedleAnimationEndListener(this));
		} catch (Exception ex) {}
	}
	
	public void swingNeedleDown() {
		
		try {
			// Turns to -8 degrees over 1500 ms, a 17 degree drop if swingNeedleUp has finished at
			// 9.
			ViewPropertyAnimator.animate(page3NeedleImage).rotation(-8f)
			.setDuration(1500L)
			.setListener(new PageStepEndListener(this));
		} catch (Exception ex) {}
	}	
	
	public void swingNeedleMid() {
		
		try {
			// Turns to an absolute 5 degrees over 1500 ms.
			ViewPropertyAnimator.animate(page3NeedleImage).rotation(5f)
			.setDuration(1500L)
			.setListener(new PageStepEndListenerAlt(this));
		} catch (Exception ex) {}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the arguments set by newInstance; a fragment built any other way has no
		// arguments, and getArguments() is null here.
		pageIndex = getArguments().getInt("pageIndex");
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// The inflater and container must be stored before inflatePageLayout, and pageView must
		// exist before setupPage looks up views in it.
		this.inflater = inflater;
		this.container = container;
		
		Log.d("", "onCreateView ===================================");
		
		inflatePageLayout();
		setupPage();
		
		return pageView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// The endless wheel sets of pages 4 and 7 stop with the page's view; onCreateView starts them
	// again.
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (carRotateAnimatorSet != null)
			carRotateAnimatorSet.cancel();
		if (redBlueWheelAnimatorSet != null)
			redBlueWheelAnimatorSet.cancel();
	}
	
	public void fadeInPage3MemoLayout() {
		
		try {
			// Sets a 3600 ms start offset in code, so the memo starts fading in when the needle is
			// 3.6 s into its 8 s swing.
			Animation faidIn = AnimationUtils.loadAnimation(getActivity(), R.anim.faid_in_start_delay_long);
			faidIn.setStartOffset(3600L);
			faidIn.setAnimationListener(new AnimationEndShowListener(this));
			page3MemoLayout.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
			
	public void rotatePage4Wheels() {
		
		try {
			// Unlike spinCarWheels, these animators repeat forever, and the set's 2000 ms duration
			// gives each turn two seconds.
			ValueAnimator wheelAnimRotation1 = ObjectAnimator.ofFloat(begginerPage4WheelImage1, "rotation", 0f, 360f);
			ValueAnimator wheelAnimRotation2 = ObjectAnimator.ofFloat(begginerPage4WheelImage2, "rotation", 0f, 360f);
			wheelAnimRotation1.setRepeatMode(ValueAnimator.RESTART);
			wheelAnimRotation2.setRepeatMode(ValueAnimator.RESTART);
			wheelAnimRotation1.setRepeatCount(ValueAnimator.INFINITE);
			wheelAnimRotation2.setRepeatCount(ValueAnimator.INFINITE);
			
			carRotateAnimatorSet = new AnimatorSet();
			carRotateAnimatorSet.playTogether(wheelAnimRotation1, wheelAnimRotation2);
			carRotateAnimatorSet.setDuration(2000L);
			carRotateAnimatorSet.start();	
		} catch (Exception ex) {}
	}
	
	public void slidePage4CarLayout() {
		
		try {
			// Moves the car right by screenWidth + 280, both in raw pixels; with a 1080 px screen
			// that is 1360 px over 2000 ms.
			ViewPropertyAnimator.animate(begginerPage4CarLayout).xBy(screenWidth + 280f).setDuration(2000L)
			.setListener(new CarAnimationEndListener(this));
		} catch (Exception ex) {}
	
	}

	public void growPage4Graph() {
		
		try {
			// y(200f) is an absolute y of 200 px, not dp, reached after a 500 ms delay over 1000
			// ms.
			ViewPropertyAnimator.animate(begginerPage4GraphLayout).y(200f).setStartDelay(500L).setDuration(1000L)
			.setListener(new TransitionEndListener(this));
		} catch (Exception ex) {}
	}
	
	public void fadeInPage4ArrowAndMemo() {
		
		try {
			// Both Animation objects go into fields so clearAllAnimations can cancel them. The two
			// try blocks let the memo fade start even if the arrow fade fails.
			page4ArrowFade = AnimationUtils.loadAnimation(getActivity(), R.anim.faid_in);
			page4ArrowFade.setAnimationListener(new Page4ArrowRevealListener(this));
			begginerPage4ArrowImage.startAnimation(page4ArrowFade);
		} catch (Exception ex) {}
		
		try {
			page4MemoFade = AnimationUtils.loadAnimation(getActivity(), R.anim.faid_in);
			page4MemoFade.setAnimationListener(new Page4MemoRevealListener(this));
			begginerPage4MemoLayout.startAnimation(page4MemoFade);
		} catch (Exception ex) {}
	}
					
	// All four wheels of the red and blue cars are in one set, so the single cancel() in
	// onDestroyView reaches all of them.
	public void spinPage7Wheels() {
		
		try {
			ValueAnimator blueWheelAnimOne = ObjectAnimator.ofFloat(begginerPage7BlueCarWheelImage1, "rotation", 0f, 360f);
	        blueWheelAnimOne.setRepeatCount(ValueAnimator.INFINITE);
	        blueWheelAnimOne.setRepeatMode(ValueAnimator.RESTART);
	        ValueAnimator blueWheelAnimTwo = ObjectAnimator.ofFloat(begginerPage7BlueCarWheelImage2, "rotation", 0f, 360f);
	        blueWheelAnimTwo.setRepeatCount(ValueAnimator.INFINITE);
	        blueWheelAnimTwo.setRepeatMode(ValueAnimator.RESTART);
	        ValueAnimator redWheelAnimOne = ObjectAnimator.ofFloat(begginerPage7RedCarWheelImage1, "rotation", 0f, 360f);
	        redWheelAnimOne.setRepeatCount(ValueAnimator.INFINITE);
	        redWheelAnimOne.setRepeatMode(ValueAnimator.RESTART);
	        ValueAnimator redWheelAnimTwo = ObjectAnimator.ofFloat(begginerPage7RedCarWheelImage2, "rotation", 0f, 360f);
	        redWheelAnimTwo.setRepeatCount(ValueAnimator.INFINITE);
	        redWheelAnimTwo.setRepeatMode(ValueAnimator.RESTART);
	        
	        redBlueWheelAnimatorSet = new AnimatorSet();
	        redBlueWheelAnimatorSet.playTogether(blueWheelAnimOne, blueWheelAnimTwo, redWheelAnimOne, redWheelAnimTwo);
	        redBlueWheelAnimatorSet.start();
		} catch (Exception ex) {}
	}
	
	public void slideBlueCar() {
		
		try {
			Log.d("", "blueCarWidth/2 ==== " + (blueCarWidth / 2));
			// Slides the blue car to an absolute x of 110 dp over 3000 ms. blueCarWidth appears
			// only in the log line.
			ViewPropertyAnimator.animate(begginerPage7BlueCarLayout).x(dpToPx(110f)).setDuration(3000L)
			.setListener(new NoOpAnimatorListener(this));
		} catch (Exception ex) {}
	}
	
	public void slideRedCar() {
		
		try {
			Log.d("", "blueCarWidth/2 ==== " + (blueCarWidth / 2));
			// The red car goes to the same x of 110 dp over the same 3000 ms.
			ViewPropertyAnimator.animate(begginerPage7RedCarLayout).x(dpToPx(110f)).setDuration(3000L)
			.setListener(new RedCarSlideBackListener(this));
		} catch (Exception ex) {}
	}
	
	public void slideRedCarBack() {
		
		try {
			Log.d("", "blueCarWidth/2 ==== " + (blueCarWidth / 2));
			// After 1000 ms, the red car moves back to x = 10 dp over 4000 ms, 100 dp left of
			// where slideRedCar leaves it.
			ViewPropertyAnimator.animate(begginerPage7RedCarLayout).x(dpToPx(10f)).setStartDelay(1000L).setDuration(4000L)
			.setListener(new CarArrivedCheckListener(this));
		} catch (Exception ex) {}
	}
	
	public void fadeInPage7Arrow() {
		
		try {
			Animation faidIn = AnimationUtils.loadAnimation(getActivity(), R.anim.faid_in);
			// A 500 ms start offset delays the arrow fade.
			faidIn.setStartOffset(500L);
			faidIn.setAnimationListener(new Page7ArrowRevealListener(this));
			begginerPage7ArrowLayout.startAnimation(faidIn);
		} catch (Exception ex) {}
	}
				
	// Rotation setup is the same as spinPage7Wheels. The set is kept in page8WheelAnimatorSet so
	// the slow and fast rotations can call cancel() on it before they begin.
	public void spinPage8Wheels() {
		
		try {
			ValueAnimator wheelAnimOne = ObjectAnimator.ofFloat(begginerPage8WheelImage1, "rotation", 0f, 360f);
	        wheelAnimOne.setRepeatCount(ValueAnimator.INFINITE);
	        wheelAnimOne.setRepeatMode(ValueAnimator.RESTART);
	        ValueAnimator wheelAnimTwo = ObjectAnimator.ofFloat(begginerPage8WheelImage2, "rotation", 0f, 360f);
	        wheelAnimTwo.setRepeatCount(ValueAnimator.INFINITE);
	        wheelAnimTwo.setRepeatMode(ValueAnimator.RESTART);
	        
	        page8WheelAnimatorSet = new AnimatorSet();
	        page8WheelAnimatorSet.playTogether(wheelAnimOne, wheelAnimTwo);
	        page8WheelAnimatorSet.start();
		} catch (Exception ex) {}
	}
	
}
