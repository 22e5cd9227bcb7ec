/*
 * Request listener whose start and finish callbacks both do nothing, for callers that need one.
 */
package com.tormefen.kr.tumble.util;

import com.apptools.lib.common.network.RequestStateListener;

class NoOpRequestStateListener implements RequestStateListener {

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onRequestFinished() {
    }

}
