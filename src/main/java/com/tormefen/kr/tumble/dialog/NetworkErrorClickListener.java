/*
 * Close-button listener for NetworkErrorDialog that forwards each click to the fragment's
 * onCancel, which dismisses the shown dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class NetworkErrorClickListener implements View.OnClickListener {
	final NetworkErrorDialog fragment;
	
    private final Dialog dialog;
    
    NetworkErrorClickListener(NetworkErrorDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.onCancel(dialog);
    }
}
