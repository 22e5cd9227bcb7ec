/*
 * Robolectric test of the recording settings screen, opened from the settings home through the
 * shared ConfigScreens steps. It reads the six value labels, opens each row's dialog, changes the
 * setting and checks the stored preference, then checks the labels again at the end. Rows are
 * opened alternately by their arrow and by their value, so both tap targets are covered. Some
 * dialogs close on a pick; others stay open until cancelled.
 */
package com.tormefen.kr.tumble.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.RadioButton;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.ConfigBlackBoxActivity;
import com.tormefen.kr.tumble.dialog.BlackboxMenu1DialogFragment;
import com.tormefen.kr.tumble.dialog.BlackboxMenu2DialogFragment;
import com.tormefen.kr.tumble.dialog.BlackboxMenu3DialogFragment;
import com.tormefen.kr.tumble.dialog.BlackboxMenu4DialogFragment;
import com.tormefen.kr.tumble.dialog.BlackboxMenu5DialogFragment;
import com.tormefen.kr.tumble.dialog.BlackboxRecordingSizeDialogFragment;
import com.tormefen.kr.tumble.model.BackgroundRecordMode;
import com.tormefen.kr.tumble.model.AutoDeleteMode;
import com.tormefen.kr.tumble.model.FrameCountLevel;
import com.tormefen.kr.tumble.model.GSensorQuality;
import com.tormefen.kr.tumble.model.RecordingType;
import com.tormefen.kr.tumble.model.TumblePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlackBoxSettingsTest extends ConfigScreens {
	/**
	 * Value labels in row order, matching the order of the joined strings asserted below.
	 */
	private static final int[] VALUES = {
		R.id.activity_config_blackbox_menu1_current_value, R.id.activity_config_blackbox_menu2_current_value,
		R.id.activity_config_blackbox_menu3_current_value, R.id.activity_config_blackbox_menu4_current_value,
		R.id.activity_config_blackbox_menu5_current_value, R.id.activity_config_blackbox_menu6_current_value};

	private static String[] rows(ConfigBlackBoxActivity screen) {
		// Focus is handed back first, as happens after a dialog closes, so the labels read are
		// what the screen shows on regaining focus.
		screen.onWindowFocusChanged(true);
		String[] rows = new String[VALUES.length];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = text(screen, VALUES[i]);
		}
		return rows;
	}

	/** Taps a row (its arrow or its value), checks the dialog that opens and returns it. */
	private static Dialog row(ConfigBlackBoxActivity screen, int id, Class<?> type) {
		click(screen, id);
		// shown() is the fragment under the empty tag, so this checks the class of the dialog that
		// the tap added.
		assertTrue(type.isInstance(shown(screen)));
		return dialog(screen);
	}

	private static boolean checked(Dialog dialog, int id) {
		return ((RadioButton) dialog.findViewById(id)).isChecked();
	}

	private static void close(ConfigBlackBoxActivity screen, Dialog dialog) {
		// cancel() dismisses the dialog the way back would, and idle() lets the fragment removal
		// run before the check.
		dialog.cancel();
		idle();
		assertNull(shown(screen));
	}

	@Test
	public void sixRowsShowTheirSettingAndEachDialogSavesIt() {
		ConfigBlackBoxActivity screen = open(settings(), R.id.activity_config_home_button_menu4, ConfigBlackBoxActivity.class);
		// Default values before any change; the last field is the storage size in MB, shown
		// without its unit.
		assertEquals("Don't use|Events only|Medium|Low (6 fps)|Use|300", String.join("|", rows(screen)));

		// Background recording: a button saves and closes.
		Dialog d = row(screen, R.id.activity_config_blackbox_menu1_more, BlackboxMenu1DialogFragment.class);
		click(d, R.id.dialog_config_blackbox_menu1_use_button);
		// This dialog saves and closes in one tap, so no close() follows.
		assertNull(shown(screen));
		assertEquals(BackgroundRecordMode.USE, TumblePrefs.getBackgroundRecordMode(screen));

		// Record type: the stored one is checked; a pick saves and the dialog stays.
		d = row(screen, R.id.activity_config_blackbox_menu2_current_value, BlackboxMenu2DialogFragment.class);
		assertTrue(checked(d, R.id.dialog_config_blackbox_menu2_event_button));
		click(d, R.id.dialog_config_blackbox_menu2_always_button);
		assertEquals(RecordingType.ALWAYS, TumblePrefs.getRecordType(screen));
		close(screen, d);

		// G-sensor quality, with its threshold.
		d = row(screen, R.id.activity_config_blackbox_menu3_more, BlackboxMenu3DialogFragment.class);
		assertTrue(checked(d, R.id.dialog_config_blackbox_menu3_medium_quality_button));
		click(d, R.id.dialog_config_blackbox_menu3_high_quality_button);
		assertEquals(GSensorQuality.HIGH_QUALITY, TumblePrefs.getGSensorQuality(screen));
		// The high quality pick also stores 80 under key "CT" in the "tumble2" preferences; 0 is
		// only the default used when that key is missing.
		assertEquals(80, screen.getSharedPreferences("tumble2", 0).getInt("CT", 0));
		close(screen, d);

		// Frame count.
		d = row(screen, R.id.activity_config_blackbox_menu4_current_value, BlackboxMenu4DialogFragment.class);
		assertTrue(checked(d, R.id.dialog_config_blackbox_menu4_low_button));
		click(d, R.id.dialog_config_blackbox_menu4_high_button);
		// Stored as HIGH and shown as "High (15 fps)" in the final labels.
		assertEquals(FrameCountLevel.HIGH, TumblePrefs.getFrequencyLevel(screen));
		close(screen, d);

		// Auto delete.
		d = row(screen, R.id.activity_config_blackbox_menu5_more, BlackboxMenu5DialogFragment.class);
		click(d, R.id.dialog_config_blackbox_menu5_not_use_button);
		assertNull(shown(screen));
		assertEquals(AutoDeleteMode.NOT_USE, TumblePrefs.getAutoDeleteMode(screen));

		// Storage size: the label follows the slider, the size is saved on release.
		d = row(screen, R.id.activity_config_blackbox_menu6_current_value, BlackboxRecordingSizeDialogFragment.class);
		assertEquals("300MB", text(d, R.id.dialog_config_blackbox_menu6_value));
		// Progress 50 must give 980: in the label, which follows progress changes, and in the
		// saved size, which is written on release.
		slide(d, R.id.dialog_config_blackbox_menu6_seekbar, 50);
		assertEquals("980MB", text(d, R.id.dialog_config_blackbox_menu6_value));
		assertEquals(980, TumblePrefs.getMaxSize(screen));
		close(screen, d);

		// Every row now shows its new value, so the labels follow the saved preferences and do not
		// keep those of the first read.
		assertEquals("Use|Always|High|High (15 fps)|Don't use|980", String.join("|", rows(screen)));
	}
}
