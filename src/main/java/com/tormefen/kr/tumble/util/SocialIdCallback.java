package com.tormefen.kr.tumble.util;

import com.apptools.lib.common.network.RequestStateListener;

class SocialIdCallback implements RequestStateListener {
    @Override
    public void onRequestStarted() {
    }
    @Override
    public void onRequestFinished() {
    }
}
