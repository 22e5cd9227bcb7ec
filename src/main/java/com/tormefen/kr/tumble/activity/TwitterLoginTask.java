package com.tormefen.kr.tumble.activity;

import android.os.AsyncTask;

import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.model.UserProfile;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * Exchanges the request token and the verifier in params[0] for an access token off the UI thread.
 * The result step receives "screenName:id", or null on failure, which it reports with the message
 * kept in error.
 */
class TwitterLoginTask extends AsyncTask {

    final EcoDrivingResultActivity activity;
    private String error;

    TwitterLoginTask(EcoDrivingResultActivity activity) {
        this.activity = activity;
    }

    protected String loginAndFetchUser(String... params) {
        String result = null;
        try {
            Twitter twitter = ((Tumble2Application)activity.getApplication()).getTwitter();
            AccessToken accessToken = twitter.getOAuthAccessToken(activity.twitterRequestToken, params[0]);
            twitter.setOAuthAccessToken(accessToken);
            result = accessToken.getScreenName() + ":" + accessToken.getUserId();
        } catch (IllegalStateException e) {
            error = String.valueOf(e.getMessage());
        } catch (TwitterException e) {
            error = String.valueOf(e.getMessage());
        }
        // null means a failure, reported on the UI thread by handleLoginResult.
        return result;
    }

    protected void handleLoginResult(String result) {
        if (result == null) {
            activity.onLoginFailure("loginTwitter", error);
            return;
        }
        // Index 0 is the screen name and index 1 the numeric id. Screen names contain no colon, so
        // the split gives two parts.
        activity.saveLoginAccount(new UserProfile("", result.split(":")[1], result.split(":")[0], "loginTwitter"));
    }

    protected Object doInBackground(Object... params)
    {
        return loginAndFetchUser((String) params[0]);
    }

    protected void onPostExecute(Object result)
    {
        handleLoginResult((String)result);
    }
}
