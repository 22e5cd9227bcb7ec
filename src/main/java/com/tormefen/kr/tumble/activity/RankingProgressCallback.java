/*
 * Request-state listener for the ranking request. It creates a ProgressDialog on the activity when
 * the request starts and dismisses it when the request ends, keeping it in the activity's
 * progressDialog field so both calls reach the same instance.
 */
package com.tormefen.kr.tumble.activity;

import android.app.ProgressDialog;

import com.apptools.lib.common.network.RequestStateListener;
import com.tormefen.kr.tumble.R;

/**
 * RankingActivity's twin of ProgressDialogCallback: the loading dialog shown while the ranking loads.
 */
class RankingProgressCallback implements RequestStateListener {

    final RankingActivity activity;

    RankingProgressCallback(RankingActivity activity) {
        this.activity = activity;
    }

    public void onRequestFinished() {
        // Relies on onRequestStarted having run first, since progressDialog is only set there.
        activity.progressDialog.dismiss();
    }

    public void onRequestStarted() {
        // The last two arguments make the dialog indeterminate and cancelable.
        activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.ranking_loading), activity.getString(R.string.ranking_loading_desc), true, true);
    }
}
