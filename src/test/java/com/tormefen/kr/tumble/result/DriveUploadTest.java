/*
 * Opening EcoDrivingResultActivity for a scored trip sends the drive list entry and then the
 * summary to the backend as pipe-separated form fields, and the trip is marked synced once both
 * are accepted. fields() reads the one request received at a path and splits its value into
 * fields, so the tests can check each position. One test also checks that the screen restarted
 * after a login doesn't send the drive again, the other that an upload refused by the backend
 * leaves the trip unsynced and sends no summary.
 */
package com.tormefen.kr.tumble.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.TestBackend;
import com.tormefen.kr.tumble.activity.EcoDrivingResultActivity;
import com.tormefen.kr.tumble.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Job 7 of issue 6: opening the result screen sends the drive and its summary to the server. */
@RunWith(RobolectricTestRunner.class)
public class DriveUploadTest extends ResultScreens {

	static long scoredTrip() {
		long trip = storeTrip(12500, 37, 20, 3, 20, 5, 1, 5, 0, 14, 2);
		// Record grades in the order start, stop, accel, decel, regular, over, total.
		db().insertRecord((int) trip, 95, "A", 90, "A-", 80, "B", 80, "B", 100, "A+", 65, "C", 85, "B+");
		return trip;
	}

	/**
	 * Asserts that exactly one request reached the path and that its body starts with "name=". The
	 * rest is URL-decoded and split on '|' with a limit of -1, so trailing empty fields are kept:
	 * "a||" gives three fields, which keeps the counts and positions checked below exact.
	 */
	static String[] fields(BackendServer server, String path, String name) throws Exception {
		List<String> sent = server.received(path);
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).startsWith(name + "="));
		return URLDecoder.decode(sent.get(0).substring(name.length() + 1), "UTF-8").split("\\|", -1);
	}

	@Test
	public void driveAndSummaryAreSentThenTheDriveIsMarkedSynced() throws Exception {
		BackendServer server = TestBackend.start();
		String hash = UserProfile.getDeviceIdHash(app());
		ResultRankingTest.register(server, "|||KOR|3|3|0|" + hash + "|");
		// The user id and car model are the last two fields of the list entry.
		user().setId("777");
		user().setCarModel(3);
		final long trip = scoredTrip();
		EcoDrivingResultActivity result = start(EcoDrivingResultActivity.class, resultIntent(trip));
		waitFor(() -> db().getTumble2(trip).getIsSynced() == 1);

		String[] list = fields(server, "driveList_Reg.aspx", "DriveList");
		// Trip id, stored date, distance, the two place names, duration, an empty field, device
		// hash, user id and car model.
		assertArrayEquals(new String[] {String.valueOf(trip), db().getTumble2(trip).getDate(), "12500", "Seoul Station",
				"Gangnam", "1200000", "", hash, "777", "3"}, list);

		String[] summary = fields(server, "driveSummary_Reg.aspx", "DriveSummary");
		assertEquals(50, summary.length);
		assertEquals(hash, summary[0]);
		assertEquals(String.valueOf(trip), summary[1]);
		// Grades in the order start, acceleration, over speed, stop, deceleration, steady speed.
		assertArrayEquals(new String[] {"A", "B", "C", "A-", "B", "A+"}, Arrays.copyOfRange(summary, 2, 8));
		// 60 idle seconds are 5 % of 20 minutes; 3 of 20 starts and 5 of 20 stops were quick.
		assertArrayEquals(new String[] {"60", "5", "15", "25", "3", "5", "20", "20"}, Arrays.copyOfRange(summary, 8, 16));
		// Seconds: the rest (1200 - 60 idle - 1 over - 300 steady), steady, quick start and
		// acceleration (9 x 2), quick stop and deceleration (8 x 2), over speed.
		assertArrayEquals(new String[] {"839", "300", "18", "16", "1"}, Arrays.copyOfRange(summary, 40, 45));
		assertEquals("B+", summary[48]);

		// A login from the ranking tab: its OK restarts the screen, which keeps the login area
		// hidden and doesn't send the drive again.
		click(result, R.id.activity_eco_driving_result_tab_button_4);
		click(result, R.id.activity_ranking_login_facebook_btn);
		waitFor(() -> user().isLoggedIn());
		click(shown(result, "loginDialog").getDialog().findViewById(R.id.dialog_login_button));
		// The ranking request count is taken before the restart, so the wait below ends only after
		// the restarted screen has loaded its ranking and before the list upload count is read.
		final int rankings = server.received("rankinfo_xml.aspx").size();
		result = start(EcoDrivingResultActivity.class, shadowOf(result).getNextStartedActivity());
		click(result, R.id.activity_eco_driving_result_tab_button_4);
		waitFor(() -> server.received("rankinfo_xml.aspx").size() > rankings);
		assertEquals(1, server.received("driveList_Reg.aspx").size());
		assertEquals(View.GONE, result.findViewById(R.id.activity_ranking_login_buttons).getVisibility());
	}

	@Test
	public void aRefusedUploadLeavesTheDriveUnsynced() throws Exception {
		// The server knows no such user and answers N.
		final BackendServer server = TestBackend.start();
		final long trip = scoredTrip();
		start(EcoDrivingResultActivity.class, resultIntent(trip));
		waitFor(() -> !server.received("driveList_Reg.aspx").isEmpty());
		// About half a second of idling after the list request, so the handling of its answer has
		// finished before the synced flag and the summary are checked.
		for (int i = 0; i < 25; i++) {
			idle();
			Thread.sleep(20);
		}
		assertEquals(0, db().getTumble2(trip).getIsSynced());
		assertTrue(server.received("driveSummary_Reg.aspx").isEmpty());
	}
}
