package com.tormefen.kr.tumble.activity;

/**
 * Only c does anything: it calls swingNeedleMid on the owner.
 */
class PageStepEndListener implements com.b.a.b {


	final EcoDriveSchoolPageFragment owner;

	PageStepEndListener(EcoDriveSchoolPageFragment owner) {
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
		this.owner.swingNeedleMid();
	}

	@Override
	public void d(com.b.a.a animation) {

	}

}
