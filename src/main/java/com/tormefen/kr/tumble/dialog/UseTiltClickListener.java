/*
 * Handles the "use" button: stores true under "useTiltAngle" in the "tumble2" store, closes this
 * dialog and asks the host activity to show the tilt angle dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.apptools.lib.common.storage.PrefsStore;
import com.tormefen.kr.tumble.activity.EcoDrivingActivity;

class UseTiltClickListener implements View.OnClickListener {
	final UseTiltAngleDialog fragment;
	
    private final Dialog dialog;
    
    UseTiltClickListener(UseTiltAngleDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	new PrefsStore(fragment.getActivity(), "tumble2").putBoolean2("useTiltAngle", true);
    	
        dialog.dismiss();
        
        // The fragment must be hosted by EcoDrivingActivity, or this cast throws
        // ClassCastException.
        EcoDrivingActivity dialogActivity = (EcoDrivingActivity) fragment.getActivity();
        dialogActivity.showTiltAngleDialog();
    }
}
