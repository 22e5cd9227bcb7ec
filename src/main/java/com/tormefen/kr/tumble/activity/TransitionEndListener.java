/*
 * Links a finished transition on the owning fragment to the page-4 arrow and memo fade-in. It
 * waits for the watched Animator's end, so the fade cannot begin while the transition is still
 * running.
 */
package com.tormefen.kr.tumble.activity;

/**
 * Only onAnimationEnd does anything: it calls fadeInPage4ArrowAndMemo on the owner.
 */
class TransitionEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {


	/**
	 * Held so the callback can call the fragment's fade method.
	 */
	final EcoDriveSchoolPageFragment owner;

	TransitionEndListener(EcoDriveSchoolPageFragment owner) {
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
		this.owner.fadeInPage4ArrowAndMemo();
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

	}

}
