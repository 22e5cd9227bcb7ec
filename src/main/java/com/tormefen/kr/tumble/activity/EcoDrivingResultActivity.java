/*
 * Shows the result of one recorded drive across four tabs and reports the drive to a server.
 * onCreate reads the drive, its event list, the grade record and the counters from the launching
 * intent. It then fills the summary header, inflates the first tab and sends the drive list unless
 * the drive is already marked synced. onResume draws the route and the event markers on the map.
 * The grade, time and ranking tabs are inflated from view stubs and bound the first time each one
 * is selected; the ranking tab loads rankings and offers Twitter and Facebook login, whose
 * outcomes come back through saveLoginAccount, onLoginFailure and onActivityResult. The static
 * builders turn the drive data into pipe-separated strings for upload.
 */
package com.tormefen.kr.tumble.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apptools.lib.common.network.HttpRequest;
import com.common.library.core.log.LogUtil;
import com.facebook.Session;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.EcoDrivingDetailDialogFragment;
import com.tormefen.kr.tumble.dialog.LoginDialog;
import com.tormefen.kr.tumble.dialog.NetworkErrorDialog;
import com.tormefen.kr.tumble.manager.RankListParser;
import com.tormefen.kr.tumble.model.EcoDrivingResult;
import com.tormefen.kr.tumble.model.Event;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.model.Tumble2Data;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.storage.Tumble2Database;
import com.tormefen.kr.tumble.util.DisplayFormat;
import com.tormefen.kr.tumble.util.GradeUtils;
import com.tormefen.kr.tumble.util.SessionUtils;
import com.tormefen.kr.tumble.util.UserInfoRequests;
import com.tormefen.kr.tumble.view.KiaFontMediumTextView;
import com.tormefen.kr.tumble.view.PiechartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import twitter4j.auth.RequestToken;

/**
 * The intent extras tumble2Data, events, record and ecoDrivingResult must all be present, because
 * onCreate, onResume and the tab binders read them without null checks.
 */
public class EcoDrivingResultActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Stubs for the four tab bodies. Each is inflated at most once; after that, findViewById finds
	 * the tab's layout, and changeTab only toggles its visibility.
	 */
	private ViewStub tab1Stub, tab2Stub, tab3Stub, tab4Stub;
	/**
	 * currentTabView is the tab body now shown and is set before changeTab can run, because
	 * onCreate inflates tab 1. tabBackgroundView gets a different background drawable for each
	 * tab.
	 */
	private View currentTabView, tabBackgroundView;
	/**
	 * Label colours for the selected and unselected result tabs, parsed once for each activity
	 * instance.
	 */
	private final int selectedTabColor = Color.parseColor("#348A8C");
	private final int unselectedTabColor = Color.parseColor("#757575");

	//Eco-driving ranking >>
		ImageButton domesticRankingButton, globalRankingButton;
		/**
		 * Ranking controls are assigned only in initRankingTab, so they stay null until the fourth
		 * tab has been opened.
		 */
		private ImageButton calculateRankingButton, twitterLoginButton, facebookLoginButton;
		KiaFontMediumTextView domesticRankingText, globalRankingText;
		private KiaFontMediumTextView loginDescText;
		private LinearLayout loginButtonsLayout;
		private ListView rankingListView;
		
		/**
		 * Seven ranking category tabs. selectDefaultRankingTab selects the first one, and
		 * resetRankingTabs clears all seven.
		 */
		ImageButton rankingTab1Button, rankingTab2Button, rankingTab3Button, rankingTab4Button, rankingTab5Button, rankingTab6Button, rankingTab7Button;

		KiaFontMediumTextView rankingTab1Text, rankingTab2Text, rankingTab3Text, rankingTab4Text, rankingTab5Text, rankingTab6Text, rankingTab7Text;
		EcoDrivingRankingAdapter rankingAdapter;
		ArrayList rankingItems = new ArrayList();
		/**
		 * Sent as the country and flag parameters with every loadRankings request. initRankingTab
		 * resets flagCode to "0" before the first load.
		 */
		String countryCode = "1";
		String flagCode = "0";

		ProgressDialog progressDialog;

		/**
		 * Replaced by a new dialog in each login method. saveLoginAccount and onLoginFailure
		 * dereference it, so one of those methods must have run first.
		 */
		private LoginDialog loginDialog;
		RequestToken twitterRequestToken;
		
		/**
		 * Read from SessionUtils in onCreate and again in initRankingTab. saveLoginAccount writes
		 * the login details onto this same object.
		 */
		private UserProfile userAccount;
		
		/**
		 * events feeds both the map route in onResume and the extras passed to MapActivity; record
		 * and ecoResult feed the grade, time and upload data.
		 */
		private ArrayList<Event> events;
		private Record record;
		private EcoDrivingResult ecoResult;
		/**
		 * markersAdded becomes true as soon as onResume has processed at least one event point.
		 */
		boolean markersAdded, mapRouteReady;
		private Tumble2Data tumbleData;
		GoogleMap googleMap;
	   /**
	    * Grows with every event position in onResume, so it spans the whole drawn route.
	    */
	   LatLngBounds.Builder routeBounds;
		/**
		 * Raised by requestDriveList; markDriveSynced writes the synced state only while it is
		 * true.
		 */
		private boolean driveListLoading;
		private Tumble2Database database;
		
		/**
		 * One listener instance, built on this activity, shared by every ranking button that
		 * initRankingTab wires up.
		 */
		private View.OnClickListener tabClickListener = new RankingClickListener(this);
		
		/**
		 * Delegates parsing of a ranking response string to RankListParser and returns its list
		 * untyped.
		 */
		ArrayList parseRankings(String jsonString)
		{
			return new RankListParser().getRankList(jsonString);
		}	
		
		
		/**
	    * UserProfile 정보를 새로 업데이트 및 저장한다.
	    * 
	    * @param profile	UserProfile
	    */
	    void saveLoginAccount(UserProfile profile) {
	        // Only these fields are copied onto the existing userAccount, so any other state it
	        // holds, such as the car model, is kept.
	        userAccount.setEmail(profile.getEmail());
	        userAccount.setId(profile.getId());
	        userAccount.setLoginType(profile.getLoginType());
	        userAccount.setName(profile.getName());
	        // The device id comes from this device's hash rather than from the incoming profile.
	        userAccount.setDeviceId(UserProfile.getDeviceIdHash(getApplicationContext()));
	        userAccount.login(true);
	        SessionUtils.saveState(this);//save
	        SessionUtils.getUser(this);
	        //updage default flag
	        UserInfoRequests.updateDefaultFlags(getApplicationContext(), UserProfile.getDeviceIdHash(EcoDrivingResultActivity.this),
					SessionUtils.getUser(EcoDrivingResultActivity.this).getId(), "1");
	        // Shows the login outcome in the dialog opened by loginWithTwitter or
	        // loginWithFacebook, passing this activity's intent.
	        loginDialog.showLoginResult(getIntent());
	        // loginDescText and loginButtonsLayout are assigned only in initRankingTab.
	        // This method therefore needs the ranking tab to have been opened, and loginDialog
	        // needs one of the login methods to have run.
	        if(SessionUtils.isLoggedIn(this)) {
	        	//show ranking info
	        	loginDescText.setVisibility(View.GONE);
	    		loginButtonsLayout.setVisibility(View.GONE);
	        }
	    }

	    /**
	     * 로그인 실패처리 함수
	     * @param target 로그인 startActivityForResult target
	     * @param errorMsg 에러 메시지
	     */
	    final void onLoginFailure(String target, String errorMsg) {
	        // The login dialog is dismissed on every failure, including a plain logout.
	        loginDialog.dismiss();
	        LogUtil.log(target + " 로그인 실패 target=" + target + ", message=" + errorMsg);
	        if (!(errorMsg.equalsIgnoreCase("LOGOUT"))) {	// 정상적인 LOGOUT이 아닌경우에만 팝업 보여줌.
	        	// Any other message, such as the "Login Failure" passed from onActivityResult,
	        	// opens a network error dialog shown with an empty tag.
	        	NetworkErrorDialog errorDialog = new NetworkErrorDialog();
	        	errorDialog.show(getSupportFragmentManager(), "");
	        }
	    }
	    
	/**
	 * Written true by requestDriveList and read by markDriveSynced to decide whether to mark the
	 * trip as synced.
	 */
	final void setDriveListLoading(boolean loading) {
		this.driveListLoading = loading;
	}

	private boolean isDriveListLoading() {
		return driveListLoading;
	}
	
	/**
	 * Sends a request to upload the current drive's data
	 */
	private void requestDriveList() {//driveList_Reg
		// A trip whose isSynced is 1 is never sent again. For any other value, the request is made
		// and the trip is marked synced in the local database once the server has taken it.
		if (tumbleData.getIsSynced() == 1) {
			return;
		}
		// The flag is raised before the request goes out, so a later markDriveSynced call will
		// persist the synced state for this trip.
		setDriveListLoading(true);
		ArrayList params = new ArrayList();
		// The whole drive is sent as a single parameter named DriveList, whose value is the
		// ten-field string from buildDriveListParams.
		params.add(new Pair("DriveList", buildDriveListParams(this, tumbleData)));

		// Sent as a GET request, with two callbacks built on this activity: DriveListCallback for
		// the response, and QuietResultCallback.
		HttpRequest.execute3("https://drive-service.example/driveList_Reg.aspx", "GET",
				params, new DriveListCallback(this), new QuietResultCallback(
						this));
	}

	/**
	 * Called by DriveSummaryCallback when the server has taken the drive summary.
	 */
	final void markDriveSynced() {
		// Does nothing unless requestDriveList raised the loading flag in this activity instance.
		if (isDriveListLoading()) {
			// The row is updated by trip id in the local database first, so the synced state
			// outlasts this activity.
			database.updateSyncedFlag(tumbleData.getTripId(), true);
			// A restart after a login carries this intent: it must not send the drive again.
			tumbleData.setIsSynced(1);
			getIntent().putExtra("tumble2Data", tumbleData);
		}
	}

	/**
	 * @return the eco-driving result fields joined with '|'
	 */
	final String buildUploadData() {
		// Instance form of the builder, fed with the three model objects read from the intent.
		return buildUploadData(this, tumbleData, ecoResult, record);
	}

	/**
	 * Also used by SyncProgressDialog for drives read back from the database.
	 */
	public static String buildUploadData(FragmentActivity activity, Tumble2Data tumbleData, EcoDrivingResult ecoResult, Record record) {
		// A '|' separator is appended before every field after the first, even when a value is
		// left out, so each field keeps its position. The order is: device hash, drive id, six
		// grade strings, the idle counter, then derived ratios, raw counters, time totals, road
		// distances, the total grade and a timestamp.
		StringBuilder builder = new StringBuilder();
		builder.append(UserProfile.getDeviceIdHash(activity)).append("|");//단말기 아이디
		builder.append(ecoResult.getTumble2Id());//드라이브 아이디
		
		//등급 ============
		builder.append("|");
		builder.append(record.getQuickStartGrade());//급출발 등급 문자
		
		builder.append("|");
		builder.append(record.getQuickAccelGrade());//급가속 등급 문자
		
		builder.append("|");
		builder.append(record.getOverSpeedGrade());//과속
		
		builder.append("|");
		builder.append(record.getQuickStopGrade());//급정지
		
		builder.append("|");
		builder.append(record.getQuickDeaccelGrade());//급감속
		
		builder.append("|");
		builder.append(record.getRegularSpeedGrade());//정속주행
		
		//Engine Idle
		builder.append("|");
		// The raw idle counter; the next field turns it into a share of the drive duration.
		builder.append(ecoResult.getEngineIdleCounter());
		
		builder.append("|");
		// A zero duration leaves this field empty instead of dividing by zero.
		if (tumbleData.getDuration() != 0)
		{
			// The 100L forces long arithmetic, so multiplying by 1000 cannot overflow int.
			// Example: an idle counter of 60 and a duration of 600000 ms give 100*60*1000/600000 =
			// 10.
			builder.append((int) (100L * ecoResult.getEngineIdleCounter() * 1000 / tumbleData
					.getDuration()));
		}
		
		builder.append("|"); 
		// Quick starts as a rounded percentage of all starts; zero starts leave the field empty.
		// Example: 3 of 12 starts gives round(0.25*100) = 25.
		if (ecoResult.getStartCounter() != 0)
		{
			builder.append(Math.round((float) ecoResult.getQuickStartCounter() / ecoResult.getStartCounter() * 100f));
		}
		

		builder.append("|");
		// The same ratio for quick stops over all stops. Example: 2 of 7 stops gives round(28.57)
		// = 29.
		if (ecoResult.getStopCounter() != 0)
		{
			builder.append(Math.round((float) ecoResult.getQuickStopCounter() / ecoResult.getStopCounter() * 100f));
		}
		
		//급출발
		builder.append("|");
		builder.append(ecoResult.getQuickStartCounter());
		builder.append("|");
		builder.append(ecoResult.getQuickStopCounter());
		
		builder.append("|");
		builder.append(ecoResult.getStartCounter());
		
		builder.append("|");
		builder.append(ecoResult.getStopCounter());
		
		//급가속
		builder.append("|");
		builder.append(ecoResult.getQuickAccelerationHighCounter());
		builder.append("|");
		builder.append(ecoResult.getQuickAccelerationMediumCounter());
		builder.append("|");
		builder.append(ecoResult.getQuickAccelerationLowCounter());
		builder.append("|");
		builder.append((int) (ecoResult.getQuickAccelerationDistance()));
		builder.append("|");
		builder.append((int) (ecoResult.getQuickAccelerationDistance()));
		builder.append("|");
		builder.append((int) (ecoResult.getQuickAccelerationDistance()));
		
		//급감속
		builder.append("|");
		builder.append(ecoResult.getQuickDecelerationHighCounter());
		builder.append("|");
		builder.append(ecoResult.getQuickDecelerationMediumCounter());
		builder.append("|");
		builder.append(ecoResult.getQuickDecelerationLowCounter());
		builder.append("|");
		builder.append((int) (ecoResult.getQuickDecelerationDistance()));
		builder.append("|");
		builder.append((int) (ecoResult.getQuickDecelerationDistance()));
		builder.append("|");
		builder.append((int) (ecoResult.getQuickDecelerationDistance()));
		
		//정속
		builder.append("|");
		builder.append(ecoResult.getRegularSpeedCounter());		
		builder.append("|");
		builder.append(ecoResult.getRegularSpeedCounter());
		builder.append("|");
		builder.append(ecoResult.getRegularSpeedCounter());
		builder.append("|");
		builder.append((int) (ecoResult.getRegularSpeedBestDistance()));
		builder.append("|");
		builder.append((int) (ecoResult.getRegularSpeedHighDistance()));
		builder.append("|");
		builder.append((int) (ecoResult.getRegularSpeedLowDistance()));

		//과속
		builder.append("|");
		builder.append(ecoResult.getOverSpeedCounter());
		builder.append("|");
		builder.append(ecoResult.getOverSpeedCounter());
		builder.append("|");
		builder.append(ecoResult.getOverSpeedCounter());
		builder.append("|");
		builder.append((int) (ecoResult.getOverSpeedHighDistance()));
		builder.append("|");
		builder.append((int) (ecoResult.getOverSpeedMediumDistance()));
		builder.append("|");
		builder.append((int) (ecoResult.getOverSpeedLowDistance()));
		
		builder.append("|");
		// This field is the duration in seconds minus idle, over-speed and regular-speed seconds
		// (one second per tick). Example: 600000 ms, idle 60, over-speed 20 and regular 30 give
		// 600 - 60 - 20 - 30 = 490.
		builder.append(tumbleData.getDuration() / 1000
				- ecoResult.getEngineIdleCounter()
				- ecoResult.getOverSpeedCounter()
				- ecoResult.getRegularSpeedCounter());
		//상태 합 - 정속 시간(초)
		builder.append("|");
		builder.append(ecoResult.getRegularSpeedCounter());

		//급출발 급가속 시간
		builder.append("|");
		// Each quick start or quick acceleration event counts as two seconds, matching the 2000 ms
		// per event used in bindTimeTab. Example: 3 starts plus 2 accelerations give (3+2)*2 = 10.
		builder.append((ecoResult.getQuickStartCounter() + ecoResult.getQuickAccelerationHighCounter() + ecoResult.getQuickAccelerationMediumCounter() + ecoResult.getQuickAccelerationLowCounter()) * 2);
		
		builder.append("|");
		// Quick stops and decelerations are likewise counted at two seconds each.
		builder.append((ecoResult.getQuickStopCounter() + ecoResult.getQuickDecelerationHighCounter() + ecoResult.getQuickDecelerationMediumCounter() + ecoResult.getQuickDecelerationLowCounter()) * 2);//급감속,급정지
		
		builder.append("|");
		// Over-speed counts one second per tick, as in the remainder field above.
		builder.append(ecoResult.getOverSpeedCounter() * 1);//과속
		
		//나머지
		builder.append("|");//도로별 주행거리
		// Each road-type field multiplies the trip distance by that road's share and truncates the
		// result to int. The shares are the same uphill, flat and downhill values shown in the
		// onCreate header.
		builder.append((int) (tumbleData.getDistance() * tumbleData.getUphill()));
		
		builder.append("|");
		builder.append((int) (tumbleData.getDistance() * tumbleData.getFlat()));
		
		builder.append("|");
		builder.append((int) (tumbleData.getDistance() * tumbleData.getDownhill()));
		
		builder.append("|");
		builder.append(record.getTotalGrade());//Copy of eco-driving result Grade(tab1)
		
		builder.append("|");
		// Ends with the time the string was built, so two builds for the same drive differ in this
		// last field.
		builder.append(DisplayFormat.currentTimestamp());
		
		return builder.toString();
	}

	/**
	 * Builds the pipe-separated drive data sent to driveList_Reg.
	 */
	public static String buildDriveListParams(FragmentActivity activity, Tumble2Data tumbleData) {
		// Needs a session user: its id and car model are read with no null check on the user
		// object itself.
		UserProfile user = SessionUtils.getUser(activity);
		StringBuilder builder = new StringBuilder();

		// 1
		builder.append(tumbleData.getTripId());

		// 2
		builder.append("|");
		// Null or zero values leave their field empty but keep the separator, so the server always
		// receives ten positions.
		if (tumbleData.getDate() != null) {
			builder.append(tumbleData.getDate());
		}

		// 3
		builder.append("|");
		if (tumbleData.getDistance() != 0) {
			// The distance is truncated to a whole number before sending.
			builder.append((int) tumbleData.getDistance());
		}

		builder.append("|");
		if (tumbleData.getStartAddress() != null) {
			builder.append(tumbleData.getStartAddress());
		}

		builder.append("|");
		if (tumbleData.getEndAddress() != null) {
			builder.append(tumbleData.getEndAddress());
		}

		// 6
		builder.append("|");
		if (tumbleData.getDuration() != 0) {
			builder.append(tumbleData.getDuration());
		}

		// 7
		builder.append("|");
		// A synced value of 0 is sent as an empty field and any other value as its number.
		// requestDriveList only reaches this builder when the value is not 1.
		if (tumbleData.getIsSynced() != 0) {
			builder.append(tumbleData.getIsSynced());
		}

		// 8
		builder.append("|");
		if (UserProfile.getDeviceIdHash(activity) != null) {
			builder.append(UserProfile.getDeviceIdHash(activity));
		}

		builder.append("|");
		if (user.getId() != null) {
			builder.append(user.getId());
		}

		// 10
		builder.append("|").append(user.getCarModel());

		// The car model is appended unconditionally as an int, so the last field is never empty.
		return builder.toString();
	}
	
	
	/**
	 * Fills the grade tab once its stub is inflated: the total grade image, six grade strings, a
	 * marker on the weakest categories, a character image and a composed assessment text. It must
	 * run only after layout_tab_2 exists, which changeTab ensures before calling it.
	 */
	private void bindGradeTab() {
		((ImageView) findViewById(R.id.layout_tab_2_grade))
				.setImageResource(GradeUtils.gradeToDrawable(record
						.getTotalGrade()));

		final TextView quickStartGrade = (TextView) findViewById(R.id.layout_tab_2_grade_quick_start);
		quickStartGrade.setText(record.getQuickStartGrade());

		final TextView quickAccelerationGrade = (TextView) findViewById(R.id.layout_tab_2_grade_quick_acceleration);
		quickAccelerationGrade.setText(record.getQuickAccelGrade());

		final TextView quickStopGrade = (TextView) findViewById(R.id.layout_tab_2_grade_quick_stop);
		quickStopGrade.setText(record.getQuickStopGrade());

		final TextView quickDecelerationGrade = (TextView) findViewById(R.id.layout_tab_2_grade_quick_deceleration);
		quickDecelerationGrade.setText(record.getQuickDeaccelGrade());

		final TextView regularlySpeedGrade = (TextView) findViewById(R.id.layout_tab_2_grade_regularly_speed);
		regularlySpeedGrade.setText(record.getRegularSpeedGrade());

		final TextView overSpeedGrade = (TextView) findViewById(R.id.layout_tab_2_grade_over_speed);
		overSpeedGrade.setText(record.getOverSpeedGrade());

		// Grades are converted to scores so they can be compared. The six scores are copied into
		// named locals before sorting because Arrays.sort reorders the array in place.
		final int[] gradePoints = new int[6];
		gradePoints[0] = GradeUtils.gradeToScore(record.getQuickStartGrade());
		gradePoints[1] = GradeUtils.gradeToScore(record.getQuickAccelGrade());
		gradePoints[2] = GradeUtils.gradeToScore(record.getQuickStopGrade());
		gradePoints[3] = GradeUtils.gradeToScore(record.getQuickDeaccelGrade());
		gradePoints[4] = GradeUtils.gradeToScore(record.getRegularSpeedGrade());
		gradePoints[5] = GradeUtils.gradeToScore(record.getOverSpeedGrade());

		int quickStartRecord = gradePoints[0];
		int quickAccelerationRecord = gradePoints[1];
		int quickStopRecord = gradePoints[2];
		int quickDecelerationRecord = gradePoints[3];
		int regularSpeedRecord = gradePoints[4];
		int overSpeedRecord = gradePoints[5];
		Arrays.sort(gradePoints);
		// After the ascending sort, the first element is the lowest score.
		int grade = gradePoints[0];
		// When every category scores 100, no marker is shown. Otherwise each category tying for
		// the lowest score makes child 3 of its row visible. Example: scores 100, 85, 70, 100, 70,
		// 100 mark quick stop and regular speed.
		if (grade != 100) {
			if (quickStartRecord == grade) {
				((RelativeLayout) quickStartGrade.getParent()).getChildAt(3)
						.setVisibility(View.VISIBLE);
			}
			if (quickAccelerationRecord == grade) {
				((RelativeLayout) quickAccelerationGrade.getParent())
						.getChildAt(3).setVisibility(View.VISIBLE);
			}
			if (quickStopRecord == grade) {
				((RelativeLayout) quickStopGrade.getParent()).getChildAt(3)
						.setVisibility(View.VISIBLE);
			}
			if (quickDecelerationRecord == grade) {
				((RelativeLayout) quickDecelerationGrade.getParent())
						.getChildAt(3).setVisibility(View.VISIBLE);
			}
			if (regularSpeedRecord == grade) {
				((RelativeLayout) regularlySpeedGrade.getParent()).getChildAt(3)
						.setVisibility(View.VISIBLE);
			}
			if (overSpeedRecord == grade) {
				((RelativeLayout) overSpeedGrade.getParent()).getChildAt(3)
						.setVisibility(View.VISIBLE);
			}
		}
		
		ImageView characterImageView = (ImageView) findViewById(R.id.layout_tab_2_character_image);
		// The character image depends on the session user's car model, not on anything in the
		// drive.
		characterImageView.setImageResource(CharacterType.fromValue(SessionUtils.getUser(this).getCarModel()).getImageResId());
		
		
		final StringBuilder assessmentAppender = new StringBuilder();
		
		//B이하 
		boolean acceleration = false, decceleration = false, regularSpeed = false, overSpeed = false;
		// A score at or below this threshold sets its group's flag. Quick start and quick
		// acceleration share one flag, and so do quick stop and quick deceleration.
		int granularity = 80;
		
		if (quickStartRecord <= granularity
				|| quickAccelerationRecord <= granularity) {
			acceleration = true;
		}
		if (quickStopRecord <= granularity
				|| quickDecelerationRecord <= granularity) {
			decceleration = true;
		}
		if (regularSpeedRecord <= granularity) {
			regularSpeed = true;
		}
		if (overSpeedRecord <= granularity) {
			overSpeed = true;
		}

		// Whenever at least one flag is set, the four flags choose exactly one of fifteen combined
		// messages, so only one leading paragraph is written. Example: with only the acceleration
		// and over-speed flags set, assessment_b_under_1_4 is chosen.
		if (acceleration) {// 급출발 or 급가속
			if (decceleration) {// 급정지 or 급감속
				if (regularSpeed) {// 정속
					if (overSpeed) {// 과속
						assessmentAppender
								.append(getString(R.string.assessment_b_under_1_2_3_4));
					} else {
						assessmentAppender
								.append(getString(R.string.assessment_b_under_1_2_3));
					}
				} else {// 정속 아닐때
					if (overSpeed) {// 과속
						assessmentAppender
								.append(getString(R.string.assessment_b_under_1_2_4));
					} else {// 과속아닐때
						assessmentAppender
								.append(getString(R.string.assessment_b_under_1_2));
					}
				}
			} else {// 급정지 or 급감속 아닐때
				if (regularSpeed) {// 정속
					if (overSpeed) {// 과속
						assessmentAppender
								.append(getString(R.string.assessment_b_under_1_3_4));
					} else {
						assessmentAppender
								.append(getString(R.string.assessment_b_under_1_3));
					}
				} else {// 정속 아닐때
					if (overSpeed) {// 과속
						assessmentAppender
								.append(getString(R.string.assessment_b_under_1_4));
					} else {// 과속아닐때
						assessmentAppender
								.append(getString(R.string.assessment_b_under_1));
					}
				}
			}
		} else {// 급출발 or 급가속 아닐때
			if (decceleration) {// 급정지 or 급감속
				if (regularSpeed) {// 정속
					if (overSpeed) {// 과속
						assessmentAppender
								.append(getString(R.string.assessment_b_under_2_3_4));
					} else {
						assessmentAppender
								.append(getString(R.string.assessment_b_under_2_3));
					}
				} else {// 정속 아닐때
					if (overSpeed) {// 과속
						assessmentAppender
								.append(getString(R.string.assessment_b_under_2_4));
					} else {// 과속아닐때
						assessmentAppender
								.append(getString(R.string.assessment_b_under_2));
					}
				}
			} else {// 급정지 or 급감속 아닐때
				if (regularSpeed) {// 정속
					if (overSpeed) {// 과속
						assessmentAppender
								.append(getString(R.string.assessment_b_under_3_4));
					} else {
						assessmentAppender
								.append(getString(R.string.assessment_b_under_3));
					}
				} else {// 정속 아닐때
					if (overSpeed) {// 과속
						assessmentAppender
								.append(getString(R.string.assessment_b_unser_4));
					} else {// 과속아닐때//B+
						// With no flag set, a score of exactly 85 anywhere is checked first. The
						// all-100 message therefore needs all six scores to be 100, and any other
						// mix gets assessment_a.
						if (quickStartRecord == 85 || quickAccelerationRecord == 85 || quickStopRecord == 85 || quickDecelerationRecord == 85 ||regularSpeedRecord == 85 ||overSpeedRecord == 85 ) {							
							assessmentAppender
							.append(getString(R.string.assessment_b_plus));
						}
						else {			
							if (quickStartRecord == 100 && quickAccelerationRecord == 100 && quickStopRecord == 100 && quickDecelerationRecord == 100 &&
									regularSpeedRecord == 100 && overSpeedRecord == 100) {	
								//ALL A+
								assessmentAppender
								.append(getString(R.string.assessment_all_a_plus));
							}
							else {
								assessmentAppender
								.append(getString(R.string.assessment_a));
							}
							
						}
					
					}
				}
			}
		}	
		// 오르막+내리막
		if (tumbleData.getUphill() >= 30) {
			// Uphill and downhill shares of 30 or more each add their own paragraph after a blank
			// line, and both can apply to one drive.
			assessmentAppender.append('\n').append('\n').append(getString(R.string.assessment_uphill));
		}
		if (tumbleData.getDownhill() >= 30) {
			assessmentAppender.append('\n').append('\n').append(getString(R.string.assessment_downhill));
		}

		// An average speed of 40 or less adds one more paragraph. The value compared is the stored
		// average, not the mile figure onCreate may display.
		if(tumbleData.getAverageSpeed() <= 40) {
			assessmentAppender.append('\n').append('\n').append(getString(R.string.assessment_under_40));
		}
		
		
		((TextView) findViewById(R.id.layout_tab_2_text_assessment))
		.setText(assessmentAppender.toString());
				                
		
		//eco tip events
		findViewById(R.id.eco_tip1).setOnClickListener(this);
		findViewById(R.id.eco_tip2).setOnClickListener(this);
		findViewById(R.id.eco_tip3).setOnClickListener(this);
		findViewById(R.id.eco_tip4).setOnClickListener(this);
		findViewById(R.id.eco_tip5).setOnClickListener(this);
		findViewById(R.id.eco_tip6).setOnClickListener(this);
	}

	/**
	 * Splits the drive duration into six parts for the time tab and its pie chart. Regular speed,
	 * quick start and acceleration, quick stop and deceleration, over-speed and engine idle are
	 * derived from counters, and normal driving gets whatever remains.
	 */
	private void bindTimeTab() {
		long totalTime = tumbleData.getDuration();
		// A zero duration is replaced by 1 ms so that the percentage divisions below never divide
		// by zero.
		if (totalTime == 0) {
			totalTime = 1;
		}
		long normalTime, regularlySpeedTime, quickStartNAccelerationTime, quickStopNDecelerationTime, overSpeedTime, engineIdleTime;
		int normalPercentageResult, regularlySpeedPercentageResult, quickStartNAccelerationPercentageResult, quickStopNDecelerationPercentageResult, overSpeedPercentageResult, engineIdlePercentageResult;

		// 정속주행 시간
		regularlySpeedTime = ecoResult.getRegularSpeedCounter() * 1000;

		// 급가속+급출발 시간
		quickStartNAccelerationTime = (ecoResult.getQuickStartCounter()
				+ ecoResult.getQuickAccelerationHighCounter()
				+ ecoResult.getQuickAccelerationMediumCounter() + ecoResult
				.getQuickAccelerationLowCounter()) * 2000;//MINISECOND

		// 급감속 + 급정지
		quickStopNDecelerationTime = (ecoResult.getQuickStopCounter()
				+ ecoResult.getQuickDecelerationHighCounter()
				+ ecoResult.getQuickDecelerationMediumCounter() + ecoResult
				.getQuickDecelerationLowCounter()) * 2000;

		// 과속시간
		overSpeedTime = ecoResult.getOverSpeedCounter() * 1000;

		// Regular speed, over-speed and idle count 1000 ms per tick, while each quick start,
		// acceleration, stop or deceleration event counts 2000 ms, as in buildUploadData.
		engineIdleTime = ecoResult.getEngineIdleCounter() * 1000;

		// 퍼센테이지 구하기
		regularlySpeedPercentageResult = (int) (100L * regularlySpeedTime / (double) totalTime);
		// Each share is computed in double and truncated by the int cast. Example: 5 quick events
		// in a 600000 ms drive give 10000 ms, and 100*10000/600000 = 1.67, which is shown as 1%.
		quickStartNAccelerationPercentageResult = (int) (100L
				* quickStartNAccelerationTime / (double) totalTime);
		quickStopNDecelerationPercentageResult = (int) (100L
				* quickStopNDecelerationTime / (double) totalTime);
		overSpeedPercentageResult = (int) (100L * overSpeedTime / (double) totalTime);
		engineIdlePercentageResult = (int) (100L * engineIdleTime / (double) totalTime);

		// Normal driving takes the leftover percentage, so the six displayed percentages always
		// add up to 100 and absorb the fractions lost to truncation. Example: shares of 20, 1, 2,
		// 3 and 10 leave 64 for normal driving.
		normalPercentageResult = 100 - regularlySpeedPercentageResult
				- quickStartNAccelerationPercentageResult
				- quickStopNDecelerationPercentageResult
				- overSpeedPercentageResult - engineIdlePercentageResult;
		// 일반주행 시간
		normalTime = totalTime - regularlySpeedTime
				- quickStartNAccelerationTime - quickStopNDecelerationTime
				- overSpeedTime - engineIdleTime;

		((TextView) findViewById(R.id.layout_tab_3_total_grade))
				.setText(record.getTotalGrade());
		((TextView) findViewById(R.id.layout_tab_3_total_time))
				.setText(DisplayFormat.formatDuration(totalTime));

		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_normal_duration_text))
				.setText(DisplayFormat.formatDuration(normalTime));
		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_regularly_speed_duration_text))
				.setText(DisplayFormat.formatDuration(regularlySpeedTime));
		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_quick_start_n_acceleration_duration_text))
				.setText(DisplayFormat
						.formatDuration(quickStartNAccelerationTime));
		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_quick_stop_n_deaceleration_duration_text))
				.setText(DisplayFormat
						.formatDuration(quickStopNDecelerationTime));
		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_over_speed_duration_text))
				.setText(DisplayFormat.formatDuration(overSpeedTime));
		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_engine_idle_duration_text))
				.setText(DisplayFormat.formatDuration(engineIdleTime));

		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_normal_percentage_text))
				.setText(normalPercentageResult + "%");
		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_regularly_speed_percentage_text))
				.setText(regularlySpeedPercentageResult + "%");
		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_quick_start_n_acceleration_percentage_text))
				.setText(quickStartNAccelerationPercentageResult + "%");
		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_quick_stop_n_deaceleration_percentage_text))
				.setText(quickStopNDecelerationPercentageResult + "%");
		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_over_speed_percentage_text))
				.setText(overSpeedPercentageResult + "%");
		((TextView) findViewById(R.id.layout_eco_driving_result_tab_3_engine_idle_percentage_text))
				.setText(engineIdlePercentageResult + "%");

		((PiechartView) findViewById(R.id.layout_eco_driving_result_tab_3_piechart))
				.setPercentages(normalPercentageResult,
						regularlySpeedPercentageResult,
						quickStartNAccelerationPercentageResult,
						quickStopNDecelerationPercentageResult,
						overSpeedPercentageResult, engineIdlePercentageResult);
	}

	
	/**
	 * Binds the ranking tab's views after its stub is inflated, wires every ranking control to
	 * tabClickListener, sends the first ranking request, attaches the list adapter and applies the
	 * default selection. changeTab calls it once, the first time the fourth tab is shown.
	 */
	private void initRankingTab() {
		
		domesticRankingButton = (ImageButton) findViewById(R.id.activity_ranking_domestic_button);
		domesticRankingText = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_domestic_text);
		
		globalRankingButton = (ImageButton) findViewById(R.id.activity_ranking_global_button);
		globalRankingText = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_global_text);
		
		// Domestic ranking starts selected; the two text styles mark which of the pair is active.
		domesticRankingButton.setSelected(true);
		domesticRankingText.setTextAppearance(this, R.style.activity_ranking_font1);
		
		globalRankingButton.setSelected(false);
		globalRankingText.setTextAppearance(this, R.style.activity_ranking_font2);
				

		calculateRankingButton = (ImageButton) findViewById(R.id.activity_ranking_calculation_button);
		// Only RankingActivity handles the shared layout's home button; this tab hides it with its label.
		((View) findViewById(R.id.activity_ranking_home).getParent()).setVisibility(View.GONE);

		loginDescText = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_login_desc);
		loginButtonsLayout = (LinearLayout) findViewById(R.id.activity_ranking_login_buttons);
		
		rankingTab1Button = (ImageButton) findViewById(R.id.activity_ranking_tab1_button);
		rankingTab2Button = (ImageButton) findViewById(R.id.activity_ranking_tab2_button);
		rankingTab3Button = (ImageButton) findViewById(R.id.activity_ranking_tab3_button);
		rankingTab4Button = (ImageButton) findViewById(R.id.activity_ranking_tab4_button);
		rankingTab5Button = (ImageButton) findViewById(R.id.activity_ranking_tab5_button);
		rankingTab6Button = (ImageButton) findViewById(R.id.activity_ranking_tab6_button);
		rankingTab7Button = (ImageButton) findViewById(R.id.activity_ranking_tab7_button);

		rankingTab1Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab1_text);
		rankingTab2Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab2_text);
		rankingTab3Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab3_text);
		rankingTab4Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab4_text);
		rankingTab5Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab5_text);
		rankingTab6Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab6_text);
		rankingTab7Text = (KiaFontMediumTextView) findViewById(R.id.activity_ranking_tab7_text);
		
		twitterLoginButton = (ImageButton) findViewById(R.id.activity_ranking_login_twitter_btn);
		facebookLoginButton = (ImageButton) findViewById(R.id.activity_ranking_login_facebook_btn);

		rankingListView = (ListView) findViewById(R.id.rankingListView);

		
		//tab select events
		rankingTab1Button.setOnClickListener(tabClickListener);
		rankingTab2Button.setOnClickListener(tabClickListener);
		rankingTab3Button.setOnClickListener(tabClickListener);
		rankingTab4Button.setOnClickListener(tabClickListener);
		rankingTab5Button.setOnClickListener(tabClickListener);
		rankingTab6Button.setOnClickListener(tabClickListener);
		rankingTab7Button.setOnClickListener(tabClickListener);
		
		domesticRankingButton.setOnClickListener(tabClickListener);
		globalRankingButton.setOnClickListener(tabClickListener);

		calculateRankingButton.setOnClickListener(tabClickListener);
		twitterLoginButton.setOnClickListener(tabClickListener);
		facebookLoginButton.setOnClickListener(tabClickListener);
		
		// Resetting the flag here makes the first request always use flag "0", together with
		// whatever countryCode currently holds.
		flagCode = "0";
		loadRankings();			

		rankingAdapter = new EcoDrivingRankingAdapter(this);
		rankingListView.setAdapter(rankingAdapter);
		
		
		// The session user is read again here, so userAccount reflects the session as it stands
		// when the tab opens.
		userAccount = SessionUtils.getUser(this);

		// Must come after the login views above are assigned, because it may hide them.
		selectDefaultRankingTab();
	}
	
	private void selectDefaultRankingTab() {
		//default 선택
		rankingTab1Button.setSelected(true);
		// A logged-in user sees no login prompt: both the description text and the login buttons
		// are hidden.
		if (SessionUtils.isLoggedIn(this)) {
			loginDescText.setVisibility(View.GONE);
			loginButtonsLayout.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * tab change event 공통
	 */
	final void resetRankingTabs() {
		// Leaves no ranking tab selected and every label in the same style. The tab to highlight
		// has to be set after this call.
		rankingTab1Button.setSelected(false);
		rankingTab2Button.setSelected(false);
		rankingTab3Button.setSelected(false);
		rankingTab4Button.setSelected(false);
		rankingTab5Button.setSelected(false);
		rankingTab6Button.setSelected(false);
		rankingTab7Button.setSelected(false);
		
		rankingTab1Text.setTextAppearance(this, R.style.activity_ranking_font4);
		rankingTab2Text.setTextAppearance(this, R.style.activity_ranking_font4);
		rankingTab3Text.setTextAppearance(this, R.style.activity_ranking_font4);
		rankingTab4Text.setTextAppearance(this, R.style.activity_ranking_font4);
		rankingTab5Text.setTextAppearance(this, R.style.activity_ranking_font4);
		rankingTab6Text.setTextAppearance(this, R.style.activity_ranking_font4);
		rankingTab7Text.setTextAppearance(this, R.style.activity_ranking_font4);
		
	}

	final void loadRankings() {
		UserProfile user = SessionUtils.getUser(this);
		ArrayList params = new ArrayList();
		// user_id carries the device hash. social_id carries the account id only when logged in
		// and is sent empty otherwise, so the parameter set has the same shape either way.
		params.add(new Pair("user_id", UserProfile.getDeviceIdHash(this)));
		if (SessionUtils.getUser(this).isLoggedIn()) {
			params.add(new Pair("social_id", user.getId()));
		} else {
			params.add(new Pair("social_id", ""));
		}

		// country and flag come from the fields, so any change to countryCode or flagCode needs a
		// new loadRankings call to refresh the list.
		params.add(new Pair("country", countryCode));
		params.add(new Pair("flag", flagCode));

		// Two callbacks built on this activity are passed: RankingCallback for the response, and
		// ProgressDialogCallback.
		HttpRequest.execute3("https://drive-service.example/rankinfo_xml.aspx", "GET",
				params, new RankingCallback(this),
				new ProgressDialogCallback(this));
	}

	//end of ranking
	
	
	//탭 바꾸는 이벤트.
	public void changeTab(View selectedTab) {
		// The tab bar's children come in groups of three: a tab at index 0, 3, 6 or 9, followed by
		// two views at the next two indices. Each tab holds its label TextView at child 0 and an
		// indicator at child 1.
		ViewGroup tabBar = (ViewGroup) selectedTab.getParent();
		final RelativeLayout tab1 = (RelativeLayout) tabBar.getChildAt(0);
		final RelativeLayout tab2 = (RelativeLayout) tabBar.getChildAt(3);
		final RelativeLayout tab3 = (RelativeLayout) tabBar.getChildAt(6);
		final RelativeLayout tab4 = (RelativeLayout) tabBar.getChildAt(9);

		// Each case stops early if its tab is already shown, so a repeated tap changes no views or
		// backgrounds.
		switch (selectedTab.getId()) {
		case R.id.activity_eco_driving_result_tab_button_1:
			if (currentTabView.getId() == R.id.layout_tab_1) {
				break;
			}
			currentTabView.setVisibility(View.GONE);
			tabBackgroundView.setBackgroundResource(R.drawable.e_box_10);
			View tab1View = findViewById(R.id.layout_tab_1);
			// findViewById returns null until a stub has been inflated, so this null check decides
			// between first inflation and simply showing the kept view. Tab 1 is inflated in
			// onCreate, so it always takes the else branch.
			if (tab1View == null) {
				tab1Stub.inflate();
				tab1View = findViewById(R.id.layout_tab_1);
			} else {
				tab1View.setVisibility(View.VISIBLE);
			}
			currentTabView = tab1View;

			((TextView) tab1.getChildAt(0)).setTextColor(selectedTabColor);
			tab1.getChildAt(1).setVisibility(View.VISIBLE);
			((TextView) tab2.getChildAt(0)).setTextColor(unselectedTabColor);
			tab2.getChildAt(1).setVisibility(View.GONE);
			((TextView) tab3.getChildAt(0)).setTextColor(unselectedTabColor);
			tab3.getChildAt(1).setVisibility(View.GONE);
			((TextView) tab4.getChildAt(0)).setTextColor(unselectedTabColor);
			tab4.getChildAt(1).setVisibility(View.GONE);

			// The pair of views after tab 1 is hidden and all other pairs are shown. In every
			// case, the pairs bordering the selected tab are the ones hidden.
			tabBar.getChildAt(1).setVisibility(View.INVISIBLE);
			tabBar.getChildAt(2).setVisibility(View.INVISIBLE);

			tabBar.getChildAt(4).setVisibility(View.VISIBLE);
			tabBar.getChildAt(5).setVisibility(View.VISIBLE);

			tabBar.getChildAt(7).setVisibility(View.VISIBLE);
			tabBar.getChildAt(8).setVisibility(View.VISIBLE);

			tabBar.getChildAt(10).setVisibility(View.VISIBLE);
			tabBar.getChildAt(11).setVisibility(View.VISIBLE);
			break;

		case R.id.activity_eco_driving_result_tab_button_2:
			if (currentTabView.getId() == R.id.layout_tab_2) {
				break;
			}
			currentTabView.setVisibility(View.GONE);
			tabBackgroundView.setBackgroundResource(R.drawable.e_box_11);
			View tab2View = findViewById(R.id.layout_tab_2);
			if (tab2View == null) {
				tab2Stub.inflate();
				tab2View = findViewById(R.id.layout_tab_2);
				// The grade tab is bound only on first inflation; later visits show the views as
				// they were filled.
				bindGradeTab();
			} else {
				tab2View.setVisibility(View.VISIBLE);
			}
			currentTabView = tab2View;

			((TextView) tab1.getChildAt(0)).setTextColor(unselectedTabColor);
			tab1.getChildAt(1).setVisibility(View.GONE);
			((TextView) tab2.getChildAt(0)).setTextColor(selectedTabColor);
			tab2.getChildAt(1).setVisibility(View.VISIBLE);
			((TextView) tab3.getChildAt(0)).setTextColor(unselectedTabColor);
			tab3.getChildAt(1).setVisibility(View.GONE);
			((TextView) tab4.getChildAt(0)).setTextColor(unselectedTabColor);
			tab4.getChildAt(1).setVisibility(View.GONE);

			tabBar.getChildAt(1).setVisibility(View.INVISIBLE);
			tabBar.getChildAt(2).setVisibility(View.INVISIBLE);

			tabBar.getChildAt(4).setVisibility(View.INVISIBLE);
			tabBar.getChildAt(5).setVisibility(View.INVISIBLE);

			tabBar.getChildAt(7).setVisibility(View.VISIBLE);
			tabBar.getChildAt(8).setVisibility(View.VISIBLE);

			tabBar.getChildAt(10).setVisibility(View.VISIBLE);
			tabBar.getChildAt(11).setVisibility(View.VISIBLE);
			break;

		case R.id.activity_eco_driving_result_tab_button_3:
			if (currentTabView.getId() == R.id.layout_tab_3) {
				break;
			}
			currentTabView.setVisibility(View.GONE);
			tabBackgroundView.setBackgroundResource(R.drawable.e_box_15);
			View tab3View = findViewById(R.id.layout_tab_3);
			if (tab3View == null) {
				tab3Stub.inflate();
				tab3View = findViewById(R.id.layout_tab_3);
				// The time figures are computed only once, when the stub is first inflated.
				bindTimeTab();
			} else {
				tab3View.setVisibility(View.VISIBLE);
			}
			currentTabView = tab3View;

			((TextView) tab1.getChildAt(0)).setTextColor(unselectedTabColor);
			tab1.getChildAt(1).setVisibility(View.GONE);
			((TextView) tab2.getChildAt(0)).setTextColor(unselectedTabColor);
			tab2.getChildAt(1).setVisibility(View.GONE);
			((TextView) tab3.getChildAt(0)).setTextColor(selectedTabColor);
			tab3.getChildAt(1).setVisibility(View.VISIBLE);
			((TextView) tab4.getChildAt(0)).setTextColor(unselectedTabColor);
			tab4.getChildAt(1).setVisibility(View.GONE);

			tabBar.getChildAt(1).setVisibility(View.VISIBLE);
			tabBar.getChildAt(2).setVisibility(View.VISIBLE);

			tabBar.getChildAt(4).setVisibility(View.INVISIBLE);
			tabBar.getChildAt(5).setVisibility(View.INVISIBLE);

			tabBar.getChildAt(7).setVisibility(View.INVISIBLE);
			tabBar.getChildAt(8).setVisibility(View.INVISIBLE);

			tabBar.getChildAt(10).setVisibility(View.VISIBLE);
			tabBar.getChildAt(11).setVisibility(View.VISIBLE);
			break;
		case R.id.activity_eco_driving_result_tab_button_4:
			// The bundle is filled from userAccount before the early check, so userAccount must be
			// non-null even when tab 4 is already showing.
			Bundle characterTypeBundle = new Bundle();
			characterTypeBundle.putInt("carModel",
					userAccount.getCarModel());
			if (currentTabView.getId() == R.id.layout_tab_4) {
				break;
			}
			currentTabView.setVisibility(View.GONE);
			tabBackgroundView.setBackgroundResource(R.drawable.e_box_13);
			View tab4View = findViewById(R.id.layout_tab_4);
			if (tab4View == null) {
				tab4Stub.inflate();
				tab4View = findViewById(R.id.layout_tab_4);
				// Ranking setup, including the first network request, happens only on first
				// inflation. Returning to this tab does not reload rankings.
				initRankingTab();//ranking init
			} else {
				tab4View.setVisibility(View.VISIBLE);
			}
			currentTabView = tab4View;

			((TextView) tab1.getChildAt(0)).setTextColor(unselectedTabColor);
			tab1.getChildAt(1).setVisibility(View.GONE);
			((TextView) tab2.getChildAt(0)).setTextColor(unselectedTabColor);
			tab2.getChildAt(1).setVisibility(View.GONE);
			((TextView) tab3.getChildAt(0)).setTextColor(unselectedTabColor);
			tab3.getChildAt(1).setVisibility(View.GONE);
			((TextView) tab4.getChildAt(0)).setTextColor(selectedTabColor);
			tab4.getChildAt(1).setVisibility(View.VISIBLE);

			tabBar.getChildAt(1).setVisibility(View.VISIBLE);
			tabBar.getChildAt(2).setVisibility(View.VISIBLE);

			tabBar.getChildAt(4).setVisibility(View.VISIBLE);
			tabBar.getChildAt(5).setVisibility(View.VISIBLE);

			tabBar.getChildAt(7).setVisibility(View.INVISIBLE);
			tabBar.getChildAt(8).setVisibility(View.INVISIBLE);

			tabBar.getChildAt(10).setVisibility(View.INVISIBLE);
			tabBar.getChildAt(11).setVisibility(View.INVISIBLE);
			break;
		}

	}

	/**
	 * Reverses showMore: brings back the bottom layout and the show-more button, restores the
	 * upper layout's height and margin from dimension resources, and limits the assessment to
	 * three ellipsized lines. It looks up views inside the grade tab, so that tab must already be
	 * inflated.
	 */
	public void closeMore(View closeView) {
		closeView.setVisibility(View.INVISIBLE);
		findViewById(R.id.layout_tab_2_bottom_layout).setVisibility(View.VISIBLE);
		final RelativeLayout upperLayout = (RelativeLayout) findViewById(R.id.layout_tab_2_upper_layout);
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) upperLayout.getLayoutParams();
		layoutParams.height = getResources().getDimensionPixelSize(R.dimen.layout_tab_2_upper_layout_height);
		layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.layout_tab_2_upper_layout_margin_bottom);
		upperLayout.setLayoutParams(layoutParams);
		
		findViewById(R.id.layout_tab_2_show_more_button).setVisibility(View.VISIBLE);
		final TextView textView = (TextView) findViewById(R.id.layout_tab_2_text_assessment);
		// The scrolling movement installed by showMore is removed here, along with its unlimited
		// line count.
		textView.setMovementMethod(null);
		textView.setMaxLines(3);
		textView.setEllipsize(TextUtils.TruncateAt.END);
	}

	public void enlargeMap(View view) {
		// MapActivity receives the same event list as the small map, plus both addresses as
		// extras.
		startActivity(new Intent(this, MapActivity.class).putParcelableArrayListExtra("events", events)
				.putExtra("departureAddress", tumbleData.getStartAddress())
				.putExtra("destinationAddress", tumbleData.getEndAddress()));
	}

	/**
	 * Starts Twitter login chain.
	 */
	public void loginWithTwitter() {
		// The dialog is shown and stored in loginDialog before the login task starts, so the
		// success and failure handlers have a dialog to update or dismiss.
		Bundle args = new Bundle();
		args.putString("loginType", "loginTwitter");
		loginDialog = new LoginDialog();
		loginDialog.setArguments(args);
		loginDialog.show(getSupportFragmentManager(), "loginDialog");
		new EcoDrivingTwitterLoginTask(this).execute();
	}

	/**
	 * Starts Facebook login chain.
	 */
	public void loginWithFacebook() {
		Bundle args = new Bundle();
		args.putString("loginType", "loginFacebook");
		loginDialog = new LoginDialog();
		loginDialog.setArguments(args);
		loginDialog.show(getSupportFragmentManager(), "loginDialog");
		// The Facebook session is opened with its login UI allowed. The result reaches the session
		// through onActivityResult, which forwards every request code other than 105.
		EcoDrivingFacebookSessionCallback callback = new EcoDrivingFacebookSessionCallback(this);
		Session.openActiveSession(this, true, callback);
	}
	

	public void goToMain(View view) {
		// Finishing returns to whatever activity started this one.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 105 is handled as the Twitter login; every other code is passed to the
		// active Facebook session.
		if (requestCode == 105) {
			// Result 201 must carry a URI whose oauth_verifier query parameter is handed to
			// TwitterLoginTask. Result 200 is reported as a failure, and any other result code for
			// 105 is ignored.
			if (resultCode == 201) {
				Uri uri = data.getData();
				String verifier = uri.getQueryParameter("oauth_verifier");
				new TwitterLoginTask(this).execute(verifier);
			} else if (resultCode == 200) {
				onLoginFailure("loginTwitter", "Login Failure");
			}

		} else {
			Session.getActiveSession().onActivityResult(this, requestCode,
					resultCode, data);
		}
	}
	
	@Override
	public void onClick(View view) {//eco tips
		// Each tip view maps to a mode and a content position. The first five tips share mode
		// 1000, and the sixth uses mode 1001.
		Intent intent = new Intent(getApplicationContext(),
				EcoDriveSchoolContentsNew.class);
		
		if (view.getId() == R.id.eco_tip1)
		{
			intent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
			intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 1);
		}
		else if (view.getId() == R.id.eco_tip2)
		{
			intent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
			intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 3);
		}
		else if (view.getId() == R.id.eco_tip3)
		{
			intent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
			intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 8);
		}
		else if (view.getId() == R.id.eco_tip4)
		{
			intent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
			intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 7);
		}
		else if (view.getId() == R.id.eco_tip5)
		{
			intent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
			intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 5);
		}
		else if (view.getId() == R.id.eco_tip6)
		{
			intent.putExtra("ECHODRIVESCHOOL_MODE", 1001);
			intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 4);
		}
		else
		{
			// A click from any other view starts nothing.
			return;
		}
		
		startActivity(intent);
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eco_driving_result);

		tab1Stub = (ViewStub) findViewById(R.id.activity_eco_driving_result_view_stub_1);
		tab2Stub = (ViewStub) findViewById(R.id.activity_eco_driving_result_view_stub_2);
		tab3Stub = (ViewStub) findViewById(R.id.activity_eco_driving_result_view_stub_3);
		
		tab4Stub = (ViewStub) findViewById(R.id.activity_eco_driving_result_view_stub_4);

		// Tab 1 is inflated immediately, so currentTabView is set before changeTab can read it.
		tab1Stub.inflate();
		currentTabView = findViewById(R.id.layout_tab_1);
		tabBackgroundView = findViewById(R.id.activity_echo_driving_layout_tab_background);

		Intent intent = getIntent();
		// All of these extras are required; the views below and onResume use them without null
		// checks.
		tumbleData = (Tumble2Data) intent.getParcelableExtra("tumble2Data");
		events = intent.getParcelableArrayListExtra("events");
		record = (Record) intent.getParcelableExtra("record");
		ecoResult = (EcoDrivingResult) intent
				.getParcelableExtra("ecoDrivingResult");
		// driveDate may be absent, in which case the title falls back to today's date.
		String date = intent.getStringExtra("driveDate");
		database = new Tumble2Database(this);

		final ViewTreeObserver observer = findViewById(
				R.id.activity_echo_driving_layout_map).getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new MapLayoutListener(this));

		// Uphill, flat and downhill shares. All three being zero is treated as a drive with no
		// road data.
		int[] rateOfRoad = new int[] { tumbleData.getUphill(),
				tumbleData.getFlat(), tumbleData.getDownhill() };

		// The distance and the average speed (stored in km/h) are converted by the region flag.
		userAccount = SessionUtils.getUser(this);
		((TextView) findViewById(R.id.activity_echo_driving_result_text_distance))
				.setText((userAccount.isOutsideExemptRegion() ? DisplayFormat
						.formatKilometers(tumbleData.getDistance())
						: DisplayFormat.formatMiles(tumbleData.getDistance())));
		((TextView) findViewById(R.id.activity_echo_driving_result_text_distance_unit))
				.setText(userAccount.isOutsideExemptRegion() ? R.string.unit_km
						: R.string.unit_mile);
		((TextView) findViewById(R.id.activity_echo_driving_result_text_speed))
				.setText(String.valueOf(userAccount.isOutsideExemptRegion() ? tumbleData.getAverageSpeed()
						: Math.round(tumbleData.getAverageSpeed() * 0.621371f)));
		((TextView) findViewById(R.id.activity_echo_driving_result_text_speed_unit))
				.setText(userAccount.isOutsideExemptRegion() ? R.string.unit_kmh
						: R.string.unit_mph);

		// With no road data, the three values show a dash and their unit labels are emptied;
		// otherwise the unit labels keep their layout text.
		if (rateOfRoad[0] == 0 && rateOfRoad[1] == 0 && rateOfRoad[2] == 0) {// no road data -> "-"
			((TextView) findViewById(R.id.activity_echo_driving_result_uphill))
					.setText("-");
			((TextView) findViewById(R.id.activity_echo_driving_result_flat))
					.setText("-");
			((TextView) findViewById(R.id.activity_echo_driving_result_downhill))
					.setText("-");
			((TextView) findViewById(R.id.activity_echo_driving_result_uphill_unit))
					.setText("");
			((TextView) findViewById(R.id.activity_echo_driving_result_flat_unit))
					.setText("");
			((TextView) findViewById(R.id.activity_echo_driving_result_downhill_flat))
					.setText("");
		} else {
			((TextView) findViewById(R.id.activity_echo_driving_result_uphill))
					.setText(String.valueOf(tumbleData.getUphill()));
			((TextView) findViewById(R.id.activity_echo_driving_result_flat))
					.setText(String.valueOf(tumbleData.getFlat()));
			((TextView) findViewById(R.id.activity_echo_driving_result_downhill))
					.setText(String.valueOf(tumbleData.getDownhill()));
		}
		
		
		((TextView) findViewById(R.id.activity_echo_driving_result_text_duration))
				.setText(DisplayFormat.formatDuration(tumbleData.getDuration()));
		((TextView) findViewById(R.id.activity_echo_driving_result_departure_address))
				.setText(tumbleData.getStartAddress());
		((TextView) findViewById(R.id.activity_echo_driving_result_destination_address))
				.setText(tumbleData.getEndAddress());

		// A stored drive date is formatted by DisplayFormat; without one, the title shows the
		// current date in a fixed US month-day-year pattern.
		if (date != null) {
			((TextView) findViewById(R.id.activity_echo_driving_result_text_title))
					.setText(DisplayFormat.formatLongDate(date));
		} else {
			((TextView) findViewById(R.id.activity_echo_driving_result_text_title))
					.setText(new SimpleDateFormat("MMM d, yyyy", Locale.US)
							.format(Calendar.getInstance().getTime()));
		}

		((TextView) findViewById(R.id.activity_echo_driving_result_total_record))
				.setText(record.getTotalGrade());

		// Called last, after tumbleData is loaded. It returns at once for a drive already marked
		// synced, including one re-delivered through the intent that markDriveSynced updated.
		requestDriveList();
	}

	@Override
	protected void onResume() {
		// an event code without its own icon keeps the previous event's icon
		int markerResourceId = 0;
		// The map is set up at most once per activity instance. If the fragment has no map yet,
		// googleMap stays null and the next onResume tries again.
		if (googleMap == null) {
			googleMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activity_echo_driving_result_map)).getMap();
			if (googleMap != null) {
				googleMap.getUiSettings().setCompassEnabled(false);
				googleMap.getUiSettings().setZoomControlsEnabled(false);
				googleMap.getUiSettings().setMyLocationButtonEnabled(false);
				routeBounds = new LatLngBounds.Builder();
				
				PolylineOptions lineOptions = new PolylineOptions();
				lineOptions.width(5.0F).color(Color.RED);
				// Every event point extends the red polyline and the bounds in list order.
				for (int i = 0; i < events.size(); i++) {
					Event event = events.get(i);
					int eventCode = event.getEventType();
					LatLng latLng = new LatLng(event.getLatitude(),
							event.getLongitude());

					// Codes 1, 2, 3 and 4 each have their own icon, while 5 to 7, 8 to 10, 11 to
					// 13 and 14 to 16 share one icon per group.
					if (eventCode == 1) {
						markerResourceId = R.drawable.e_icon_16_1;
					} else if (eventCode == 2) {
						markerResourceId = R.drawable.e_icon_16_2;
					} else if (eventCode == 14 || eventCode == 16
							|| eventCode == 15) {
						markerResourceId = R.drawable.e_icon_22;
					} else if (eventCode == 5 || eventCode == 7
							|| eventCode == 6) {
						markerResourceId = R.drawable.e_icon_18;
					} else if (eventCode == 8 || eventCode == 10
							|| eventCode == 9) {
						markerResourceId = R.drawable.e_icon_21;
					} else if (eventCode == 3) {
						markerResourceId = R.drawable.e_icon_19;
					} else if (eventCode == 4) {
						markerResourceId = R.drawable.e_icon_20;
					} else if (eventCode == 11 || eventCode == 12
							|| eventCode == 13) {
						markerResourceId = R.drawable.e_icon_17;
					}

					lineOptions.add(latLng);

					// A code of 0 still adds a route point but draws no marker.
					if (eventCode != 0) {
						googleMap.addMarker(new MarkerOptions()
								.position(latLng)
								.icon(BitmapDescriptorFactory
										.fromResource(markerResourceId)));
					}

					routeBounds.include(latLng);
					markersAdded = true;
				}

				// The polyline is added once, after the loop has collected every point.
				googleMap.addPolyline(lineOptions);
			}
		}
		super.onResume();
	}

	public void showDetail(View view) {
		// Builds the detail dialog's arguments for the tapped grade row: an icon, a title, a title
		// suffix, a total, and a flat array of label, value and unit triples.
		Bundle dialogData = new Bundle();
		String[] details = null;
		switch (view.getId()) {
		case R.id.layout_tab_2_quick_start_layout:
			dialogData.putInt("icon", R.drawable.e_icon_1);
			dialogData.putInt("title", R.string.quick_start);
			dialogData.putInt("titleExtra", R.string.extra_quick_start);
			// For quick start and quick stop, the total is the number of starts or stops; the
			// other rows use the trip distance formatted as kilometres.
			dialogData.putString("total",
					String.valueOf(ecoResult.getStartCounter()));

			details = new String[] { getString(R.string.quick_start),
					String.valueOf(ecoResult.getQuickStartCounter()),
					getString(R.string.extra_count) };

			break;
		case R.id.layout_tab_2_quick_acceleration_layout:
			dialogData.putInt("icon", R.drawable.e_icon_2);
			dialogData.putInt("title", R.string.quick_acceleration);
			dialogData.putInt("titleExtra", R.string.extra_driving);
			dialogData.putString("total",
					DisplayFormat.formatKilometers(tumbleData.getDistance()));

			// Three triples ordered low, medium and high, each with an event count as its value.
			details = new String[] {
					getString(R.string.quick_acceleration_low),
					String.valueOf(ecoResult.getQuickAccelerationLowCounter()),
					getString(R.string.extra_count),
					getString(R.string.quick_acceleration_medium),
					String.valueOf(ecoResult
							.getQuickAccelerationMediumCounter()),
					getString(R.string.extra_count),
					getString(R.string.quick_acceleration_high),
					String.valueOf(ecoResult.getQuickAccelerationHighCounter()),
					getString(R.string.extra_count) };

			break;
		case R.id.layout_tab_2_quick_stop_layout:
			dialogData.putInt("icon", R.drawable.e_icon_3);
			dialogData.putInt("title", R.string.quick_stop);
			dialogData.putInt("titleExtra", R.string.extra_quick_stop);
			dialogData.putString("total",
					String.valueOf(ecoResult.getStopCounter()));

			details = new String[] { getString(R.string.quick_stop),
					String.valueOf(ecoResult.getQuickStopCounter()),
					getString(R.string.extra_count) };

			break;
		case R.id.layout_tab_2_quick_deceleration_layout:
			dialogData.putInt("icon", R.drawable.e_icon_4);
			dialogData.putInt("title", R.string.quick_deceleration);
			dialogData.putInt("titleExtra", R.string.extra_driving);
			dialogData.putString("total",
					DisplayFormat.formatKilometers(tumbleData.getDistance()));

			details = new String[] {
					getString(R.string.quick_deceleration_low),
					String.valueOf(ecoResult.getQuickDecelerationLowCounter()),
					getString(R.string.extra_count),
					getString(R.string.quick_deceleration_medium),
					String.valueOf(ecoResult
							.getQuickDecelerationMediumCounter()),
					getString(R.string.extra_count),
					getString(R.string.quick_deceleration_high),
					String.valueOf(ecoResult.getQuickDecelerationHighCounter()),
					getString(R.string.extra_count) };

			break;
		case R.id.layout_tab_2_regularly_speed_layout:
			dialogData.putInt("icon", R.drawable.e_icon_5);
			dialogData.putInt("title", R.string.regularly_speed);
			dialogData.putInt("titleExtra", R.string.extra_driving);
			dialogData.putString("total",
					DisplayFormat.formatKilometers(tumbleData.getDistance()));

			// The regular speed triples carry distances in kilometres, ordered low, high, best.
			details = new String[] {
					getString(R.string.regularly_speed_low),
					DisplayFormat.formatKilometers(ecoResult
							.getRegularSpeedLowDistance()),
					getString(R.string.unit_km),
					getString(R.string.regularly_speed_high),
					DisplayFormat.formatKilometers(ecoResult
							.getRegularSpeedHighDistance()),
					getString(R.string.unit_km),
					getString(R.string.regularly_speed_best),
					DisplayFormat.formatKilometers(ecoResult
							.getRegularSpeedBestDistance()),
					getString(R.string.unit_km) };

			break;
		case R.id.layout_tab_2_over_speed_layout:
			dialogData.putInt("icon", R.drawable.e_icon_6);
			dialogData.putInt("title", R.string.over_speed);
			dialogData.putInt("titleExtra", R.string.extra_driving);
			dialogData.putString("total",
					DisplayFormat.formatKilometers(tumbleData.getDistance()));

			// The over-speed triples carry distances in kilometres, ordered low, medium, high.
			details = new String[] {
					getString(R.string.over_speed_low),
					DisplayFormat.formatKilometers(ecoResult
							.getOverSpeedLowDistance()),
					getString(R.string.unit_km),
					getString(R.string.over_speed_medium),
					DisplayFormat.formatKilometers(ecoResult
							.getOverSpeedMediumDistance()),
					getString(R.string.unit_km),
					getString(R.string.over_speed_high),
					DisplayFormat.formatKilometers(ecoResult
							.getOverSpeedHighDistance()),
					getString(R.string.unit_km) };

			break;
		// Any other view id leaves details null, and the dialog is still shown with that null
		// array.
		default:
			break;
		}

		dialogData.putStringArray("detail", details);

		EcoDrivingDetailDialogFragment dialog = new EcoDrivingDetailDialogFragment();
		dialog.setArguments(dialogData);
		dialog.show(getSupportFragmentManager(), "ecoDrivingDetailDialog");
	}

	public void showMore(View showMoreView) {
		// Expands the assessment: the upper layout fills its parent with no bottom margin, the
		// bottom layout is removed from the layout, and the text scrolls with no line limit.
		// closeMore reverses each of these steps.
		findViewById(R.id.layout_tab_2_close_more_button).setVisibility(View.VISIBLE);
		
		showMoreView.setVisibility(View.INVISIBLE);
		findViewById(R.id.layout_tab_2_bottom_layout).setVisibility(View.GONE);
		final RelativeLayout upperLayout = (RelativeLayout) findViewById(R.id.layout_tab_2_upper_layout);
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) upperLayout.getLayoutParams();
		layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParams.bottomMargin = 0;
		upperLayout.setLayoutParams(layoutParams);

		final TextView textView = (TextView) findViewById(R.id.layout_tab_2_text_assessment);
		textView.setMovementMethod(new ScrollingMovementMethod());
		textView.setMaxLines(Integer.MAX_VALUE);
		textView.setEllipsize(null);
	}
}
