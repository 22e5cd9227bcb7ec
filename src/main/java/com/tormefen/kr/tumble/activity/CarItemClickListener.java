/*
 * Plays the model_select animation only when the clicked gallery item is already the selected one.
 * The attached CarAnimationListener then goes on to return the model and close the activity.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.tormefen.kr.tumble.R;

class CarItemClickListener implements AdapterView.OnItemClickListener {
	final CarSelectActivity activity;
	
	CarItemClickListener(CarSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click on any other position does nothing in this handler.
		if (activity.gallery.getSelectedItemPosition() == position) {
			Animation carSelectedAnimation = AnimationUtils.loadAnimation(activity, R.anim.model_select);
			carSelectedAnimation.setAnimationListener(new CarAnimationListener(this, view));
			// The animation runs on the gallery's selected view, which is the clicked row here
			// because the positions match.
			activity.gallery.getSelectedView().startAnimation(carSelectedAnimation);
		}
	}
}
