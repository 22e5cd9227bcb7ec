/*
 * Handles the first button of the login prompt: it completes the login and sends the account
 * update with flag "1", leaving local data in place.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.util.UserInfoRequests;

class ConfigAlertPositiveListener implements View.OnClickListener {
    final ConfigAlertDialogFragment owner;
    private final Dialog dialog;

    ConfigAlertPositiveListener(ConfigAlertDialogFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.owner.loginListener.completeLogin(this.owner.member);
        // Facebook accounts are keyed by email and others by member id; the device id hash goes
        // with both.
        if ("loginFacebook".equalsIgnoreCase(this.owner.member.getLoginType())) {
            UserInfoRequests.updateSocialId(this.owner.getActivity(), UserProfile.getDeviceIdHash(this.owner.getActivity()), this.owner.member.getEmail(), "1");
        } else {
            UserInfoRequests.updateSocialFlag(this.owner.getActivity(), UserProfile.getDeviceIdHash(this.owner.getActivity()), this.owner.member.getId(), "1", "1");
        }
        // Marks the login as handled so onCancel does not report CANCEL.
        this.owner.loginClicked = true;
        this.owner.onCancel(this.dialog);
    }
}
