/*
 * Handles OK on the no-result dialog: dismisses the dialog, then finishes the activity hosting the
 * owning fragment.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

class NoResultOkListener implements View.OnClickListener {
	
	private final EcoNoResultDialog owner;
	private final Dialog dialog;
	
	NoResultOkListener(EcoNoResultDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.getActivity().finish();
	}
}
