package com.tormefen.kr.tumble.activity;

import android.util.Log;

class CarAnimationEndListener implements com.b.a.b {


	final EcoDriveSchoolPageFragment owner;

	CarAnimationEndListener(EcoDriveSchoolPageFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void a(com.b.a.a animation) {

	}

	@Override
	public void b(com.b.a.a animation) {

	}

	/**
	 * Calls b() on carRotateAnimatorSet when it is set. growPage4Graph runs either way.
	 */
	@Override
	public void c(com.b.a.a animation) {


		if(this.owner.carRotateAnimatorSet!=null) {
			this.owner.carRotateAnimatorSet.b();
		}

		Log.d("","begginer_page4_car ================= end");
		this.owner.growPage4Graph();

	}

	@Override
	public void d(com.b.a.a animation) {

	}

}
