package com.tormefen.kr.tumble.activity;

/**
 * Only c does anything: it calls fadeInPage4ArrowAndMemo on the owner.
 */
class TransitionEndListener implements com.b.a.b {


	final EcoDriveSchoolPageFragment owner;

	TransitionEndListener(EcoDriveSchoolPageFragment owner) {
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
		this.owner.fadeInPage4ArrowAndMemo();
	}

	@Override
	public void d(com.b.a.a animation) {

	}

}
