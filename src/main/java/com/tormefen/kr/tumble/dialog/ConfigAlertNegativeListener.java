/*
 * Handles the second button of the login prompt. It completes the login, deletes all rows in the
 * local Tumble2Database, and sends the account update with flag "2", where the positive listener
 * sends "1".
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.storage.Tumble2Database;
import com.tormefen.kr.tumble.util.UserInfoRequests;

class ConfigAlertNegativeListener implements View.OnClickListener {
    final ConfigAlertDialogFragment owner;
    private final Dialog dialog;

    ConfigAlertNegativeListener(ConfigAlertDialogFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.owner.loginListener.completeLogin(this.owner.member);
        new Tumble2Database(this.owner.getActivity()).deleteAll();
        // Facebook logins, matched case-insensitively, are updated by email through
        // updateSocialId; every other type is updated by member id through updateSocialFlag.
        if ("loginFacebook".equalsIgnoreCase(this.owner.member.getLoginType())) {
            UserInfoRequests.updateSocialId(this.owner.getActivity(), UserProfile.getDeviceIdHash(this.owner.getActivity()), this.owner.member.getEmail(), "2");
        } else {
            UserInfoRequests.updateSocialFlag(this.owner.getActivity(), UserProfile.getDeviceIdHash(this.owner.getActivity()), this.owner.member.getId(), "1", "2");
        }
        // Set before onCancel so that onCancel skips the CANCEL failure report.
        this.owner.loginClicked = true;
        this.owner.onCancel(this.dialog);
    }
}
