/*
 * Starts the main screen's Twitter login across two threads. doInBackground clears the
 * application's shared Twitter instance and then uses it to get a request token, returning either
 * the token or an error message. onPostExecute tells the two apart by type on the UI thread.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.tormefen.kr.tumble.Tumble2Application;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.RequestToken;

/**
 * Gets a request token off the UI thread, then opens the authorization page (request 105). The
 * page ends on the oauth:// callback, which TwitterLoginActivity returns.
 */
class MainTwitterLoginTask extends AsyncTask<Void, Void, Object> {
	final MainActivity activity;

	MainTwitterLoginTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			Twitter twitter = ((Tumble2Application) activity.getApplication()).getTwitter();
			// A relaunch in the same process still holds the last access token, as a new process doesn't.
			twitter.setOAuthAccessToken(null);
			return twitter.getOAuthRequestToken("oauth://tumble");
		} catch (TwitterException e) {
			// String.valueOf gives the text null for a missing message, so the cast in
			// onPostExecute always holds.
			return String.valueOf(e.getMessage());
		} catch (IllegalStateException e) {
			return String.valueOf(e.getMessage());
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof RequestToken) {
			// Kept on the activity because MainTwitterUserTask exchanges this same token for an
			// access token.
			activity.twitterRequestToken = (RequestToken) result;
			Intent intent = new Intent(activity, TwitterLoginActivity.class);
			intent.setData(Uri.parse(activity.twitterRequestToken.getAuthorizationURL()));
			activity.startActivityForResult(intent, 105);
		} else {
			activity.onLoginFailed("loginTwitter", (String) result);
		}
	}
}
