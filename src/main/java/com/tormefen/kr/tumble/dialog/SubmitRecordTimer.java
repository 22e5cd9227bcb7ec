/*
 * CountDownTimer whose ticks are ignored. Once millisInFuture has passed, it reaches through
 * DialogShowListener's owner field to that fragment's submitRecord.
 */
package com.tormefen.kr.tumble.dialog;

import android.os.CountDownTimer;

/**
 * Acts as a one-shot delay. Only onFinish does anything, calling submitRecord on the listener's
 * fragment.
 */
class SubmitRecordTimer extends CountDownTimer {

	private final DialogShowListener owner;

	SubmitRecordTimer(DialogShowListener owner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		owner.owner.submitRecord();
	}
}
