/*
 * Stand-in for the Facebook Android SDK 3 (com.facebook:facebook-android-sdk 3.x) Session: a
 * session that opens at once (no login screen) with no permissions, grants the read permissions
 * asked for (but a permission named by the system property facebook.declined, which the user turns
 * down: the session stays as it was and the callback gets an exception), and reports each change to
 * its callback on the main thread, as the SDK does.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Session {
    private static Session activeSession;

    private final StatusCallback callback;
    private final List<String> permissions = new ArrayList<String>();
    private SessionState state = SessionState.CREATED;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static final class NewPermissionsRequest {
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, String... permissions) {
            this.permissions = Arrays.asList(permissions);
        }
    }

    private Session(StatusCallback callback) {
        this.callback = callback;
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    /**
     * The activity and allowLoginUI are ignored and the session goes straight to OPENED, unlike
     * the SDK, which passes through OPENING and a login flow.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        activeSession = new Session(callback);
        activeSession.moveTo(SessionState.OPENED);
        return activeSession;
    }

    /**
     * Always returns false and drops the result, unlike the SDK, which hands a login or permission
     * result to the pending request.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void requestNewReadPermissions(NewPermissionsRequest request) {
        if (request.permissions.contains(System.getProperty("facebook.declined"))) {
            report(state, new Exception("User canceled operation."));
            return;
        }
        permissions.addAll(request.permissions);
        moveTo(SessionState.OPENED_TOKEN_UPDATED);
    }

    /** Closes without a callback: the stand-in keeps no token to clear. */
    public void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
        permissions.clear();
    }

    private void moveTo(final SessionState newState) {
        state = newState;
        report(newState, null);
    }

    private void report(final SessionState newState, final Exception exception) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.call(Session.this, newState, exception);
                }
            }
        });
    }
}
