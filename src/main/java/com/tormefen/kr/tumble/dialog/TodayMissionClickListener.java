package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then hands the mission result to the host activity.
 */
class TodayMissionClickListener implements View.OnClickListener {

    final EcoDrivingTodayMissionDialog owner;
    private final Dialog dialog;

    TodayMissionClickListener(EcoDrivingTodayMissionDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // Passes the mission flags and lowest grade computed when the dialog content was built.
        owner.activity.setMissionInfo(owner.missionFlags, owner.lowestGrade);
        owner.activity.checkTiltSensors();
    }

}
