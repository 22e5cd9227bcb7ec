/*
 * Stand-in for the Facebook Android SDK 3 (com.facebook:facebook-android-sdk 3.x) Request: the
 * "me" request answers with the user given by the system properties facebook.user.id,
 * facebook.user.name and facebook.user.email (defaults below); an empty id answers with no user,
 * as a failed request does. The answer arrives on the main thread.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.HashMap;
import java.util.Map;

public class Request {
    private final GraphUserCallback callback;

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private Request(GraphUserCallback callback) {
        this.callback = callback;
    }

    /**
     * The session argument is ignored here, unlike the SDK, which sends the Graph API "me" request
     * with that session's access token.
     */
    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(callback);
    }

    public void executeAsync() {
        final String id = System.getProperty("facebook.user.id", "100000000000001");
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("name", System.getProperty("facebook.user.name", "Tumble Driver"));
        map.put("email", System.getProperty("facebook.user.email", "driver@tumble.example"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (id.length() == 0) {
                    callback.onCompleted(null, new Response());
                    return;
                }
                callback.onCompleted(new GraphUser() {
                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return (String) map.get("name");
                    }

                    public Map<String, Object> asMap() {
                        return map;
                    }
                }, new Response());
            }
        });
    }
}
