package com.tormefen.kr.tumble.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.apptools.lib.common.storage.PrefsStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Steps the start tests share: the device's GPS, opening screens, clicks, waiting. */
abstract class StartScreens {
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			Thread.sleep(20);
		}
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static PrefsStore prefs() {
		return new PrefsStore(app(), "tumble2");
	}

	static void gps(boolean on) {
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(app(), type));
	}

	/** The screen the activity opened for a result, checked against its type and request code. */
	static ShadowActivity.IntentForResult opened(Activity activity, Class<?> type, int requestCode) {
		ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
		assertTrue("nothing opened", sent != null);
		if (type != null) {
			assertEquals(type.getName(), sent.intent.getComponent().getClassName());
		}
		assertEquals(requestCode, sent.requestCode);
		return sent;
	}

	static Fragment fragment(FragmentActivity activity, String tag) {
		idle();
		return activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void click(android.support.v4.app.DialogFragment dialog, int id) {
		View view = dialog.getDialog().findViewById(id);
		view.performClick();
		idle();
	}
}
