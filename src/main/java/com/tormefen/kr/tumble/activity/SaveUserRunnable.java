/*
 * Saves the registration activity's user as JSON under the key "user" in the "tumble2" preference
 * store, replacing any earlier value.
 */
package com.tormefen.kr.tumble.activity;

import com.apptools.lib.common.storage.PrefsStore;

class SaveUserRunnable implements Runnable {
	final UserRegistrationActivity activity;
	
	SaveUserRunnable(UserRegistrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		new PrefsStore(activity, "tumble2")
				.putString2("user", activity.user.toJson());
	}
}
