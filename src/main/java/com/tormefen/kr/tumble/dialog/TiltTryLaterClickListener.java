/*
 * Try-later listener for TiltAngleDialog that only dismisses the dialog, so no measurement is
 * started.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class TiltTryLaterClickListener implements View.OnClickListener {
	final TiltAngleDialog fragment;
	
    private final Dialog dialog;
    
    TiltTryLaterClickListener(TiltAngleDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
