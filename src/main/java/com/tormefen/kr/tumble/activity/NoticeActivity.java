/*
 * Shows a notice as a full-size web page holding one image that links to a URL, with both URLs
 * passed as intent extras. Closing with the toggle checked stores a seen flag for that notice
 * version.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ToggleButton;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.R;

public class NoticeActivity extends FragmentActivity {
    private String noticeVersion;
    private String noticeLinkUrl;

    /**
     * The key joins the prefix and the version, so version "3" gives "seenNoticeVersion3" and a
     * missing version gives "seenNoticeVersionnull".
     */
    public void close(View view) {
        if (((ToggleButton) findViewById(R.id.activity_notice_toggle)).isChecked()) {
            new PrefsStore(this, "tumble2").putBoolean2("seenNoticeVersion" + noticeVersion, true);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Both URL extras are passed through htmlEncode into the href and src attributes, so a
        // quote or ampersand in them cannot end the attribute early.
        Intent intent = getIntent();
        // Kept in a field because close() builds the preference key from it.
        noticeVersion = intent.getStringExtra("noticeVersion");
        // Every '%' in the page, including percent-escapes inside the URLs, becomes &#37;. The
        // HTML parser turns it back into '%', so the URLs stay unchanged. A missing extra is
        // written as the text "null".
        noticeLinkUrl = intent.getStringExtra("noticeLinkUrl");
        ((WebView) findViewById(R.id.activity_notice_web)).loadDataWithBaseURL(
            "",
            ("<!DOCTYPE html><html style=\"width:100%;height:100%;margin:0px;padding:0px;\"><head><meta name=\"viewport\" content=\"height=device-height,width=device-width,initial-scale=1.0," +
            "target-densitydpi=device-dpi,user-scalable=no\"/></head><body style=\"width:100%;height:100%;margin:0px;padding:0px;\">" +
            "<a href=\"" +
            TextUtils.htmlEncode(String.valueOf(noticeLinkUrl)) +
            "\"><img width=\"100%\" src=\"" +
            TextUtils.htmlEncode(String.valueOf(intent.getStringExtra("noticeImageUrl"))) +
            "\" /></a></body></html>").replace("%", "&#37;"),
            "text/html",
            null,
            ""
        );
    }
}
