/*
 * Robolectric test that the help and disclaimer screens show their asset pages and navigate them.
 * ShadowWebView keeps history and calls the client only when told, so load() and back() replay
 * those steps, while links() reads the real HTML from assets to pick pages that exist. walk() runs
 * the same scenario for a screen opened from the settings home.
 */
package com.tormefen.kr.tumble.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.ConfigActivity;
import com.tormefen.kr.tumble.activity.ConfigDisclaimerActivity;
import com.tormefen.kr.tumble.activity.ConfigHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest extends ConfigScreens {
	private static final String ASSET = "file:///android_asset/";

	/** The links of a page, read from the app's assets and resolved against the page. */
	private static List<String> links(Activity activity, String url) throws Exception {
		// Stripping the asset prefix gives the asset path, e.g. "html/help/english/list.html".
		InputStream in = activity.getAssets().open(url.substring(ASSET.length()));
		// A \A delimiter makes the whole stream a single token.
		String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		List<String> links = new ArrayList<String>();
		Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
		while (m.find()) {
			// A link is resolved by prefixing the page's folder, e.g. "x.html" on
			// ".../english/list.html" becomes ".../english/x.html"; "../" segments are kept as
			// written.
			links.add(url.substring(0, url.lastIndexOf('/') + 1) + m.group(1));
		}
		return links;
	}

	/** What the WebView does when a page finishes loading: history entry, then the client. */
	private static void load(WebView web, String url) {
		ShadowWebView shadow = shadowOf(web);
		// Skips loadUrl when the screen already loaded this URL, so the load is not repeated.
		if (!url.equals(shadow.getLastLoadedUrl())) {
			web.loadUrl(url);
		}
		shadow.pushEntryToHistory(url);
		shadow.getWebViewClient().onPageFinished(web, url);
	}

	private static void back(Activity activity, WebView web) {
		String before = web.getUrl();
		activity.onBackPressed();
		if (!activity.isFinishing()) {
			// While the screen stays open, back must have moved the WebView to an earlier page,
			// and the client is then told that page finished.
			assertFalse(before.equals(web.getUrl()));
			shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
		}
	}

	private static void walk(int menu, Class<? extends Activity> type, String start) throws Exception {
		ConfigActivity settings = settings();
		Activity screen = open(settings, menu, type);
		WebView web = (WebView) screen.findViewById(R.id.activity_config_help_webview);
		// The screen loads the list page itself on start, so load() below only adds the history
		// entry and the finish callback.
		assertEquals(start, shadowOf(web).getLastLoadedUrl());
		load(web, start);

		// Every topic of the list is a page of its own that links back to the list.
		List<String> topics = links(screen, start);
		assertTrue(topics.size() >= 3);
		String topic = topics.get(0);
		load(web, topic);
		// contains() needs an exact match, so the topic must link back by a name that resolves to
		// this same URL.
		assertTrue(links(screen, topic).contains(start));
		load(web, start);
		// History now holds list, topic, list.
		assertFalse(screen.isFinishing());

		// Back walks the pages in reverse, then leaves the screen.
		back(screen, web);
		assertEquals(topic, web.getUrl());
		back(screen, web);
		assertEquals(start, web.getUrl());
		assertFalse(screen.isFinishing());
		// With the history used up, back finishes the screen.
		back(screen, web);
		assertTrue(screen.isFinishing());

		// The list's last link loads the list again, which closes the screen.
		screen = open(settings, menu, type);
		// A fresh screen from the same settings home, so its history starts empty.
		web = (WebView) screen.findViewById(R.id.activity_config_help_webview);
		load(web, start);
		load(web, topics.get(topics.size() - 1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void helpAndDisclaimerPagesLoadAndBackWalksTheirLinks() throws Exception {
		walk(R.id.activity_config_home_button_menu1, ConfigHelpActivity.class,
				"file:///android_asset/html/help/english/list.html");
		walk(R.id.activity_config_home_button_menu8, ConfigDisclaimerActivity.class,
				"file:///android_asset/html/disclaimer/english/list.html");
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void koreanLocaleGetsTheKoreanPages() throws Exception {
		// The resource qualifiers give this test a Korean locale, which selects the korean asset
		// folders.
		walk(R.id.activity_config_home_button_menu1, ConfigHelpActivity.class,
				"file:///android_asset/html/help/korean/list.html");
		walk(R.id.activity_config_home_button_menu8, ConfigDisclaimerActivity.class,
				"file:///android_asset/html/disclaimer/korean/list.html");
	}
}
