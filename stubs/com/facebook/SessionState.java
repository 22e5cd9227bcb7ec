/*
 * Stand-in for the Facebook Android SDK 3 (com.facebook:facebook-android-sdk 3.x) SessionState.
 */
package com.facebook;

public enum SessionState {
    /**
     * This enum lacks the SDK's CREATED_TOKEN_LOADED state.
     */
    CREATED, OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED;

    public boolean isOpened() {
        return this == OPENED || this == OPENED_TOKEN_UPDATED;
    }

    public boolean isClosed() {
        return this == CLOSED_LOGIN_FAILED || this == CLOSED;
    }
}
