/*
 * Handles the "not use" button of UseTiltAngleDialog: it stores false under "useTiltAngle" in the
 * "tumble2" preference store, then closes the dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.apptools.lib.common.storage.PrefsStore;

class NotUseTiltClickListener implements View.OnClickListener {
	final UseTiltAngleDialog fragment;
	
    private final Dialog dialog;
    
    NotUseTiltClickListener(UseTiltAngleDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {        
    	// The preference is written before dismissal, while the fragment still has its activity;
    	// after detachment getActivity() would return null.
    	new PrefsStore(fragment.getActivity(), "tumble2").putBoolean2("useTiltAngle", false);
    	
        dialog.dismiss();
    }
}
