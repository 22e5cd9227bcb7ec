/*
 * Waits out a short countdown and then ends car selection. It returns RESULT_OK with the gallery's
 * selected item id under "model" and finishes the activity.
 */
package com.tormefen.kr.tumble.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

class CarSelectTimer extends CountDownTimer {
	final CarAnimationListener animationListener;
	
	CarSelectTimer(CarAnimationListener animationListener, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.animationListener = animationListener;
	}
	
	@Override
	public void onFinish() {
		// The id is the model id from CarModelAdapter.getItemId, narrowed from long to int for the
		// extra.
		animationListener.carItemClickListener.activity.setResult(Activity.RESULT_OK, new Intent()
		.putExtra("model", (int) animationListener.carItemClickListener.activity.gallery.getSelectedItemId()));
		animationListener.carItemClickListener.activity.finish();
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
	}
}
