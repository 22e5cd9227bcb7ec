/*
 * Recolours the activity's echoToggle text when a checked state changes: checked text becomes
 * partly transparent white and unchecked text opaque white.
 */
package com.tormefen.kr.tumble.activity;

import android.graphics.Color;
import android.widget.CompoundButton;

class CheckedTextColorListener implements CompoundButton.OnCheckedChangeListener {

    final EcoDrivingNoticeActivity activity;

    CheckedTextColorListener(EcoDrivingNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only echoToggle is recoloured; buttonView is ignored.
        if (isChecked)
            activity.echoToggle.setTextColor(Color.parseColor("#B2FFFFFF"));
        else
            activity.echoToggle.setTextColor(Color.parseColor("#FFFFFFFF"));
    }
}
