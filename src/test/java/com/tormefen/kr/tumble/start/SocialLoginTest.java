package com.tormefen.kr.tumble.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.TestBackend;
import com.tormefen.kr.tumble.activity.MainActivity;
import com.tormefen.kr.tumble.activity.TwitterLoginActivity;
import com.tormefen.kr.tumble.dialog.LoginDialog;
import com.tormefen.kr.tumble.dialog.NetworkErrorDialog;
import com.tormefen.kr.tumble.dialog.ProvisionDialog;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.util.SessionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends StartScreens {
	@Test
	public void facebookLoginAfterTheTermsAndAgainAtLaunch() throws Exception {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.activity_main_button_facebook);
		ProvisionDialog terms = (ProvisionDialog) fragment(main, "provisionDialog");
		click(terms, R.id.dialog_provision_agree_button);
		assertTrue(prefs().getBoolean("seenProvision"));
		final UserProfile user = SessionUtils.getUser(main);
		waitFor(() -> user.isLoggedIn());
		assertEquals("loginFacebook", user.getLoginType());
		assertEquals("driver@tumble.example", user.getEmail());
		assertEquals(View.GONE, main.findViewById(R.id.activity_main_button_facebook).getVisibility());
		assertEquals("loginFacebook", new UserProfile(prefs().getString("user")).getLoginType());
		LoginDialog result = (LoginDialog) fragment(main, "loginDialog");
		click(result, R.id.dialog_login_button);
		assertNull(fragment(main, "loginDialog"));

		// Agreed once: the next login needs no terms; the saved login type logs in at launch.
		SessionUtils.logout(main);
		main = start(MainActivity.class);
		assertNull(fragment(main, "provisionDialog"));
		waitFor(() -> user.isLoggedIn());
	}

	@Test
	public void failedLoginShowsTheNetworkError() throws Exception {
		prefs().putBoolean2("seenProvision", true);
		System.setProperty("facebook.user.id", "");
		try {
			MainActivity main = start(MainActivity.class);
			click(main, R.id.activity_main_button_facebook);
			idle();
			assertTrue(fragment(main, "") instanceof NetworkErrorDialog);
			assertNull(fragment(main, "loginDialog"));
			assertFalse(SessionUtils.getUser(main).isLoggedIn());
			assertEquals(View.VISIBLE, main.findViewById(R.id.activity_main_button_facebook).getVisibility());
		} finally {
			System.clearProperty("facebook.user.id");
		}
	}

	@Test
	public void twitterLoginThroughTheAuthorizationPage() throws Exception {
		TestBackend.start();
		prefs().putBoolean2("seenProvision", true);
		MainActivity main = start(MainActivity.class);
		final UserProfile user = SessionUtils.getUser(main);

		IntentForResult page = authorize(main);
		TwitterLoginActivity login = start(TwitterLoginActivity.class, page.intent);
		WebView web = (WebView) login.findViewById(R.id.activity_twitter_login_webview);
		assertEquals(page.intent.getDataString(), shadowOf(web).getLastLoadedUrl());
		// The user signs in on the page, which then redirects to the oauth:// callback.
		HttpURLConnection signIn = (HttpURLConnection) new URL(page.intent.getDataString() + "&screen_name=tumbler").openConnection();
		signIn.setInstanceFollowRedirects(false);
		String callback = signIn.getHeaderField("Location");
		shadowOf(web).getWebViewClient().onPageStarted(web, callback, null);
		ShadowActivity shadowLogin = shadowOf(login);
		assertTrue(login.isFinishing());
		assertEquals(201, shadowLogin.getResultCode());
		shadowOf(main).receiveResult(page.intent, 201, shadowLogin.getResultIntent());
		waitFor(() -> user.isLoggedIn());
		assertEquals("tumbler", user.getName());
		assertEquals("loginTwitter", user.getLoginType());
		String firstId = user.getId();

		// A relaunch while the process runs leads on to the sign-in page, as a new process does.
		final MainActivity relaunched = start(MainActivity.class);
		waitFor(() -> shadowOf(relaunched).peekNextStartedActivityForResult() != null || fragment(relaunched, "") != null);
		assertNull(fragment(relaunched, ""));
		opened(relaunched, TwitterLoginActivity.class, 105);

		// After a logout another account signs in with its own id and name.
		SessionUtils.logout(main);
		signIn(main, authorize(main), "rover");
		waitFor(() -> user.isLoggedIn());
		assertEquals("rover", user.getName());
		assertFalse(firstId.equals(user.getId()));

		// A denial on the page is a failed login.
		SessionUtils.logout(main);
		page = authorize(main);
		login = start(TwitterLoginActivity.class, page.intent);
		web = (WebView) login.findViewById(R.id.activity_twitter_login_webview);
		shadowOf(web).getWebViewClient().onPageStarted(web, "oauth://tumble?denied=x", null);
		assertEquals(200, shadowOf(login).getResultCode());
		shadowOf(main).receiveResult(page.intent, 200, shadowOf(login).getResultIntent());
		assertTrue(fragment(main, "") instanceof NetworkErrorDialog);
		assertFalse(user.isLoggedIn());
	}

	/** Signs in on the stand-in's page as name and hands the oauth:// callback back to main. */
	private static void signIn(MainActivity main, IntentForResult page, String name) throws Exception {
		TwitterLoginActivity login = start(TwitterLoginActivity.class, page.intent);
		HttpURLConnection signIn = (HttpURLConnection) new URL(page.intent.getDataString() + "&screen_name=" + name).openConnection();
		signIn.setInstanceFollowRedirects(false);
		WebView web = (WebView) login.findViewById(R.id.activity_twitter_login_webview);
		shadowOf(web).getWebViewClient().onPageStarted(web, signIn.getHeaderField("Location"), null);
		shadowOf(main).receiveResult(page.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
	}

	/** Taps the Twitter button and waits for the authorization page to be opened. */
	private static IntentForResult authorize(final MainActivity main) throws Exception {
		click(main, R.id.activity_main_button_twitter);
		waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
		IntentForResult page = opened(main, TwitterLoginActivity.class, 105);
		assertTrue(page.intent.getDataString().contains("oauth_token="));
		return page;
	}
}
