/*
 * Exercises the login and logout flow behind menu 7 of the settings screen under Robolectric,
 * against a test backend that records the requests it receives. One helper leaves a stored drive
 * in the database, so each login can be checked for whether it keeps or removes that data. Another
 * helper opens the login dialog and taps the Facebook button, after which a keep-or-delete
 * question appears. The tests answer, cancel or log out, then check the stored profile, the menu
 * label, the database and the userInfoEdit_Reg.aspx requests the server saw. The Twitter test
 * follows the sign-in page's redirect to its callback and hands the page's result back to the
 * settings screen.
 */
package com.tormefen.kr.tumble.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.TestBackend;
import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.activity.ConfigActivity;
import com.tormefen.kr.tumble.activity.MainActivity;
import com.tormefen.kr.tumble.activity.TwitterLoginActivity;
import com.tormefen.kr.tumble.dialog.ConfigAlertDialogFragment;
import com.tormefen.kr.tumble.dialog.LogOutDialogFragment;
import com.tormefen.kr.tumble.dialog.LoginDialogFragment;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.storage.Tumble2Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFromSettingsTest extends ConfigScreens {
	/**
	 * Menu 7 is the row whose label switches between "Log in" and "Log out".
	 */
	private static final int MENU7 = R.id.activity_config_home_button_menu7;

	/** A finished drive with its record row, as the driving screens leave it. */
	private static Tumble2Database drive(ConfigActivity settings) {
		Tumble2Database db = new Tumble2Database(settings);
		// The trip row comes first because its id keys the record row; the long id is cast because
		// insertRecord takes an int.
		long id = db.insertTumble2();
		// The last pair is the total score and grade (100, "A"), so the trip counts as a finished
		// drive that a later getLatestTumble2Id can find.
		db.insertRecord((int) id, 0, "A", 0, "A", 0, "A", 0, "A", 0, "A", 0, "A", 100, "A");
		return db;
	}

	private static String label(ConfigActivity settings) {
		// Focus gain is delivered before reading, so the label is the one the screen shows after
		// returning to the foreground.
		settings.onWindowFocusChanged(true);
		return text(settings, R.id.activity_config_home_menu7_text);
	}

	/** Menu 7 while logged out: the stored login dialog opens; Facebook signs in at once. */
	private static void facebook(ConfigActivity settings) {
		click(settings, MENU7);
		// The dialog the application keeps as current must be the very object on screen, not just
		// one of the same type.
		LoginDialogFragment login = ((Tumble2Application) settings.getApplication()).getCurrentDialog();
		assertTrue(login == shown(settings));
		click(dialog(settings), R.id.dialog_config_login_facebook_button);
		// Facebook completes without a page, so the keep-or-delete question follows at once;
		// button1 keeps the stored drive and button2 deletes it.
		assertTrue(shown(settings) instanceof ConfigAlertDialogFragment);
	}

	private static List<String> edits(BackendServer server) throws Exception {
		// The wait ends once at least one edit has arrived; the returned list is in arrival order,
		// so index 0 is the first edit after login.
		waitFor(() -> !server.received("userInfoEdit_Reg.aspx").isEmpty());
		return server.received("userInfoEdit_Reg.aspx");
	}

	@Test
	public void facebookLoginKeepsDataThenLogoutThenLoginDeletesData() throws Exception {
		BackendServer server = TestBackend.start();
		ConfigActivity settings = settings();
		Tumble2Database db = drive(settings);
		assertEquals("Log in", label(settings));

		facebook(settings);
		click(dialog(settings), R.id.dialog_config_alert_button1);
		assertNull(shown(settings));
		UserProfile user = user();
		assertTrue(user.isLoggedIn());
		assertEquals("loginFacebook", user.getLoginType());
		// The profile is read back from the "tumble2" preferences under "user", which shows the
		// login was persisted and not only held in memory.
		assertEquals("Tumble Driver", new UserProfile(new PrefsStore(settings, "tumble2").getString("user")).getName());
		assertTrue(db.getLatestTumble2Id() != -1);
		String kept = edits(server).get(0);
		// The email is URL-encoded in the request body, so '@' appears as %40; keeping data sends
		// flag2=1.
		assertTrue(kept, kept.contains("flag=4") && kept.contains("flag2=1") && kept.contains("driver%40tumble.example"));
		assertEquals("Log out", label(settings));

		click(settings, MENU7);
		assertTrue(shown(settings) instanceof LogOutDialogFragment);
		click(dialog(settings), R.id.dialog_config_logout_confirm_button);
		assertNull(shown(settings));
		// The same UserProfile object captured before logout now reports logged out, so logout
		// changes that instance in place.
		assertFalse(user.isLoggedIn());
		assertEquals("Log in", label(settings));
		// The next launch doesn't log in again.
		assertEquals("", new UserProfile(new PrefsStore(settings, "tumble2").getString("user")).getLoginType());
		assertNull(start(MainActivity.class, null).getSupportFragmentManager().findFragmentByTag("loginDialog"));

		facebook(settings);
		// This time the question is answered with button2, the delete choice.
		click(dialog(settings), R.id.dialog_config_alert_button2);
		assertTrue(user.isLoggedIn());
		// Deleting leaves no trip rows, so the latest id falls back to -1.
		assertEquals(-1, db.getLatestTumble2Id());
		waitFor(() -> server.received("userInfoEdit_Reg.aspx").size() == 2);
		// The second edit carries flag2=2 where the first, which kept data, carried flag2=1.
		assertTrue(server.received("userInfoEdit_Reg.aspx").get(1).contains("flag2=2"));
	}

	@Test
	public void closingTheKeepOrDeleteQuestionLeavesTheUserLoggedOut() {
		ConfigActivity settings = settings();
		facebook(settings);
		// Cancelling closes the question without pressing either button; idle then runs the
		// main-looper work the cancel posted.
		dialog(settings).cancel();
		idle();
		// The question and the login dialog close; a cancel is no network error.
		assertNull(shown(settings));
		assertFalse(user().isLoggedIn());
		assertEquals("Log in", label(settings));
	}

	@Test
	public void twitterLoginGoesThroughTheSignInPage() throws Exception {
		BackendServer server = TestBackend.start();
		ConfigActivity settings = settings();
		click(settings, MENU7);
		click(dialog(settings), R.id.dialog_config_login_twitter_button);
		final ShadowActivity shadow = shadowOf(settings);
		// The Twitter button starts TwitterLoginActivity for a result, possibly after other work,
		// so the test waits for the request to appear.
		waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
		assertEquals(TwitterLoginActivity.class.getName(), request.intent.getComponent().getClassName());

		// The sign-in page: the user signs in and the server sends the browser to the callback.
		TwitterLoginActivity page = start(TwitterLoginActivity.class, request.intent);
		// The intent's data is the sign-in URL on the test server; the added screen_name becomes
		// the user's name checked below.
		HttpURLConnection signIn = (HttpURLConnection) new URL(request.intent.getDataString() + "&screen_name=tumbler").openConnection();
		// Redirects are not followed, so the 3xx reply's Location header, the callback URL, can be
		// read directly.
		signIn.setInstanceFollowRedirects(false);
		String callback = signIn.getHeaderField("Location");
		WebView web = (WebView) page.findViewById(R.id.activity_twitter_login_webview);
		// Telling the web view client that the callback URL started loading is what makes the page
		// finish with a result.
		shadowOf(web).getWebViewClient().onPageStarted(web, callback, null);
		assertTrue(page.isFinishing());

		// Robolectric does not deliver results by itself; this passes the page's result code and
		// intent back to the settings screen.
		shadow.receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		waitFor(() -> shown(settings) instanceof ConfigAlertDialogFragment);
		click(dialog(settings), R.id.dialog_config_alert_button1);
		assertTrue(user().isLoggedIn());
		assertEquals("loginTwitter", user().getLoginType());
		assertEquals("tumbler", user().getName());
		String flag = edits(server).get(0);
		// A Twitter login sends flag=1 where Facebook sent flag=4, and flag_id carries the
		// logged-in user's id.
		assertTrue(flag, flag.contains("flag=1") && flag.contains("flag2=1") && flag.contains("flag_id=" + user().getId()));
	}
}
