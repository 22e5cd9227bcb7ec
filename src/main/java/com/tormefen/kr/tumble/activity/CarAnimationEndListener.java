/*
 * Listens to a nineoldandroids Animator that moves the car on the owning fragment and, when it
 * ends, moves the page-4 sequence on to the graph, sharing the fragment's carRotateAnimatorSet
 * field.
 */
package com.tormefen.kr.tumble.activity;

import android.util.Log;

class CarAnimationEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {


	final EcoDriveSchoolPageFragment owner;

	CarAnimationEndListener(EcoDriveSchoolPageFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

	}

	/**
	 * Calls cancel() on carRotateAnimatorSet when it is set. growPage4Graph runs either way.
	 */
	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {


		// The set may be null, so cancel only when it exists; growPage4Graph is reached in both
		// cases.
		if(this.owner.carRotateAnimatorSet!=null) {
			this.owner.carRotateAnimatorSet.cancel();
		}

		Log.d("","begginer_page4_car ================= end");
		this.owner.growPage4Graph();

	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

	}

}
