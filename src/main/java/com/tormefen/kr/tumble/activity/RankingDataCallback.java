/*
 * Receives the ranking request's reply from the network library and writes straight into the
 * RankingActivity it was built with, through that activity's rankings and adapter fields. It must
 * therefore be constructed with the activity whose list it refreshes.
 */
package com.tormefen.kr.tumble.activity;

import com.apptools.lib.common.network.ResponseListener;
import com.common.library.core.log.LogUtil;

/**
 * RankingActivity's twin of RankingCallback: the parsed rows replace the list, then the adapter is
 * notified. Errors are only logged.
 */
class RankingDataCallback implements ResponseListener {

    final RankingActivity activity;

    RankingDataCallback(RankingActivity activity) {
        this.activity = activity;
    }

    public void onError(String response) {
        LogUtil.error(response);
    }

    public void onSuccess(String response) {
        LogUtil.debug(response);
        // The new list is assigned to the activity before the adapter is notified.
        activity.rankings = activity.parseRankings(response);
        activity.adapter.notifyDataSetInvalidated();
    }
}
