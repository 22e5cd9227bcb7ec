/*
 * Done-button listener for TiltAngleDialog: it dismisses the dialog first and then asks the
 * fragment to begin the one-time tilt measurement.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class TiltDoneClickListener implements View.OnClickListener {
	final TiltAngleDialog fragment;
	
    private final Dialog dialog;
    
    TiltDoneClickListener(TiltAngleDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        
        fragment.startTiltMeasurement();
    }
}
