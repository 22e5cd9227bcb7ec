/*
 * Response listener for a social ID update: an error goes to the error log and, through the held
 * context, to a log tagged "[updateSocialId]"; a success response is only logged at debug level.
 */
package com.tormefen.kr.tumble.util;

import android.content.Context;

import com.common.library.core.log.LogUtil;
import com.apptools.lib.common.network.ResponseListener;

class SocialUpdateListener implements ResponseListener {
    private final Context context;
    
    SocialUpdateListener(Context context) {
        this.context = context;
    }
    
    @Override
    public void onError(String e) {
        LogUtil.error(e);
        LogUtil.log(context, "[updateSocialId] : " + e);
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.debug(response);
    }

}
