/*
 * A WebView screen that shows bundled HTML help pages, in Korean or English depending on the
 * device locale, with JavaScript enabled. The Back key moves back through the WebView's page
 * history before it closes the screen.
 */
package com.tormefen.kr.tumble.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tormefen.kr.tumble.R;

import java.util.Locale;

/**
 * 설정 > 도움말 WebView Activity.
 * 
 */
public class ConfigHelpActivity extends Activity
{
    String url;
    private WebView webView;
    boolean pageLoaded;

    /**
     * Back first returns to the previous help page in the WebView, and only closes the activity
     * when there is no history left.
     */
    public void onBackPressed() {
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_help);

        webView = (WebView)findViewById(R.id.activity_config_help_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        pageLoaded = false;

        // The client is built with this activity so that it can reach the activity's fields.
        ConfigHelpWebViewClient client = new ConfigHelpWebViewClient(this);
        webView.setWebViewClient(client);

        // Only an exact ko_KR locale selects the Korean pages. Any other locale, including a plain
        // "ko", loads the English list.
        if(getResources().getConfiguration().locale.equals(Locale.KOREA)) {
            url = "file:///android_asset/html/help/korean/list.html";
        } else {
            url = "file:///android_asset/html/help/english/list.html";
        }
        webView.loadUrl(url);
    }
}
