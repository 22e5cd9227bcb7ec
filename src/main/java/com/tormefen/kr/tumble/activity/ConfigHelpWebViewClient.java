/*
 * Uses the help activity's pageLoaded flag as the only state between page-finished callbacks,
 * matching each finished url against the activity's url by exact string equality.
 */
package com.tormefen.kr.tumble.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ConfigHelpWebViewClient extends WebViewClient {
	final ConfigHelpActivity helpActivity;

	ConfigHelpWebViewClient(ConfigHelpActivity helpActivity) {
		this.helpActivity = helpActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// A second consecutive load of the start page closes the activity
		if(url.equals(helpActivity.url)){
			if(helpActivity.pageLoaded){
				helpActivity.finish();
			}
			helpActivity.pageLoaded = true;
		} else {
			// Loading any other page resets the count.
			helpActivity.pageLoaded = false;
		}
		super.onPageFinished(view, url);
	}
}
