package com.tormefen.kr.tumble.activity;

/**
 * Only c does anything: it calls swingNeedleDown with no condition, unlike
 * NeedleAnimationEndListener.
 */
class PageStepEndListenerAlt implements com.b.a.b {


	final EcoDriveSchoolPageFragment owner;

	PageStepEndListenerAlt(EcoDriveSchoolPageFragment owner) {
		super();
		this.owner = owner;
	}


	@Override
	public void a(com.b.a.a animation) {

	}

	@Override
	public void b(com.b.a.a animation) {

	}

	@Override
	public void c(com.b.a.a animation) {
		this.owner.swingNeedleDown();

	}

	@Override
	public void d(com.b.a.a animation) {

	}

}
