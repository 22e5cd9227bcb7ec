/*
 * Shows a cancelable, indeterminate loading dialog when a request starts and dismisses it when the
 * request finishes. The dialog is kept in the activity's progressDialog field between the two
 * calls.
 */
package com.tormefen.kr.tumble.activity;

import android.app.ProgressDialog;

import com.apptools.lib.common.network.RequestStateListener;
import com.tormefen.kr.tumble.R;

class ProgressDialogCallback implements RequestStateListener {

    final EcoDrivingResultActivity activity;

    ProgressDialogCallback(EcoDrivingResultActivity activity) {
        this.activity = activity;
    }

    public void onRequestFinished() {
        // Expects onRequestStarted to have set progressDialog first.
        activity.progressDialog.dismiss();
    }

    public void onRequestStarted() {
        activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.ranking_loading), activity.getString(R.string.ranking_loading_desc), true, true);
    }
}
