/*
 * Handles the reply to the notice check for the main screen: a body is parsed and may open
 * NoticeActivity, and an error is only logged.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;

import com.apptools.lib.common.network.ResponseListener;
import com.apptools.lib.common.storage.PrefsStore;
import com.common.library.core.log.LogUtil;

/**
 * Reads notice.html (three lines: version, link URL, image URL) and opens the notice unless that
 * version was marked as seen.
 */
class MainNoticeCallback implements ResponseListener {
	final MainActivity activity;

	MainNoticeCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// Trimming the ends and dropping the spaces around each newline splits a padded body such
		// as 7, a, b on three lines into exactly those three parts.
		String[] lines = response.trim().split("\\s*\n\\s*");
		// A body with extra lines still works; only the first three are read.
		if (lines.length < 3) {
			return;
		}
		// The flag is kept per version, e.g. seenNoticeVersion7, so a new version shows again.
		if (!new PrefsStore(activity, "tumble2").getBoolean("seenNoticeVersion" + lines[0])) {
			Intent intent = new Intent(activity, NoticeActivity.class);
			intent.putExtra("noticeVersion", lines[0]);
			intent.putExtra("noticeLinkUrl", lines[1]);
			intent.putExtra("noticeImageUrl", lines[2]);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onError(String message) {
		LogUtil.log("notice: " + message);
	}
}
