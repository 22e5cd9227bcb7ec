/*
 * Hosts a WebView that loads the intent's data URL, with OAuthWebViewClient handling its page
 * events.
 */
package com.tormefen.kr.tumble.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.tormefen.kr.tumble.R;

public class TwitterLoginActivity extends FragmentActivity {
    @Override
    public void onBackPressed() {
        // MainActivity treats result 200 for request 105 as a failed Twitter login.
        setResult(200);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter_login);
        WebView webview = (WebView) findViewById(R.id.activity_twitter_login_webview);
        webview.setWebViewClient(new OAuthWebViewClient(this));
        webview.loadUrl(getIntent().getDataString());
    }
}
