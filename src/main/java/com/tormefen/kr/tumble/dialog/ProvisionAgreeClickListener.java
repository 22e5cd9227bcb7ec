/*
 * Handles agreement in ProvisionDialog: closes the dialog, records "seenProvision" as true in the
 * "tumble2" store, then starts the login flow named by the "loginType" argument on the host
 * MainActivity.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.apptools.lib.common.storage.PrefsStore;

class ProvisionAgreeClickListener implements View.OnClickListener {
	final ProvisionDialog fragment;
	
    private final Dialog dialog;
    
    ProvisionAgreeClickListener(ProvisionDialog fragment, Dialog dialog) {     
    	this.fragment = fragment;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        
        new PrefsStore(fragment.activity, "tumble2").putBoolean2("seenProvision", true);
        
        // Only "loginFacebook" and "loginTwitter" trigger a login; any other or absent type just
        // leaves the agreement recorded.
        String loginType = fragment.getArguments().getString("loginType");
        if ("loginFacebook".equals(loginType)) {
        	fragment.activity.loginWithFacebook();
        } else if ("loginTwitter".equals(loginType)) {
        	fragment.activity.loginWithTwitter();
        }
    }
}
