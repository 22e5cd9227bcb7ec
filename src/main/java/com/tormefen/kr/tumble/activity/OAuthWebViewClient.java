/*
 * Watches the login web view for a redirect to the "oauth" scheme. That redirect ends the activity
 * with the full callback URI as data and result code 200 if a "denied" parameter is present, 201
 * otherwise. Other URLs load normally.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.library.core.log.LogUtil;

class OAuthWebViewClient extends WebViewClient {
	final TwitterLoginActivity activity;
		
	OAuthWebViewClient(TwitterLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		LogUtil.log(url);
		Uri uri = Uri.parse(url);
		// A redirect with the oauth scheme is not passed to the superclass, so the web view is
		// never told that page started.
		if (uri.getScheme().equals("oauth")) {
			if (uri.getQueryParameter("denied") != null) {
				activity.setResult(200, new Intent().setData(uri));
			} else {
				activity.setResult(201, new Intent().setData(uri));
			}
			activity.finish();
		} else {
			super.onPageStarted(view, url, favicon);
		}
	}
}
