/*
 * On a ranking reply, parses it through the activity into rankingItems and tells the ranking
 * adapter its data set is invalid; errors are only logged.
 */
package com.tormefen.kr.tumble.activity;

import com.apptools.lib.common.network.ResponseListener;
import com.common.library.core.log.LogUtil;

class RankingCallback implements ResponseListener {

    final EcoDrivingResultActivity activity;

    RankingCallback(EcoDrivingResultActivity activity) {
        this.activity = activity;
    }

    public void onError(String response) {
        LogUtil.error(response);
    }

    public void onSuccess(String response) {
        LogUtil.debug(response);
        activity.rankingItems = activity.parseRankings(response);
        // Invalidation comes after rankingItems is replaced, so the list redraws from the new
        // items.
        activity.rankingAdapter.notifyDataSetInvalidated();
    }
}
