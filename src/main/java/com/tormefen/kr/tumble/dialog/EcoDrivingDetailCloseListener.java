/*
 * Closes the eco-driving detail dialog when its close button is clicked; the stored fragment is
 * not used by onClick.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class EcoDrivingDetailCloseListener implements View.OnClickListener {

	private final Dialog dialog;
	final EcoDrivingDetailDialogFragment fragment;
	
	EcoDrivingDetailCloseListener(final EcoDrivingDetailDialogFragment dialogFragment, final Dialog d) {
		fragment = dialogFragment;
		dialog = d;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}	
}
