/*
 * Handles the registration upload response. Errors are only logged. A successful body that
 * contains the Y success marker sets the profile's registered flag and persists application state.
 * The check is a plain substring match, not an XML parse.
 */
package com.tormefen.kr.tumble.util;

import android.app.Activity;

import com.common.library.core.log.LogUtil;
import com.apptools.lib.common.network.ResponseListener;
import com.tormefen.kr.tumble.Tumble2Application;

/**
 * Upload user profile listener.
 */
class UserInfoSuccessListener implements ResponseListener {
    private final Activity activity;

    UserInfoSuccessListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String e) {
        LogUtil.error(e);
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.debug(response);
        // The profile is changed only when the marker appears; any other body, including one with
        // a failure marker, leaves it unchanged.
        if (response.contains("<success_yn>Y</success_yn>")) {
            ((Tumble2Application) activity.getApplication()).getUserProfile().setRegistered(true);
            ((Tumble2Application) activity.getApplication()).saveState();
        }
    }

}
