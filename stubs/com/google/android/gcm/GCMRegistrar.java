/*
 * Stand-in for the GCM client helper (push registration, a host service): register() hands an id
 * back at once and keeps it in the app's preferences; getRegistrationId() returns it, "" when none.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    /**
     * Ignores the sender ids and never calls onRegistered, unlike the GCM helper.
     */
    public static void register(Context context, String... senderIds) {
        SharedPreferences prefs = context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
        if (!prefs.contains("regId")) {
            prefs.edit().putString("regId", "standin-" + UUID.randomUUID()).commit();
        }
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences("gcm", Context.MODE_PRIVATE).getString("regId", "");
    }
}
