/*
 * Reveals the fragment's page3MemoLayout once a view Animation ends, ignoring start and repeat;
 * NeedleAnimationEndListener reads that same visibility to decide whether the needle swings down.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndShowListener implements Animation.AnimationListener {
	
	
	final EcoDriveSchoolPageFragment owner;
	
	AnimationEndShowListener(EcoDriveSchoolPageFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.owner.page3MemoLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
