/*
 * Drives the ranking activity under Robolectric after the setup stores three drivers: the device's
 * own user, a rival from the same country and a driver from another country. The tests check the
 * domestic and global lists, how each category tab changes the ranking query and order, the
 * calculation dialog, the home button, and the Facebook and Twitter login flows, which hide the
 * login area once the user is logged in. Dialogs are found by fragment tag through shown(), which
 * runs the main looper first, so it must be called after the click that posts the dialog. Each
 * test gets a new activity from the @Before method.
 */
package com.tormefen.kr.tumble.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.RankingActivity;
import com.tormefen.kr.tumble.activity.TwitterLoginActivity;
import com.tormefen.kr.tumble.dialog.LoginDialog;
import com.tormefen.kr.tumble.dialog.NetworkErrorDialog;
import com.tormefen.kr.tumble.dialog.RankingCalculationDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.net.HttpURLConnection;
import java.net.URL;

/** Issue 8: the ranking screen against the stand-in with three drivers stored in it. */
@RunWith(RobolectricTestRunner.class)
public class RankingScreenTest extends RankScreens {
	/**
	 * The screen under test; the Facebook login test replaces it with the activity that the login
	 * dialog's OK starts.
	 */
	RankingActivity ranking;

	/**
	 * The seven grades after the country line up with the tab flags 0 to 6, flag 0 being the
	 * total: the user's "A" beats the rival's "B" on the total, its "A+" wins flags 1, 3 and 5,
	 * and its "F" loses flags 2, 4 and 6.
	 */
	@Before
	public void openRankingWithThreeDrivers() throws Exception {
		// The user leads the total and every other category; the rival from the same country the rest.
		driver(hash(), "Kim", "KOR", "A", "A+", "F", "A+", "F", "A+", "F");
		driver("rival-device", "Lee", "KOR", "B", "B", "B", "B", "B", "B", "B");
		// This driver's country differs from the other two, so it is listed only in the global
		// ranking, where its all-A+ record puts it first.
		driver("abroad-device", "Smith", "USA", "A+", "A+", "A+", "A+", "A+", "A+", "A+");
		ranking = openRanking();
	}

	/**
	 * Runs all pending main-looper tasks before the lookup, so that a dialog shown by a click has
	 * been committed; it returns null when no fragment has the tag, and "" is the tag of the
	 * untagged dialogs.
	 */
	private DialogFragment shown(String tag) {
		idle();
		return (DialogFragment) ranking.getSupportFragmentManager().findFragmentByTag(tag);
	}

	@Test
	public void domesticAndGlobalRankingsForEachTabWithTheUserMarked() throws Exception {
		String me = ranking.getString(R.string.ranking_me);
		// Two rows, because the driver from the other country is left out of the domestic list.
		assertEquals(2, list(ranking).getAdapter().getCount());
		View first = row(ranking, 0);
		assertEquals(me, text(first, R.id.rank_item_name));
		assertEquals(0xffe4e4e4, ((ColorDrawable) first.getBackground()).getColor());
		assertEquals("Lee", text(row(ranking, 1), R.id.rank_item_name));
		assertEquals("2", text(row(ranking, 1), R.id.rank_item_rank));

		int[] tabs = {R.id.activity_ranking_tab1_button, R.id.activity_ranking_tab2_button, R.id.activity_ranking_tab3_button,
				R.id.activity_ranking_tab4_button, R.id.activity_ranking_tab5_button, R.id.activity_ranking_tab6_button,
				R.id.activity_ranking_tab7_button};
		// Going from the last tab down to the first means tabs[(i + 1) % n] is always the tab
		// selected just before the click: the first tab when i is 6, otherwise the one clicked in
		// the previous round. It also leaves the total tab selected for the global check below.
		for (int i = tabs.length - 1; i >= 0; i--) {
			clickAndLoad(ranking, tabs[i]);
			// Domestic lists query with country=1, and the flag is the tab's index, so tab 3 (i =
			// 2) sends "country=1&flag=2".
			assertTrue(lastRankingQuery().endsWith("country=1&flag=" + i));
			assertTrue(ranking.findViewById(tabs[i]).isSelected());
			assertTrue(!ranking.findViewById(tabs[(i + 1) % tabs.length]).isSelected());
			// For i = 2 the user's "F" falls behind the rival's "B", so the user is second; for i
			// = 0 or an odd i the user leads, so the rival is second.
			assertEquals(i > 0 && i % 2 == 0 ? me : "Lee", text(row(ranking, 1), R.id.rank_item_name));
		}

		clickAndLoad(ranking, R.id.activity_ranking_global_button);
		// The flag stays 0 because the loop ended on the total tab.
		assertTrue(lastRankingQuery().endsWith("country=2&flag=0"));
		assertTrue(ranking.findViewById(R.id.activity_ranking_global_button).isSelected());
		// All three drivers are listed; the other country's driver leads and the user, with "A"
		// against the rival's "B", is second.
		assertEquals(3, list(ranking).getAdapter().getCount());
		assertEquals("Smith", text(row(ranking, 0), R.id.rank_item_name));
		assertEquals(me, text(row(ranking, 1), R.id.rank_item_name));

		clickAndLoad(ranking, R.id.activity_ranking_domestic_button);
		assertTrue(lastRankingQuery().endsWith("country=1&flag=0"));
		assertEquals(2, list(ranking).getAdapter().getCount());
	}

	/**
	 * The calculation dialog has the empty tag; its close button removes it, and the home button
	 * finishes the ranking activity.
	 */
	@Test
	public void calculationInfoAndHome() throws Exception {
		ranking.findViewById(R.id.activity_ranking_calculation_button).performClick();
		DialogFragment info = shown("");
		assertTrue(info instanceof RankingCalculationDialog);
		info.getDialog().findViewById(R.id.dialog_ranking_calculation_close_button).performClick();
		assertTrue(shown("") == null);

		ranking.findViewById(R.id.activity_ranking_home).performClick();
		assertTrue(ranking.isFinishing());
	}

	@Test
	public void facebookLoginHidesTheLoginArea() throws Exception {
		ranking.findViewById(R.id.activity_ranking_login_facebook_btn).performClick();
		assertTrue(shown("loginDialog") instanceof LoginDialog);
		// Waits until the user is logged in, and then until the backend has received a
		// userInfoEdit_Reg.aspx request, before the login dialog's OK is pressed.
		waitFor(() -> user().isLoggedIn());
		assertEquals("loginFacebook", user().getLoginType());
		assertEquals(View.GONE, ranking.findViewById(R.id.activity_ranking_login_desc).getVisibility());
		assertEquals(View.GONE, ranking.findViewById(R.id.activity_ranking_login_buttons).getVisibility());
		waitFor(() -> !server.received("userInfoEdit_Reg.aspx").isEmpty());

		// OK restarts the screen, which keeps the login area hidden.
		shown("loginDialog").getDialog().findViewById(R.id.dialog_login_button).performClick();
		// Robolectric only records the intent that OK starts, so the restarted screen is built
		// from that intent here.
		ranking = Robolectric.buildActivity(RankingActivity.class, shadowOf(ranking).getNextStartedActivity()).setup().get();
		assertEquals(View.GONE, ranking.findViewById(R.id.activity_ranking_login_desc).getVisibility());
		assertEquals(View.GONE, ranking.findViewById(R.id.activity_ranking_login_buttons).getVisibility());
	}

	@Test
	public void facebookLoginEndsWhenTheEmailIsDeclined() throws Exception {
		// Set before the click and cleared in the finally block, so the property can't reach other
		// tests run in the same JVM.
		System.setProperty("facebook.declined", "email");
		try {
			ranking.findViewById(R.id.activity_ranking_login_facebook_btn).performClick();
			FragmentManager fragments = ranking.getSupportFragmentManager();
			// executePendingTransactions commits the login dialog without idling the looper, which
			// would not end while the login keeps asking.
			fragments.executePendingTransactions();
			assertTrue(fragments.findFragmentByTag("loginDialog") instanceof LoginDialog);
			// Each answer comes as a task of its own, so a login that asks again never lets idle() end.
			for (int i = 0; i < 500 && fragments.findFragmentByTag("loginDialog") != null; i++) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
			assertTrue(fragments.findFragmentByTag("loginDialog") == null);
			// No other dialog was shown, and the login buttons stay visible for another try.
			assertTrue(shown("") == null);
			assertEquals(View.VISIBLE, ranking.findViewById(R.id.activity_ranking_login_buttons).getVisibility());
		} finally {
			System.clearProperty("facebook.declined");
		}
	}

	@Test
	public void twitterLoginHidesTheLoginAreaAfterARefusalShowedTheNetworkError() throws Exception {
		// A sign-in turned down on the page ends in the network error dialog.
		IntentForResult page = twitterPage();
		// A result code of 200 with no data intent.
		shadowOf(ranking).receiveResult(page.intent, 200, null);
		assertTrue(shown("") instanceof NetworkErrorDialog);
		assertTrue(shown("loginDialog") == null);

		// The user signs in on the stand-in's page, which sends the browser on to the oauth:// callback.
		page = twitterPage();
		TwitterLoginActivity login = Robolectric.buildActivity(TwitterLoginActivity.class, page.intent).setup().get();
		WebView web = (WebView) login.findViewById(R.id.activity_twitter_login_webview);
		// Redirects are turned off, so the backend's sign-in answer is read from its Location
		// header instead of being followed.
		HttpURLConnection signIn = (HttpURLConnection) new URL(page.intent.getDataString() + "&screen_name=tumbler").openConnection();
		signIn.setInstanceFollowRedirects(false);
		// Hands the redirect target to the web view's client, as the WebView does when a page
		// starts loading; this sets the login activity's result, which is then passed to the
		// ranking screen.
		shadowOf(web).getWebViewClient().onPageStarted(web, signIn.getHeaderField("Location"), null);
		shadowOf(ranking).receiveResult(page.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		waitFor(() -> user().isLoggedIn());
		// The name is the screen_name sent with the sign-in request.
		assertEquals("tumbler", user().getName());
		assertEquals(View.GONE, ranking.findViewById(R.id.activity_ranking_login_desc).getVisibility());
		assertEquals(View.GONE, ranking.findViewById(R.id.activity_ranking_login_buttons).getVisibility());
	}

	/**
	 * Clicks the Twitter button and waits until the login dialog has started TwitterLoginActivity
	 * for a result with request code 105. The record is removed from the shadow's queue, so each
	 * call needs its own click.
	 */
	private IntentForResult twitterPage() throws Exception {
		ranking.findViewById(R.id.activity_ranking_login_twitter_btn).performClick();
		assertTrue(shown("loginDialog") instanceof LoginDialog);
		waitFor(() -> shadowOf(ranking).peekNextStartedActivityForResult() != null);
		IntentForResult page = shadowOf(ranking).getNextStartedActivityForResult();
		assertEquals(TwitterLoginActivity.class.getName(), page.intent.getComponent().getClassName());
		assertEquals(105, page.requestCode);
		return page;
	}
}
