/*
 * Shared setup and steps for the ranking tests. A fresh backend server runs for each test,
 * alongside the application and its user profile. Drivers are written straight into the server
 * with plain GET requests, and helpers open or reload the ranking screen and read its rows.
 * Loading runs behind a ProgressDialog, so the helpers take its dismissal as the sign that the
 * list is in. waitFor idles the main looper while polling, so work posted there can run while the
 * test waits.
 */
package com.tormefen.kr.tumble.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.TestBackend;
import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.activity.RankingActivity;
import com.tormefen.kr.tumble.model.UserProfile;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Steps the ranking tests share: the stand-in, drivers stored in it, the ranking screen and its rows. */
abstract class RankScreens {
	/**
	 * Replaced before each test by startBackend. Tests read what it received by page name.
	 */
	BackendServer server;

	@Before
	public void startBackend() {
		server = TestBackend.start();
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static UserProfile user() {
		return ((Tumble2Application) app()).getUserProfile();
	}

	static String hash() {
		return UserProfile.getDeviceIdHash(app());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Checks every 20 ms for up to 10 seconds, idling the main looper between checks. On timeout
	 * it fails with "timed out" instead of returning, and a condition that throws ends the wait
	 * with that exception.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			Thread.sleep(20);
		}
	}

	/** Stores a registered driver with one drive of 8 km: the total grade, then the six category grades. */
	void driver(String hash, String name, String country, String total, String... grades) throws Exception {
		get("userInfo_Reg.aspx?UserInfo=" + URLEncoder.encode("||" + name + "|" + country + "|3|1|0|" + hash + "|", "UTF-8"));
		get("driveList_Reg.aspx?DriveList=" + URLEncoder.encode("1||8000|||600000||" + hash + "||3", "UTF-8"));
		// The summary is the hash and 1, then fields 2 to 47, then the total grade and a fixed
		// time. Fields 2 to 7 take the six category grades and the rest are 0, so passing fewer
		// than six grades throws an index error.
		StringBuilder summary = new StringBuilder(hash + "|1");
		for (int i = 2; i < 48; i++) {
			summary.append('|').append(i < 8 ? grades[i - 2] : "0");
		}
		summary.append('|').append(total).append("|2020-01-01 15:00:00");
		get("driveSummary_Reg.aspx?DriveSummary=" + URLEncoder.encode(summary.toString(), "UTF-8"));
	}

	/**
	 * Fails unless the server answers 200; the response body is never read.
	 */
	void get(String pathAndQuery) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/" + pathAndQuery).openConnection();
		assertEquals(200, connection.getResponseCode());
		connection.disconnect();
	}

	String lastRankingQuery() {
		// Returns the newest ranking query and throws if none was received.
		List<String> sent = server.received("rankinfo_xml.aspx");
		return sent.get(sent.size() - 1);
	}

	/** Opens the ranking screen and waits until its first list, loaded behind the loading dialog, is in. */
	static RankingActivity openRanking() throws Exception {
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		// The loading dialog is captured right after setup, so a later dialog cannot replace the
		// one being waited on.
		final Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		waitFor(() -> !loading.isShowing());
		return ranking;
	}

	/** Clicks a button that reloads the ranking and waits until the loading dialog has gone. */
	static void clickAndLoad(Activity activity, int id) throws Exception {
		// performClick returns true only when a click listener ran. The loading dialog must then
		// be showing before anything is idled.
		assertTrue(activity.findViewById(id).performClick());
		final Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog);
		assertTrue(loading.isShowing());
		waitFor(() -> !loading.isShowing());
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.rankingListView);
	}

	static View row(Activity activity, int position) {
		ListView list = list(activity);
		// Builds the row without a recycled view, so it reflects the adapter's current data
		// whether or not the list has laid it out.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int background(View row, int id) {
		// Gives the resource id the background drawable was created from, read through its
		// Robolectric shadow, so rows are compared by id rather than by drawable object.
		return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
