/*
 * Request-state listener that ignores request start and finish, so requests given it show no
 * progress indicator.
 */
package com.tormefen.kr.tumble.activity;

import com.apptools.lib.common.network.RequestStateListener;

class QuietResultCallback implements RequestStateListener {

    final EcoDrivingResultActivity activity;

    QuietResultCallback(EcoDrivingResultActivity activity) {
        this.activity = activity;
    }

    public void onRequestFinished() {
    }

    public void onRequestStarted() {
    }
}
