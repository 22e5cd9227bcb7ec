/*
 * Click handler for EcoDrivingActivity's record button. It reads and changes that activity's
 * recordState, recordButton and blackboxRecorder fields directly, so it only works with the
 * activity passed in.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;

import com.tormefen.kr.tumble.R;

class RecordClickListener implements View.OnClickListener {
    final EcoDrivingActivity activity;

    RecordClickListener(EcoDrivingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Acts only while blackbox mode is fully on (state 2): it records an event and shows the
        // chosen record button.
        if (this.activity.recordState == 2) {
            this.activity.recordButton.setImageResource(R.drawable.e_btn_7_choice);
            this.activity.blackboxRecorder.recordEvent();
            this.activity.showTimedToggle(1);
        }
    }
}
