/*
 * Chains animator steps on the owning fragment. The next needle step starts from this callback, so
 * swingNeedleMid runs only after the watched Animator has finished, not when it starts or repeats.
 */
package com.tormefen.kr.tumble.activity;

/**
 * Only onAnimationEnd does anything: it calls swingNeedleMid on the owner.
 */
class PageStepEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {


	/**
	 * Held to reach the fragment's needle methods from the callback.
	 */
	final EcoDriveSchoolPageFragment owner;

	PageStepEndListener(EcoDriveSchoolPageFragment owner) {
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
		this.owner.swingNeedleMid();
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

	}

}
