/*
 * Request-state listener for the summary upload step; it ignores start and finish, so that step
 * shows no progress.
 */
package com.tormefen.kr.tumble.activity;

import com.apptools.lib.common.network.RequestStateListener;

class QuietRequestCallback implements RequestStateListener {

    final DriveListCallback parent;

    QuietRequestCallback(DriveListCallback parent) {
        this.parent = parent;
    }

    public void onRequestFinished() {
    }

    public void onRequestStarted() {
    }
}
