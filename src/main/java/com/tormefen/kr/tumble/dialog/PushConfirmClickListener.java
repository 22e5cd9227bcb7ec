/*
 * On click, turns push on by writing true to "usePush" in the "tumble2" PrefsStore. It then closes
 * the dialog through the fragment's onCancel, which dismisses it.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;

import com.apptools.lib.common.storage.PrefsStore;

class PushConfirmClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final PushConfigDialogFragment fragment;
	
	PushConfirmClickListener(final PushConfigDialogFragment dialogFragment, final Dialog d) {
		fragment = dialogFragment;
		dialog = d;
	}
	
	@Override
	public void onClick(View v) {
		new PrefsStore(fragment.getActivity().getApplicationContext(), "tumble2").putBoolean("usePush", true);
		
		fragment.onCancel(dialog);
	}

}
