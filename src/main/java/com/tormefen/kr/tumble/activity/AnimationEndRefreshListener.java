package com.tormefen.kr.tumble.activity;

/**
 * Only c does anything: it calls fadeInImageView3 on the owner.
 */
class AnimationEndRefreshListener implements com.b.a.b {
	
	
	final EcoDriveSchoolPageFragment owner;
	
	AnimationEndRefreshListener(EcoDriveSchoolPageFragment owner) {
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
		this.owner.fadeInImageView3();
	}

	@Override
	public void d(com.b.a.a animation) {

	}

}
