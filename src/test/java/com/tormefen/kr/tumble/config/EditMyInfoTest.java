/*
 * Robolectric test of editing the user's car size from the settings home, against the local
 * backend from TestBackend. The profile is set directly on the application's UserProfile before
 * the screen opens. Each tap path (no change, cancel, back, confirm) is then checked for whether a
 * confirm dialog appears and whether the screen closes. The save is checked both in the stored
 * preferences and in the request the backend received.
 */
package com.tormefen.kr.tumble.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.TestBackend;
import com.tormefen.kr.tumble.activity.ConfigActivity;
import com.tormefen.kr.tumble.activity.UserRegistrationActivity;
import com.tormefen.kr.tumble.dialog.MyInfoConfirmDialog;
import com.tormefen.kr.tumble.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditMyInfoTest extends ConfigScreens {
	@Test
	public void sizeChangeIsConfirmedThenSavedAndSent() throws Exception {
		final BackendServer server = TestBackend.start();
		UserProfile user = user();
		// The starting size is 3; the large button below moves it to 4, which is the value confirm
		// must save.
		user.setCarSize(3);
		user.setCountry("United States");
		user.setCountryCode("USA");
		ConfigActivity settings = settings();

		// Nothing changed: the screen just closes.
		UserRegistrationActivity info = open(settings, R.id.activity_config_home_button_menu2, UserRegistrationActivity.class);
		click(info, R.id.activity_user_registration_button_go);
		assertNull(shown(info));
		assertTrue(info.isFinishing());

		// A change asks first; cancel stays on the screen with nothing saved.
		info = open(settings, R.id.activity_config_home_button_menu2, UserRegistrationActivity.class);
		click(info, R.id.activity_user_registration_size_menu_button_large);
		click(info, R.id.activity_user_registration_button_go);
		assertTrue(shown(info) instanceof MyInfoConfirmDialog);
		click(dialog(info), R.id.dialog_config_character_confirm_cancel_button);
		assertNull(shown(info));
		assertFalse(info.isFinishing());
		// The choice stays on the screen only; the shared profile keeps 3 until confirm.
		assertEquals(3, user.getCarSize());

		// Back asks the same and stays on the screen.
		info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Completes the key press begun with the down event; the dialog is checked only after both
		// events.
		info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(shown(info) instanceof MyInfoConfirmDialog);
		assertFalse(info.isFinishing());
		click(dialog(info), R.id.dialog_config_character_confirm_cancel_button);

		// Confirm saves the new size, sends it and leaves.
		click(info, R.id.activity_user_registration_button_go);
		// Go, above, asked again without another size tap, because large is still selected from
		// earlier.
		click(dialog(info), R.id.dialog_config_character_confirm_confirm_button);
		assertTrue(info.isFinishing());
		assertEquals(4, user.getCarSize());
		final PrefsStore prefs = new PrefsStore(info, "tumble2");
		// The profile is written to the "tumble2" preferences under "user" asynchronously, so the
		// test waits until the stored copy parses with size 4.
		waitFor(() -> prefs.contains("user") && new UserProfile(prefs.getString("user")).getCarSize() == 4);
		waitFor(() -> !server.received("userInfo_Reg.aspx").isEmpty());
		List<String> sent = server.received("userInfo_Reg.aspx");
		assertEquals(1, sent.size());
		// The request is one URL-encoded string of '|'-separated fields: position 3 carries the
		// country code and position 5 the size.
		String[] fields = URLDecoder.decode(sent.get(0), "UTF-8").split("\\|");
		assertEquals("USA", fields[3]);
		assertEquals("4", fields[5]);
		// A size edit goes only to userInfo_Reg.aspx; the other endpoint receives nothing.
		assertTrue(server.received("userInfoEdit_Reg.aspx").isEmpty());
	}
}
