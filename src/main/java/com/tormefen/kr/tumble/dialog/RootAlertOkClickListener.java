/*
 * OK-button listener for RootAlertDialog that finishes the activity cached in the fragment.
 */
package com.tormefen.kr.tumble.dialog;

import android.view.View;

class RootAlertOkClickListener implements View.OnClickListener {
	final RootAlertDialog fragment;
	
    RootAlertOkClickListener(RootAlertDialog fragment) {     
    	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
