/*
 * Hides the registration screen's tip text at the end of its countdown, working on the same
 * tipText view that CountryToggleListener also hides.
 */
package com.tormefen.kr.tumble.activity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Only the end matters: when the countdown finishes, the tip text is hidden if it is still shown.
 */
class HideTipTimer extends CountDownTimer {
	final UserRegistrationActivity activity;
	
	HideTipTimer(UserRegistrationActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// If the tip is already hidden, for example by opening the country menu, nothing changes.
		if (activity.tipText.getVisibility() == View.VISIBLE) {
			activity.tipText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
	}
}
