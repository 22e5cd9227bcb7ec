/*
 * Holds the steps the school tests share: resetting the course progress, pausing the frame clock,
 * and helpers to start screens, click, advance time and read texts and saved values. The clock
 * only moves through `run`, and `start` and `click` each advance it by 100 ms, so animations
 * started by a click have already had their first frames.
 */
package com.tormefen.kr.tumble.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.manager.CourseProgress;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Steps the school tests share: a landscape 1280x720 screen, and a clock that drives the animations
 * (the lesson listeners also time their steps with System.currentTimeMillis, hence the activity
 * package is instrumented so that call reads the same clock).
 */
@Config(qualifiers = "w640dp-h360dp-xhdpi", instrumentedPackages = "com.tormefen.kr.tumble.activity")
abstract class SchoolScreens {
	@Before
	public void freshSchool() {
		// The static field is cleared so that progress held by one test does not carry into the
		// next.
		CourseProgress.instance = null;
		// Frames (and with them the animations) follow the clock instead of running at once.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
	}

	/** Lets the clock run frame by frame, so each animation step can start the next. */
	static void run(long millis) {
		// Steps of 16 ms, one frame each. run(100) loops for t = 0..96, which is 7 frames or 112
		// ms, and run(1000) takes 63 frames or 1008 ms.
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup takes the activity through create, start, resume and visible before the clock
		// runs.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		run(100);
		return activity;
	}

	/**
	 * Builds the lesson screen's launch intent, with the mode and the start position under the two
	 * keys the tests use.
	 */
	static Intent course(Class<?> screen, int mode, int position) {
		return new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra("ECHODRIVESCHOOL_MODE", mode).putExtra("ECODRIVSCHOOL_CONTENT_POSITION", position);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		run(100);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Reads the same "tumble2" store the screens save to, and returns null for a key that was
	 * never written.
	 */
	static String saved(String key) {
		return new PrefsStore(RuntimeEnvironment.getApplication(), "tumble2").getString(key);
	}
}
