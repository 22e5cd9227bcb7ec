/*
 * Request-state listener for the user-info upload whose start and finish hooks do nothing; the
 * outcome is handled by the response listener instead.
 */
package com.tormefen.kr.tumble.util;

import com.apptools.lib.common.network.RequestStateListener;

/**
 * Upload user profile callback.
 */
class UserInfoCallback implements RequestStateListener {

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onRequestFinished() {
    }

}
