/*
 * Confirm-button listener for LicenseCompleteDialog; each click calls the fragment's onCancel,
 * which dismisses the fragment's current dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class LicenseCompleteClickListener implements View.OnClickListener {
	final LicenseCompleteDialog fragment;
	
    private final Dialog dialog;
    
    LicenseCompleteClickListener(LicenseCompleteDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.onCancel(dialog);
    }
}
