/*
 * Second step of RankingActivity's Twitter login, started with the verifier. It reads the request
 * token stored by RankingTwitterLoginTask, so it must run after that task. The result is a
 * two-slot array: screen name and user id on success, or null and the error message on failure.
 * onPostExecute tells these apart by the first slot.
 */
package com.tormefen.kr.tumble.activity;

import android.os.AsyncTask;

import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.model.UserProfile;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * Exchanges the request token and the verifier in params[0] for an access token off the UI thread,
 * then applies the login with the Twitter id and screen name.
 */
class RankingTwitterUserTask extends AsyncTask<String, Void, String[]> {
	final RankingActivity activity;

	RankingTwitterUserTask(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String[] doInBackground(String... params) {
		try {
			Twitter twitter = ((Tumble2Application) activity.getApplication()).getTwitter();
			AccessToken accessToken = twitter.getOAuthAccessToken(activity.twitterRequestToken, params[0]);
			// Setting the access token on the application's shared Twitter instance makes later
			// calls through getTwitter act as this user.
			twitter.setOAuthAccessToken(accessToken);
			return new String[] { accessToken.getScreenName(), String.valueOf(accessToken.getUserId()) };
		} catch (TwitterException e) {
			return new String[] { null, String.valueOf(e.getMessage()) };
		} catch (IllegalStateException e) {
			return new String[] { null, String.valueOf(e.getMessage()) };
		}
	}

	@Override
	protected void onPostExecute(String[] result) {
		if (result[0] == null) {
			activity.onLoginFailed("loginTwitter", result[1]);
		} else {
			// UserProfile takes email, id, name and login type. The email stays empty, the numeric
			// id goes in as text and the screen name as the name.
			activity.applyLogin(new UserProfile("", result[1], result[0], "loginTwitter"));
		}
	}
}
