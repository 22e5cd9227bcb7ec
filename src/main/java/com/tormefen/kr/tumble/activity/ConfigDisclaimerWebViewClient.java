/*
 * Tracks finished page loads in the disclaimer web view through the activity's pageLoaded flag,
 * the only state kept between callbacks, comparing each url with the activity's url by exact
 * string equality.
 */
package com.tormefen.kr.tumble.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ConfigDisclaimerWebViewClient extends WebViewClient {
	final ConfigDisclaimerActivity disclaimerActivity;

	ConfigDisclaimerWebViewClient(ConfigDisclaimerActivity disclaimerActivity) {
		this.disclaimerActivity = disclaimerActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// A second consecutive load of the start page closes the activity
		if(url.equals(disclaimerActivity.url)){
			if(disclaimerActivity.pageLoaded){
				disclaimerActivity.finish();
			}
			disclaimerActivity.pageLoaded = true;
		} else {
			// Any other page clears the flag, so the next start-page load counts as a first one
			// again.
			disclaimerActivity.pageLoaded = false;
		}
		super.onPageFinished(view, url);
	}
}
