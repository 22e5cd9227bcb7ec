/*
 * Checks the settings dialogs under Robolectric. The tilt and push rows each open a two-button
 * dialog whose choice is stored as a boolean in the "tumble2" preferences. The alarm screen,
 * opened from menu 5, lets the user pick a sound and slide a duration. Each alarm test confirms
 * that three places agree: the value read back through TumblePrefs, the text in the dialog, and
 * the summary on the screen after the dialog is cancelled and focus returns.
 */
package com.tormefen.kr.tumble.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.RadioButton;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.ConfigActivity;
import com.tormefen.kr.tumble.activity.ConfigPreventSleepingActivity;
import com.tormefen.kr.tumble.dialog.PreventSleepDialogFragment;
import com.tormefen.kr.tumble.dialog.PreventSleepingDurationDialogFragment;
import com.tormefen.kr.tumble.dialog.PushConfigDialogFragment;
import com.tormefen.kr.tumble.dialog.TiltConfigDialogFragment;
import com.tormefen.kr.tumble.model.AlarmSoundType;
import com.tormefen.kr.tumble.model.TumblePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest extends ConfigScreens {
	private static boolean stored(ConfigActivity settings, String key) {
		PrefsStore prefs = new PrefsStore(settings, "tumble2");
		// The key must exist, so a choice that was never written fails with the key as its message
		// instead of reading as the default false.
		assertTrue(key, prefs.contains(key));
		return prefs.getBoolean(key);
	}

	/** Taps a settings row, checks which dialog opened, taps one of its buttons and sees it close. */
	private static void choose(ConfigActivity settings, int menu, Class<?> type, int button) {
		click(settings, menu);
		assertTrue(type.isInstance(shown(settings)));
		click(dialog(settings), button);
		// Every button under test must also close its dialog.
		assertNull(shown(settings));
	}

	@Test
	public void tiltChoiceIsStoredAsTheDrivingScreenReadsIt() {
		ConfigActivity settings = settings();
		choose(settings, R.id.activity_config_home_button_menu3, TiltConfigDialogFragment.class, R.id.dialog_config_using_tilt_use_button);
		assertTrue(stored(settings, "useTiltAngle"));
		// Both answers are tried on the same row, so the second tap must overwrite the first
		// rather than only ever setting true.
		choose(settings, R.id.activity_config_home_button_menu3, TiltConfigDialogFragment.class, R.id.dialog_config_using_tilt_not_use_button);
		assertFalse(stored(settings, "useTiltAngle"));
	}

	@Test
	public void pushChoiceIsStored() {
		ConfigActivity settings = settings();
		choose(settings, R.id.activity_config_home_button_menu6, PushConfigDialogFragment.class, R.id.dialog_config_push_confirm_button);
		assertTrue(stored(settings, "usePush"));
		choose(settings, R.id.activity_config_home_button_menu6, PushConfigDialogFragment.class, R.id.dialog_config_push_cancel_button);
		assertFalse(stored(settings, "usePush"));
	}

	@Test
	public void alarmSoundIsPickedSavedAndShown() {
		ConfigPreventSleepingActivity alarm = open(settings(), R.id.activity_config_home_button_menu5, ConfigPreventSleepingActivity.class);
		// Before any choice the screen shows the default sound, and the dialog has the first type
		// checked.
		assertEquals("Beep", text(alarm, R.id.activity_config_prevent_sleeping_menu1_current_value));

		click(alarm, R.id.activity_config_prevent_sleeping_menu1_current_value);
		assertTrue(shown(alarm) instanceof PreventSleepDialogFragment);
		Dialog sound = dialog(alarm);
		assertTrue(((RadioButton) sound.findViewById(R.id.dialog_config_prevent_sleeping_menu1_type1_button)).isChecked());
		// Tapping a radio button stores the sound at once; there is no confirm button.
		click(sound, R.id.dialog_config_prevent_sleeping_menu1_type3_button);
		assertEquals(AlarmSoundType.type3, TumblePrefs.getAlarmSound(alarm));
		assertEquals(2131034122 + 2, TumblePrefs.getAlarmSoundResId(alarm));

		sound.cancel();
		idle();
		// The dialog is cancelled, and focus returning to the screen is when its summary text is
		// expected to show the new choice.
		alarm.onWindowFocusChanged(true);
		assertEquals("Siren", text(alarm, R.id.activity_config_prevent_sleeping_menu1_current_value));

		// Opened again, the dialog shows the stored sound.
		click(alarm, R.id.activity_config_prevent_sleeping_menu1_more);
		assertTrue(((RadioButton) dialog(alarm).findViewById(R.id.dialog_config_prevent_sleeping_menu1_type3_button)).isChecked());
	}

	@Test
	public void alarmDurationIsSlidSavedAndShown() {
		ConfigPreventSleepingActivity alarm = open(settings(), R.id.activity_config_home_button_menu5, ConfigPreventSleepingActivity.class);
		// The duration's default is one minute.
		assertEquals("1min", text(alarm, R.id.activity_config_prevent_sleeping_menu2_current_value));

		click(alarm, R.id.activity_config_prevent_sleeping_menu2_more);
		assertTrue(shown(alarm) instanceof PreventSleepingDurationDialogFragment);
		Dialog duration = dialog(alarm);
		assertEquals("1min", text(duration, R.id.dialog_config_prevent_sleeping_menu2_value));
		// Seekbar progress 60 is stored as 156 seconds, which the labels show as 2min 36sec (2 ×
		// 60 + 36).
		slide(duration, R.id.dialog_config_prevent_sleeping_menu2_seekbar, 60);
		assertEquals("2min 36sec", text(duration, R.id.dialog_config_prevent_sleeping_menu2_value));
		assertEquals(156, TumblePrefs.getAlarmDuration(alarm));

		duration.cancel();
		idle();
		alarm.onWindowFocusChanged(true);
		assertEquals("2min 36sec", text(alarm, R.id.activity_config_prevent_sleeping_menu2_current_value));
	}
}
