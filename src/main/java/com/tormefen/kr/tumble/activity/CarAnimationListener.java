/*
 * Runs after the car selection animation on a gallery item ends. It sets the clicked view's layout
 * width and height to the selected-size dimension, then starts a short CarSelectTimer. That timer
 * returns the chosen model to the caller and closes the activity.
 */
package com.tormefen.kr.tumble.activity;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.tormefen.kr.tumble.R;

class CarAnimationListener implements Animation.AnimationListener {
	final CarItemClickListener carItemClickListener;
	private final View view;
	
	CarAnimationListener(CarItemClickListener carItemClickListener, View view) {
		this.carItemClickListener = carItemClickListener;
		this.view = view;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		Resources resources = carItemClickListener.activity.getResources();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Width and height come from the same dimension, so the selected item becomes a square.
		params.width = resources.getDimensionPixelSize(R.dimen.layout_car_model_layout_selected_size);
		params.height = resources.getDimensionPixelSize(R.dimen.layout_car_model_layout_selected_size);
		
		// The timer runs for 100 ms and then finishes the activity; its 101 ms tick interval is
		// longer than the whole run.
		new CarSelectTimer(this, 100, 101).start();
	}
}
