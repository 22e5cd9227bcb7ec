/*
 * Stand-in for the Facebook Android SDK 3 (com.facebook:facebook-android-sdk 3.x) GraphUser:
 * only the members the app reads.
 */
package com.facebook.model;

import java.util.Map;

public interface GraphUser {
    String getId();

    String getName();

    Map<String, Object> asMap();
}
