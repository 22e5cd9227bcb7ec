/*
 * On click, writes false to "useTiltAngle" in the "tumble2" PrefsStore, using the activity as
 * context. It then closes the dialog through the fragment's onCancel.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.apptools.lib.common.storage.PrefsStore;

class TiltNotUseClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final TiltConfigDialogFragment fragment;
	
	TiltNotUseClickListener(final TiltConfigDialogFragment dialogFragment, final Dialog d) {
		fragment = dialogFragment;
		dialog = d;
	}
	
	@Override
	public void onClick(View v) {
		new PrefsStore(fragment.getActivity(), "tumble2").putBoolean("useTiltAngle", false);
		
		fragment.onCancel(dialog);
	}
	
}
