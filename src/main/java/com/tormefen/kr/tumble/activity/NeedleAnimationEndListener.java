/*
 * When the needle animator on the owning fragment ends, swingNeedleDown is called only if the
 * needle has rotated to at least 9 degrees or the page-3 memo is already visible.
 */
package com.tormefen.kr.tumble.activity;

import android.util.Log;
import android.view.View;

class NeedleAnimationEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	
	
	final EcoDriveSchoolPageFragment owner;
	
	NeedleAnimationEndListener(EcoDriveSchoolPageFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		Log.d("","page_3_needle.getRotation() === "+this.owner.page3NeedleImage.getRotation());
		// Rotation 8.5 with the memo hidden does nothing, so the needle stays where the animation
		// left it; rotation 9.0 or more always swings it down.
		if(this.owner.page3NeedleImage.getRotation() >= 9.0f || this.owner.page3MemoLayout.getVisibility() == View.VISIBLE){
			
			this.owner.swingNeedleDown();
		}
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

	}

}
