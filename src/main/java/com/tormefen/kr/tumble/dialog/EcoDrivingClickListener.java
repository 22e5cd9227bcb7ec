/*
 * Click listener for EcoDrivingDialog's OK button that simply dismisses the dialog it was built
 * with, and keeps the fragment reference alongside it.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class EcoDrivingClickListener implements View.OnClickListener {
	final EcoDrivingDialog fragment;
	
    private final Dialog dialog;
    
    EcoDrivingClickListener(EcoDrivingDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.dismiss();
    }
}
