/*
 * Reads and clears the login state held in the application object's user profile. logout tears
 * down the provider session that matches the recorded login type and then marks the profile logged
 * out. Persisting that change is done only by saveState, which logout does not call itself.
 */
package com.tormefen.kr.tumble.util;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.Session;
import com.tormefen.kr.tumble.Tumble2Application;
import com.tormefen.kr.tumble.model.UserProfile;

import twitter4j.Twitter;

public class SessionUtils {

    public static boolean isLoggedIn(Activity activity) {
        return ((Tumble2Application) activity.getApplication()).getUserProfile().isLoggedIn();
    }

    public static UserProfile getUser(Activity activity) {
        return ((Tumble2Application) activity.getApplication()).getUserProfile();
    }

    public static void logout(Activity activity) {
        UserProfile profile = ((Tumble2Application) activity.getApplication()).getUserProfile();
        // A profile that is not logged in is left untouched, so repeated logout calls do nothing.
        if (profile.isLoggedIn()) {
            // Clean up any system authorization settings 
            if ("loginFacebook".equals(profile.getLoginType())) {
                Session session = Session.getActiveSession();
                if (session != null) {
                    session.closeAndClearTokenInformation();
                }
            } else if ("loginTwitter".equals(profile.getLoginType())) {
                // Session cookies are cleared along with the OAuth token reset, and the
                // application's Twitter instance is then shut down.
                CookieSyncManager.createInstance(activity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();

                Twitter twitter = ((Tumble2Application) activity.getApplication()).getTwitter();
                // Reset OAuth tokens
                twitter.setOAuthAccessToken(null);
                // Shut down the Twitter instance
                twitter.shutdown();

            }
            // Reached for every login type, including unrecognised ones, for which only this flag
            // is reset.
            profile.login(false);
        }
    }

    public static void saveState(Activity activity) {
        ((Tumble2Application) activity.getApplication()).saveState();
    }
}
