/*
 * Decides the first screen after the intro. When the countdown ends it checks the tumble2
 * preferences and starts either registration or the main screen for a result.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.os.CountDownTimer;

import com.apptools.lib.common.storage.PrefsStore;

/**
 * At the end of the intro, opens the registration screen when no profile has been saved yet, else
 * the main screen. IntroActivity finishes when that screen returns (request 103).
 */
class IntroCountDownTimer extends CountDownTimer {
	final IntroActivity activity;

	IntroCountDownTimer(IntroActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Only the presence of the user key counts; its stored value is never read.
		boolean registered = new PrefsStore(activity, "tumble2").contains("user");
		Intent intent = new Intent(activity, registered ? MainActivity.class : UserRegistrationActivity.class);
		activity.startActivityForResult(intent, 103);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
