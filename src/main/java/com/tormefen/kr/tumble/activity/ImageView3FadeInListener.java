/*
 * Chains the fragment's fadeInImageView3 step after another animator, holding the fragment as
 * owner for the listener's lifetime.
 */
package com.tormefen.kr.tumble.activity;

/**
 * Only onAnimationEnd does anything: it calls fadeInImageView3 on the owner.
 */
class ImageView3FadeInListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	
	
	final EcoDriveSchoolPageFragment owner;
	
	ImageView3FadeInListener(EcoDriveSchoolPageFragment owner) {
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
		// A cancelled Animator also reports its end, so this step runs after a cancel as well.
		this.owner.fadeInImageView3();
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

	}

}
