/*
 * Close-button listener for ProvisionDialog; it dismisses the dialog without recording agreement
 * or starting any login.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class ProvisionCloseClickListener implements View.OnClickListener {
	final ProvisionDialog fragment;
	
    private final Dialog dialog;
    
    ProvisionCloseClickListener(ProvisionDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
