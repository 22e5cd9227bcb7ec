/*
 * Runs as a task that fills the application's user field: it rebuilds the profile from the string
 * stored under "user" in the "tumble2" prefs store, or creates an empty profile when that key is
 * absent.
 */
package com.tormefen.kr.tumble;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.model.UserProfile;

class UserLoader implements Runnable {
    final Tumble2Application application;

    UserLoader(Tumble2Application tumble2Application) {
        application = tumble2Application;
    }

    public void run() {
        final PrefsStore store = new PrefsStore(application, "tumble2");

        if(store.contains("user")) {
            application.user = new UserProfile(store.getString("user"));
        } else {
            application.user = new UserProfile();
        }
    }
}
