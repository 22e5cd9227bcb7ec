package com.tormefen.kr.tumble.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.TestBackend;
import com.tormefen.kr.tumble.activity.CarSelectActivity;
import com.tormefen.kr.tumble.activity.MainActivity;
import com.tormefen.kr.tumble.activity.UserRegistrationActivity;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.util.SessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends StartScreens {
	@Test
	public void firstRunPicksCountrySizeAndCarThenSavesUploadsAndOpensMain() throws Exception {
		final BackendServer server = TestBackend.start();
		UserRegistrationActivity registration = start(UserRegistrationActivity.class);

		// Country: the list names every country once; tapping Korea picks it.
		click(registration, R.id.activity_user_registration_button_country);
		ListView countries = (ListView) registration.findViewById(android.R.id.list);
		assertEquals(View.VISIBLE, registration.findViewById(R.id.activity_user_registration_country_menu).getVisibility());
		int korea = -1;
		for (int i = 0; i < countries.getCount(); i++) {
			if ("KOR".equals(((Map<?, ?>) countries.getItemAtPosition(i)).get("countryCode"))) {
				korea = i;
			}
		}
		countries.performItemClick(countries.getAdapter().getView(korea, null, countries), korea, korea);
		idle();
		assertEquals(View.GONE, registration.findViewById(R.id.activity_user_registration_country_menu).getVisibility());
		String country = ((TextView) registration.findViewById(R.id.activity_user_registration_country_text)).getText().toString();

		// Size: large, which the menu can bring wholly into the window.
		click(registration, R.id.activity_user_registration_button_size);
		View large = registration.findViewById(R.id.activity_user_registration_size_menu_button_large);
		large.requestRectangleOnScreen(new Rect(0, 0, large.getWidth(), large.getHeight()), true);
		Rect shown = new Rect();
		assertTrue(large.getGlobalVisibleRect(shown));
		assertEquals(registration.findViewById(R.id.activity_user_registration_size_menu_button_mini).getHeight(), shown.height());
		click(registration, R.id.activity_user_registration_size_menu_button_large);
		assertEquals(registration.getString(R.string.car_size_large),
				((TextView) registration.findViewById(R.id.activity_user_registration_size_text)).getText().toString());

		// Character: the car screen opens on the stored model; a tap on another selects it, a
		// second tap picks it.
		click(registration, R.id.activity_user_registration_image_character);
		IntentForResult select = opened(registration, CarSelectActivity.class, 100);
		CarSelectActivity cars = start(CarSelectActivity.class, select.intent);
		Gallery gallery = (Gallery) cars.findViewById(R.id.activity_car_select_gallery);
		assertEquals(5, gallery.getSelectedItemPosition());
		gallery.setSelection(2);
		idle();
		gallery.performItemClick(gallery.getSelectedView(), 2, gallery.getSelectedItemId());
		idleFor(1000);
		ShadowActivity shadowCars = shadowOf(cars);
		assertTrue(cars.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowCars.getResultCode());
		assertEquals(CharacterType.SOUL.getModelId(), shadowCars.getResultIntent().getIntExtra("model", 0));
		shadowOf(registration).receiveResult(select.intent, Activity.RESULT_OK, shadowCars.getResultIntent());

		// Go: saved, uploaded, registered on the server's reply, main screen opened.
		click(registration, R.id.activity_user_registration_button_go);
		IntentForResult main = opened(registration, MainActivity.class, 103);
		waitFor(() -> prefs().getString("user") != null);
		UserProfile saved = new UserProfile(prefs().getString("user"));
		assertEquals(CharacterType.SOUL.getModelId(), saved.getCarModel());
		assertEquals(4, saved.getCarSize());
		assertEquals("KOR", saved.getCountryCode());
		assertEquals(country, saved.getCountry());
		final UserProfile user = SessionUtils.getUser(registration);
		waitFor(() -> user.isRegistered());
		List<String> sent = server.received("userInfo_Reg.aspx");
		String[] fields = URLDecoder.decode(sent.get(sent.size() - 1), "UTF-8").split("\\|");
		assertEquals("KOR", fields[3]);
		assertEquals(String.valueOf(CharacterType.SOUL.getModelId()), fields[4]);
		assertEquals("4", fields[5]);
		assertTrue(new UserProfile(prefs().getString("user")).isRegistered());

		shadowOf(registration).receiveResult(main.intent, Activity.RESULT_OK, null);
		assertTrue(registration.isFinishing());
	}
}
