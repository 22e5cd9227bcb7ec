/*
 * Drives the result screen's ranking tab against a local test backend. Setup registers the
 * device's user and one rival on the server, stores a synced trip locally, opens the result
 * activity on the ranking tab and waits for the first list to load. The tests read the server's
 * request log to see which ranking query each button sent. They then follow the sign-in flows to
 * check the saved profile and which views stay visible. Helpers send registrations as plain HTTP
 * GETs and fail on any answer but 200.
 */
package com.tormefen.kr.tumble.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.TestBackend;
import com.tormefen.kr.tumble.activity.EcoDrivingResultActivity;
import com.tormefen.kr.tumble.activity.TwitterLoginActivity;
import com.tormefen.kr.tumble.dialog.RankingCalculationDialog;
import com.tormefen.kr.tumble.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import backend.BackendServer;

/** Job 6 of issue 6: the ranking tab, loaded from the server, and signing in from it. */
@RunWith(RobolectricTestRunner.class)
public class ResultRankingTest extends ResultScreens {
	/**
	 * Started fresh in each setup; its log of received requests is what lastQuery and the sign-in
	 * test read.
	 */
	BackendServer server;
	EcoDrivingResultActivity result;
	ListView list;

	/**
	 * The record is pipe-separated, so it is URL-encoded to keep the pipes and any spaces intact
	 * inside the query string.
	 */
	static void register(BackendServer server, String userInfo) throws Exception {
		get(server, "userInfo_Reg.aspx?UserInfo=" + URLEncoder.encode(userInfo, "UTF-8"));
	}

	/**
	 * Fails at the call on any status but 200, so a rejected registration stops setup there
	 * instead of showing up later as a short ranking list.
	 */
	static void get(BackendServer server, String pathAndQuery) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/" + pathAndQuery).openConnection();
		assertEquals(200, connection.getResponseCode());
		connection.disconnect();
	}

	/** A user with one drive whose six category grades and total are all the given grade. */
	static void driver(BackendServer server, String hash, String name, String country, String grade) throws Exception {
		// The name is sent with its length before it, and the hash last. The same hash ties the
		// drive and the summary sent below to this user.
		register(server, "loginTwitter|" + name.length() + "|" + name + "|" + country + "|3|3|0|" + hash + "|");
		get(server, "driveList_Reg.aspx?DriveList=" + URLEncoder.encode("1||8000|||600000||" + hash + "||3", "UTF-8"));
		// After the hash and 1, positions 2 to 47 follow. Only positions 2 to 7 carry the grade,
		// which is six fields for the six categories; the other forty are "0".
		StringBuilder summary = new StringBuilder(hash + "|1");
		for (int i = 2; i < 48; i++) {
			summary.append('|').append(i < 8 ? grade : "0");
		}
		// The total grade and a fixed timestamp close the summary.
		summary.append('|').append(grade).append("|2020-01-01 10:00:00");
		get(server, "driveSummary_Reg.aspx?DriveSummary=" + URLEncoder.encode(summary.toString(), "UTF-8"));
	}

	@Before
	public void openRankingTab() throws Exception {
		server = TestBackend.start();
		// Registered under the device id hash so that the ranking can mark this row as the user's
		// own.
		driver(server, UserProfile.getDeviceIdHash(app()), "Kim", "KOR", "B");
		// Graded A in another country. The domestic list then has one row, and the global list has
		// two with this driver first.
		driver(server, "rival-device", "Rival", "USA", "A");
		long trip = storeTrip(12500, 37, 20, 3, 20, 5, 1, 2);
		db().insertRecord((int) trip, 95, "A", 90, "A-", 80, "B", 80, "B", 100, "A+", 65, "C", 85, "B+");
		db().updateSyncedFlag(trip, true);
		result = start(EcoDrivingResultActivity.class, resultIntent(trip));
		click(result, R.id.activity_eco_driving_result_tab_button_4);
		list = (ListView) result.findViewById(R.id.rankingListView);
		// The ranking arrives from the server off the main thread, so the test polls. A count of 1
		// means the domestic list of the user's country has loaded.
		waitFor(() -> list.getAdapter().getCount() == 1);
	}

	private String lastQuery() {
		// Throws if no ranking request has been received yet. Otherwise the last entry is the
		// query sent by the most recent tab or button.
		List<String> sent = server.received("rankinfo_xml.aspx");
		return sent.get(sent.size() - 1);
	}

	private String row(int position, int id) {
		// Asks the adapter for a new row view, passing a null convertView, so the text is read
		// straight from the bound data.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void domesticGlobalAndTabsComeFromTheServerWithTheUserMarked() throws Exception {
		// Domestic: only drivers of the user's country, the user's own row marked.
		assertTrue(lastQuery().contains("country=1&flag=0"));
		assertEquals(result.getString(R.string.ranking_me), row(0, R.id.rank_item_name));

		click(result, R.id.activity_ranking_global_button);
		// The global list keeps the tab's flag=0 and only switches country from 1 to 2.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertTrue(lastQuery().contains("country=2&flag=0"));
		assertEquals("Rival", row(0, R.id.rank_item_name));
		assertEquals(result.getString(R.string.ranking_me), row(1, R.id.rank_item_name));

		click(result, R.id.activity_ranking_tab7_button);
		// Waits on the query rather than the list, since the same two drivers may come back for
		// this tab.
		waitFor(() -> lastQuery().contains("country=2&flag=6"));
		assertTrue(result.findViewById(R.id.activity_ranking_tab7_button).isSelected());
		assertTrue(!result.findViewById(R.id.activity_ranking_tab1_button).isSelected());

		click(result, R.id.activity_ranking_calculation_button);
		assertTrue(shown(result, "") instanceof RankingCalculationDialog);
	}

	@Test
	public void twitterSignInHidesThePromptAndKeepsTheHelpButton() throws Exception {
		// The prompt opens a dialog tagged loginDialog and then starts TwitterLoginActivity for a
		// result with request code 105.
		click(result, R.id.activity_ranking_login_twitter_btn);
		assertTrue(shown(result, "loginDialog") != null);
		waitFor(() -> shadowOf(result).peekNextStartedActivityForResult() != null);
		IntentForResult page = shadowOf(result).getNextStartedActivityForResult();
		assertEquals(TwitterLoginActivity.class.getName(), page.intent.getComponent().getClassName());
		assertEquals(105, page.requestCode);

		TwitterLoginActivity login = start(TwitterLoginActivity.class, page.intent);
		WebView web = (WebView) login.findViewById(R.id.activity_twitter_login_webview);
		// Opens the sign-in page's URL without following redirects. The Location header is then
		// the callback URL, which is handed to the web view's client as a page start; that makes
		// the login activity set result code 201.
		HttpURLConnection signIn = (HttpURLConnection) new URL(page.intent.getDataString() + "&screen_name=tumbler").openConnection();
		signIn.setInstanceFollowRedirects(false);
		shadowOf(web).getWebViewClient().onPageStarted(web, signIn.getHeaderField("Location"), null);
		assertEquals(201, shadowOf(login).getResultCode());
		// Forwards the login activity's result intent to the result screen, as the platform would
		// on return.
		shadowOf(result).receiveResult(page.intent, 201, shadowOf(login).getResultIntent());

		final UserProfile user = user();
		// Login finishes asynchronously after the result is delivered, so the test polls the
		// profile.
		waitFor(() -> user.isLoggedIn());
		assertEquals("tumbler", user.getName());
		assertEquals("loginTwitter", user.getLoginType());
		assertEquals(View.GONE, result.findViewById(R.id.activity_ranking_login_desc).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.activity_ranking_login_buttons).getVisibility());
		assertEquals(View.VISIBLE, result.findViewById(R.id.activity_ranking_calculation_button).getVisibility());
		DialogFragment done = shown(result, "loginDialog");
		assertEquals(View.VISIBLE, done.getDialog().findViewById(R.id.dialog_login_button).getVisibility());
		// The profile edit request follows the login; the test expects its query to carry flag=1.
		waitFor(() -> !server.received("userInfoEdit_Reg.aspx").isEmpty());
		assertTrue(server.received("userInfoEdit_Reg.aspx").get(0).contains("flag=1"));
	}

	@Test
	public void facebookSignInSavesTheUser() throws Exception {
		// No login page is started for this button. The test only waits for the profile to be
		// filled.
		click(result, R.id.activity_ranking_login_facebook_btn);
		final UserProfile user = user();
		waitFor(() -> user.isLoggedIn());
		assertEquals("Tumble Driver", user.getName());
		assertEquals("driver@tumble.example", user.getEmail());
		assertEquals("loginFacebook", user.getLoginType());
		assertEquals(View.GONE, result.findViewById(R.id.activity_ranking_login_buttons).getVisibility());
	}
}
