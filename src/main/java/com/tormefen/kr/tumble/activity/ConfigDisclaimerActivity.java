/*
 * A WebView screen that shows a bundled HTML disclaimer page, in Korean or English depending on
 * the device locale, with JavaScript enabled. The Back key moves back through the WebView's page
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
 * 설정 > 면책 조항 WebView 액티비티.
 * 
 */
public class ConfigDisclaimerActivity extends Activity  {
    String url;
    private WebView webView;
    boolean pageLoaded;
    
    /**
     * Back first steps back within the pages loaded in the WebView, and only closes the activity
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
        // Reuses the help screen's layout and its WebView id.
        setContentView(R.layout.activity_config_help);
        webView = (WebView)findViewById(R.id.activity_config_help_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        pageLoaded = false;

        // The client is built with this activity so that it can reach the activity's fields.
        ConfigDisclaimerWebViewClient client = new ConfigDisclaimerWebViewClient(this);
        webView.setWebViewClient(client);

        // Locale.equals compares language, country and variant, so only ko_KR gets the Korean
        // page. For example, a locale of "ko" with no country falls back to English.
        if(getResources().getConfiguration().locale.equals(Locale.KOREA)) {
            url = "file:///android_asset/html/disclaimer/korean/list.html";
        } else {
            url = "file:///android_asset/html/disclaimer/english/list.html";
        }
        webView.loadUrl(url);
    }
}
