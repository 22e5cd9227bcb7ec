/*
 * Click listener used by EcoDrivingResultDialog for its OK button; each click only dismisses the
 * dialog handed to the constructor.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class EcoDrivingResultClickListener implements View.OnClickListener {
	final EcoDrivingResultDialog fragment;
	
    private final Dialog dialog;
    
    EcoDrivingResultClickListener(EcoDrivingResultDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.dismiss();
    }
}
