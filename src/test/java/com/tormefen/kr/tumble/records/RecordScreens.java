/*
 * Base class for the record tests. It stores drives through Tumble2Database with the same insert
 * calls the app makes, and gives Robolectric helpers to start activities, follow the intents they
 * start, click views and find views by text. Each helper that clicks or starts an activity ends
 * with idle(), so posted tasks and fragment transactions have run before the caller asserts
 * anything.
 */
package com.tormefen.kr.tumble.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDrivingRecordActivity;
import com.tormefen.kr.tumble.activity.MainActivity;
import com.tormefen.kr.tumble.storage.Tumble2Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Steps the record tests share: drives stored as the app stores them, opening and clicking screens. */
abstract class RecordScreens {
	/**
	 * JUnit makes a new instance for every test, so every test gets its own database helper on the
	 * Robolectric application context.
	 */
	final Tumble2Database db = new Tumble2Database(RuntimeEnvironment.getApplication());

	/** A 4.2 km, 10 min drive with the given number of events and grades start, stop, accel, decel, regular, over, total. */
	long storeDrive(int events, String... grades) {
		long trip = db.insertTumble2();
		db.updateDistance(trip, 4200f);
		db.updateDuration(trip, 600000L);
		for (int i = 0; i < events; i++) {
			db.insertEvent(trip, 5, 37.5 + i / 1000.0, 127.0);
		}
		db.insertEcoDriving(trip, 4, 1, 12f, 3, 2, 20f, 30f, 40f, 100f, 10f, 80f, 10f, 50f, 5f, 15f, 30f, 6, 2, 1, 2, 3, 4, 5, 6);
		db.insertRecord((int) trip, 0, grades[0], 0, grades[1], 0, grades[2], 0, grades[3], 0, grades[4], 0, grades[5], 0, grades[6]);
		return trip;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Checks the condition, then idles the main looper and sleeps 20 ms before each new check, so
	 * background threads can post their results. It fails with "timed out" after 10 seconds and
	 * returns at once, without idling, when the condition already holds.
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
	 * setup() creates, starts, resumes and shows the activity, and idle() then runs whatever it
	 * posted.
	 */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static MainActivity main() {
		return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	/** The records button of the main screen, and the record screen it opens. */
	static EcoDrivingRecordActivity records(MainActivity main) {
		main.findViewById(R.id.activity_main_button_record).performClick();
		return start(EcoDrivingRecordActivity.class, opened(main, EcoDrivingRecordActivity.class));
	}

	/**
	 * Removes the next started intent from the activity's queue, so calling it twice needs two
	 * launches. It throws a NullPointerException when nothing was started.
	 */
	static Intent opened(Activity activity, Class<?> type) {
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), sent.getComponent().getClassName());
		return sent;
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	/** Clicks the view showing the given string, e.g. a button that has no id. */
	static void clickText(Activity activity, int text) {
		View view = withText(activity.getWindow().getDecorView(), activity.getString(text));
		assertTrue("no view with " + activity.getString(text), view != null);
		view.performClick();
		idle();
	}

	/**
	 * Depth-first search in child order that returns the first TextView whose text equals the
	 * string, buttons included, or null.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Throws ClassCastException when the view with that id isn't a TextView.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
