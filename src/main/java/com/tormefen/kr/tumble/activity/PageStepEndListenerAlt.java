/*
 * Ends an animator step on the owning fragment by always swinging the needle down. Neither the
 * needle's rotation nor the memo's visibility is checked, so the swing follows every end of the
 * watched Animator.
 */
package com.tormefen.kr.tumble.activity;

/**
 * Only onAnimationEnd does anything: it calls swingNeedleDown with no condition, unlike
 * NeedleAnimationEndListener.
 */
class PageStepEndListenerAlt implements com.nineoldandroids.animation.Animator.AnimatorListener {


	/**
	 * Held to reach the fragment's needle methods from the callback.
	 */
	final EcoDriveSchoolPageFragment owner;

	PageStepEndListenerAlt(EcoDriveSchoolPageFragment owner) {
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
		this.owner.swingNeedleDown();

	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

	}

}
