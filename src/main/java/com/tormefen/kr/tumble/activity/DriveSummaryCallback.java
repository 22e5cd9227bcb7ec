package com.tormefen.kr.tumble.activity;

import com.apptools.lib.common.network.ResponseListener;
import com.common.library.core.log.LogUtil;

/**
 * Second step of the upload chain. An error or a reply without "Y" clears the loading state, and a
 * successful reply marks the drive synced.
 */
class DriveSummaryCallback implements ResponseListener {

    final DriveListCallback parent;

    DriveSummaryCallback(DriveListCallback parent) {
        this.parent = parent;
    }

    public void onError(String response) {
        LogUtil.error(response);
        LogUtil.report(parent.activity.getApplicationContext(), "[driveSummary] : " + response);
        parent.activity.setDriveListLoading(false);
    }

    public void onSuccess(String response) {
        LogUtil.debug(response);
        if (!response.contains("<success_yn>Y</success_yn>")) {
            parent.activity.setDriveListLoading(false);
        } else {
            parent.activity.markDriveSynced();
        }
    }
}
