/*
 * Click listener that dismisses the Dialog passed to its constructor whenever the view it is
 * attached to is clicked; it also holds the AboutDialogFragment it was created with.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final AboutDialogFragment fragment;
	
    private final Dialog dialog;
    
    DismissClickListener(AboutDialogFragment dialogFragment, Dialog dialog) {
    	this.fragment = dialogFragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
