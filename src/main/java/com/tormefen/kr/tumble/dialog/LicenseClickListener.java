/*
 * Confirm-button listener for LicenseDialog that routes each click through the fragment's
 * onCancel, which dismisses the shown dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class LicenseClickListener implements View.OnClickListener {
	final LicenseDialog fragment;
	
    private final Dialog dialog;
    
    LicenseClickListener(LicenseDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	fragment.onCancel(dialog);
    }
}
