/*
 * Shared base for the result tests. Its static helpers reach the app, its user profile and a new
 * database handle. They also store a finished trip and build the result intent from it, start
 * activities, and click views. Every UI step idles the main looper so that posted work lands
 * before the assertions. waitFor also sleeps in real time, so work on other threads can finish.
 */
package com.tormefen.kr.tumble.result;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.activity.EcoDrivingResultActivity;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.storage.Tumble2Database;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Steps the result tests share: storing a finished trip, opening screens, clicks, waiting. */
abstract class ResultScreens {
	/**
	 * 1,200,000 ms is 20 minutes, shown as 00:20:00.
	 */
	static final int DURATION_MS = 1200000;

	@Before
	public void setUpPlayer() {
		// Every media source reports a 100 ms length with no preparation delay, so any sound a
		// screen plays prepares at once in the tests.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static UserProfile user() {
		return ((Tumble2Application) app()).getUserProfile();
	}

	static Tumble2Database db() {
		// A new handle on each call; the data lives in the app's database, so handles made at
		// different times see the same trips.
		return new Tumble2Database(app());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Polls for up to 10 s of real time, failing with "timed out". Between checks it runs the main
	 * looper and sleeps 20 ms so background threads can progress.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Stores a finished trip as the driving screen leaves it: 20 minutes, 30/50/20 % up/flat/down,
	 * 300 steady-speed and 60 idle seconds, quick accelerations 1/2/3 and decelerations 2/1/0
	 * (high/medium/low), and one event of each given type along a line northwards.
	 */
	static long storeTrip(float meters, int averageSpeed, int starts, int quickStarts, int stops, int quickStops, int... eventTypes) {
		Tumble2Database db = db();
		long id = db.insertTumble2();
		db.updateStartAddress(id, "Seoul Station");
		db.updateEndAddress(id, "Gangnam");
		db.updateDistance(id, meters);
		db.updateDuration(id, DURATION_MS);
		db.updateAverageSpeed(id, averageSpeed);
		db.updateSlopeCounts(id, new int[] {30, 50, 20});
		for (int i = 0; i < eventTypes.length; i++) {
			// Event i lies at 37.55 + 0.01 i, 126.97 + 0.01 i, so the route runs in one straight
			// line and its bounds are its first and last points.
			db.insertEvent(id, eventTypes[i], 37.55 + 0.01 * i, 126.97 + 0.01 * i);
		}
		// The last eight values are 300 steady seconds, 60 idle seconds, accelerations 1/2/3 and
		// decelerations 2/1/0, the figures ResultScreenTest's time tab works from.
		db.insertEcoDriving(id, starts, quickStarts, 100f, stops, quickStops, 200f, 300f, 400f,
				5000f, 1000f, 3000f, 1000f, 700f, 100f, 200f, 400f, 300, 60, 1, 2, 3, 2, 1, 0);
		return id;
	}

	/** The extras EcoDrivingActivity.goToResult gives the result screen, read back from the database. */
	static Intent resultIntent(long id) {
		Tumble2Database db = db();
		return new Intent(app(), EcoDrivingResultActivity.class)
				.putExtra("tumble2Data", db.getTumble2(id))
				.putParcelableArrayListExtra("events", db.getEvents(id))
				.putExtra("record", db.getRecord(id))
				.putExtra("ecoDrivingResult", db.getEcoDriving(id));
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible; idling
		// then runs anything it posted while starting.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static DialogFragment shown(FragmentActivity activity, String tag) {
		idle();
		// Idles first so that a dialog whose show was just posted is already in the fragment
		// manager.
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	static void click(View view) {
		// performClick returns false when the view has no click listener, so clicking an unwired
		// view fails the test here.
		assertTrue(view.performClick());
		idle();
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
