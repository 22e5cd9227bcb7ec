/*
 * Covers the launch checks of the intro screen. A rooted build gets only an alert. GPS off asks
 * for the location settings with request 102 and checks again when they return. Missing Play
 * services shows its dialog and opens request 101. Otherwise a countdown of about a second opens
 * registration, or opens the main screen once a profile is saved, both with request 103.
 */
package com.tormefen.kr.tumble.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.IntroActivity;
import com.tormefen.kr.tumble.activity.MainActivity;
import com.tormefen.kr.tumble.activity.UserRegistrationActivity;
import com.tormefen.kr.tumble.dialog.DialogHolderFragment;
import com.tormefen.kr.tumble.dialog.GpsSettingDialog;
import com.tormefen.kr.tumble.dialog.RootAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class IntroTest extends StartScreens {
	@Test
	public void rootedDeviceGetsOnlyTheAlertAndOkCloses() {
		gps(true);
		// A "test-keys" tag in the build tags marks the device as rooted.
		ShadowBuild.setTags("release-keys,test-keys");
		IntroActivity intro = start(IntroActivity.class);
		RootAlertDialog alert = (RootAlertDialog) fragment(intro, "rootAlertDialog");
		// Runs well past the countdown to show that no next screen starts while the alert is up.
		idleFor(2000);
		assertNull(shadowOf(intro).getNextStartedActivity());
		click(alert, R.id.dialog_root_alert_ok_button);
		assertTrue(intro.isFinishing());
	}

	@Test
	public void gpsOffAsksForTheSettingsAndRechecksOnReturn() {
		gps(false);
		IntroActivity intro = start(IntroActivity.class);
		click((GpsSettingDialog) fragment(intro, "gpsSettingDialog"), R.id.dialog_gps_setting_button_setting);
		IntentForResult settings = opened(intro, null, 102);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
		// The settings come back with GPS still off, so the intro closes.
		shadowOf(intro).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		assertTrue(intro.isFinishing());

		// Turned on in the settings: the intro goes on.
		intro = start(IntroActivity.class);
		click((GpsSettingDialog) fragment(intro, "gpsSettingDialog"), R.id.dialog_gps_setting_button_setting);
		settings = opened(intro, null, 102);
		// GPS is switched on before the result arrives, so the recheck passes and the countdown
		// goes on.
		gps(true);
		shadowOf(intro).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		assertFalse(intro.isFinishing());
		idleFor(1100);
		opened(intro, UserRegistrationActivity.class, 103);

		gps(false);
		intro = start(IntroActivity.class);
		click((GpsSettingDialog) fragment(intro, "gpsSettingDialog"), R.id.dialog_gps_setting_button_ignore);
		assertTrue(intro.isFinishing());
	}

	@Test
	public void playServicesMissingShowsItsDialogThenCloses() {
		gps(true);
		// With this property set to "1" the intro takes the missing-services path. It is cleared
		// in finally so that other tests see it unset.
		System.setProperty("gms.status", "1");
		try {
			IntroActivity intro = start(IntroActivity.class);
			DialogHolderFragment holder = (DialogHolderFragment) fragment(intro, "googlePlayServicesErrorDialog");
			((AlertDialog) holder.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idleFor(2000);
			IntentForResult store = opened(intro, null, 101);
			// Even an OK result from the store closes the intro.
			shadowOf(intro).receiveResult(store.intent, Activity.RESULT_OK, null);
			assertTrue(intro.isFinishing());
		} finally {
			System.clearProperty("gms.status");
		}
	}

	@Test
	public void countdownOpensRegistrationFirstThenTheMainScreen() {
		gps(true);
		IntroActivity intro = start(IntroActivity.class);
		// Nothing has started at 500 ms, and the screen opens by 1100 ms.
		idleFor(500);
		assertNull(shadowOf(intro).peekNextStartedActivityForResult());
		idleFor(600);
		IntentForResult next = opened(intro, UserRegistrationActivity.class, 103);
		shadowOf(intro).receiveResult(next.intent, Activity.RESULT_OK, null);
		assertTrue(intro.isFinishing());

		// With a saved profile the same countdown opens the main screen instead, still with
		// request 103.
		prefs().putString2("user", "{\"carSize\":2,\"carModel\":3}");
		intro = start(IntroActivity.class);
		idleFor(1100);
		opened(intro, MainActivity.class, 103);
	}
}
