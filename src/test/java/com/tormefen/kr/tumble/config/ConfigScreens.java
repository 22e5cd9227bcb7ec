/*
 * Static steps shared by the settings tests: start activities with focus delivered, follow the
 * intent that a tap starts, find the dialog fragment on screen and drive its views. Every step
 * that triggers UI work drains the main looper afterwards, so the assertions that follow see its
 * results.
 */
package com.tormefen.kr.tumble.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.activity.ConfigActivity;
import com.tormefen.kr.tumble.model.UserProfile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Steps the settings tests share: open screens, click views, find the dialog shown. */
abstract class ConfigScreens {
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls for up to 10 seconds, for work that finishes off the main thread, such as saves
		// and network sends.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Draining the main looper each round lets callbacks posted by background threads run.
			idle();
			Thread.sleep(20);
		}
	}

	/**
	 * The intent may be null, which is what settings() passes.
	 */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// setup() does not report window focus, so it is delivered here, letting the screen behave
		// as when it first appears.
		activity.onWindowFocusChanged(true);
		idle();
		return activity;
	}

	static ConfigActivity settings() {
		return start(ConfigActivity.class, null);
	}

	static UserProfile user() {
		return ((Tumble2Application) RuntimeEnvironment.getApplication()).getUserProfile();
	}

	/** Taps a row of one screen and starts the screen it asked for. */
	static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		click(from, id);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails if the tap started another screen; if no screen was started, the null intent fails
		// with a NullPointerException.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Starting with the captured intent carries its extras into the new screen.
		return start(type, intent);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The dialog fragment shown last (the screens show them all with tag ""). */
	static DialogFragment shown(FragmentActivity activity) {
		// Null when no dialog fragment has been added under the tag.
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
	}

	static Dialog dialog(FragmentActivity activity) {
		return shown(activity).getDialog();
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	/** Moves a seek bar as a finger would: progress changes, then the thumb is let go. */
	static void slide(Dialog dialog, int id, int progress) {
		SeekBar bar = (SeekBar) dialog.findViewById(id);
		// setProgress alone triggers the listener's progress callback; the release has to be sent
		// by hand, because no touch occurred.
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
