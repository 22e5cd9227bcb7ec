package com.tormefen.kr.tumble.activity;

import android.os.AsyncTask;

import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.model.UserProfile;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * Exchanges the request token and the verifier in params[0] for an access token off the UI thread.
 * The result step receives "screenName:id", or null on failure.
 */
class TwitterLoginTask extends AsyncTask {

    final EcoDrivingResultActivity activity;

    TwitterLoginTask(EcoDrivingResultActivity activity) {
        this.activity = activity;
    }

    protected String loginAndFetchUser(String... params) {
        String result = null;
        try {
            Twitter twitter = ((Tumble2Application)activity.getApplication()).getTwitter();
            AccessToken oauthAcessToken = twitter.getOAuthAccessToken(activity.twitterRequestToken, params[0]);
            twitter.setOAuthAccessToken(oauthAcessToken);
            result = new StringBuilder(String.valueOf(twitter.getScreenName())).append(":").append(twitter.getId()).toString();
        } catch (IllegalStateException e) {
            activity.onLoginFailure("loginTwitter", e.getMessage());
        } catch (TwitterException e) {
            activity.onLoginFailure("loginTwitter", e.getMessage());
        }
        // null means a failure that has already been reported.
        return result;
    }

    protected void handleLoginResult(String result) {
        // the failure has already been reported in the background step
        if (result == null) {
            return;
        }
        // Index 0 is the screen name and index 1 the numeric id. Screen names contain no colon, so
        // the split gives two parts.
        activity.login(new UserProfile("", result.split(":")[1], result.split(":")[0], "loginTwitter"));
    }

    protected Object doInBackground(Object... paramArrayOfParams)
    {
        return loginAndFetchUser((String[])paramArrayOfParams);
    }

    protected void onPostExecute(Object result)
    {
        handleLoginResult((String)result);
    }
}
