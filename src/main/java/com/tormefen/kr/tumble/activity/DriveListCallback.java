/*
 * Handles the reply to the drive-list request, the first step of an upload chain. A reply
 * containing a success flag of Y sends the activity's upload data as a DriveSummary GET parameter
 * to the summary endpoint, and DriveSummaryCallback handles that reply. Any other reply, or an
 * error, clears the activity's loading state.
 */
package com.tormefen.kr.tumble.activity;

import android.util.Pair;

import com.apptools.lib.common.network.HttpRequest;
import com.apptools.lib.common.network.ResponseListener;
import com.common.library.core.log.LogUtil;

import java.util.ArrayList;

class DriveListCallback implements ResponseListener {

    final EcoDrivingResultActivity activity;

    DriveListCallback(EcoDrivingResultActivity activity) {
        this.activity = activity;
    }

    public void onError(String response) {
        LogUtil.error(response);
        // The error is reported with a tag naming this step, which tells it apart from the summary
        // step's reports.
        LogUtil.report(this.activity.getApplicationContext(), "[driveList] : " + response);
        activity.setDriveListLoading(false);
    }

    public void onSuccess(String response) {
        LogUtil.debug(response);
        if (response.contains("<success_yn>Y</success_yn>")) {
            ArrayList parameters = new ArrayList();
            parameters.add(new Pair<String, String>("DriveSummary", activity.buildUploadData()));
            HttpRequest.execute3("http://drive-service.example/driveSummary_Reg.aspx", "GET", parameters, new DriveSummaryCallback(this), new QuietRequestCallback(this));
        } else {
            activity.setDriveListLoading(false);
        }
    }
}
