/*
 * Click handler for the alarm button that flips the activity's alarmEnabled flag and updates the
 * button drawable and count text to match. All state lives on the activity; this listener keeps
 * none of its own, so repeated clicks simply alternate.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.util.DisplayFormat;
import com.tormefen.kr.tumble.model.TumblePrefs;

class AlarmToggleClickListener implements View.OnClickListener {
    final EcoDrivingActivity activity;

    AlarmToggleClickListener(EcoDrivingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // On: shows the configured alarm duration and refreshes the speed display. Off: cancels
        // any running stop countdown and hides the count.
        this.activity.alarmEnabled = (!this.activity.alarmEnabled);
        if (this.activity.alarmEnabled) {
            this.activity.alarmCountText.setVisibility(View.VISIBLE);
            // The count starts at the full duration read from preferences, shown as minutes and
            // seconds.
            this.activity.alarmCountText.setText(DisplayFormat.formatMinutesSeconds(TumblePrefs.getAlarmDuration(this.activity.getApplicationContext())));
            this.activity.alarmButton.setBackgroundResource(R.drawable.btn_4_2);
            this.activity.refreshUi();
        } else {
            // stopCountdown can be null here, hence the check before cancel.
            if (this.activity.stopCountdown != null) {
                this.activity.stopCountdown.cancel();
            }
            this.activity.alarmButton.setBackgroundResource(R.drawable.btn_4_1);
            this.activity.alarmCountText.setVisibility(View.GONE);
        }
    }
}
