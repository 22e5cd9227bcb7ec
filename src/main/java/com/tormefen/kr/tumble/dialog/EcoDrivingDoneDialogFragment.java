/*
 * Shows a full-screen waiting dialog with a green-tinted spinner while an eco-driving record is
 * submitted. submitRecord passes the "tumble2Id" long argument to a new EcoScoreTask. The activity
 * and dialog fields are only assigned in onCreateDialog, so they stay null until the dialog has
 * been built.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ProgressBar;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDrivingActivity;

public class EcoDrivingDoneDialogFragment extends DialogFragment {
	
	EcoDrivingActivity activity;
	Dialog dialog;

	public EcoDrivingDoneDialogFragment() {}
	
	final void submitRecord() {
		final EcoScoreTask task = new EcoScoreTask(this);
		final Bundle bundle = getArguments();
		
		task.execute(bundle.getLong("tumble2Id"));
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		activity = (EcoDrivingActivity) getActivity();
		dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		final ProgressBar progress;
		
		dialog.setContentView(R.layout.dialog_eco_driving_done);
		// Turns off back-press and outside-touch cancellation; key events are handled by
		// BackKeyListener instead.
		dialog.setCancelable(false);
		
		dialog.setOnKeyListener(new BackKeyListener(this));
		dialog.setOnShowListener(new DialogShowListener(this));

		progress = (ProgressBar) dialog.findViewById(R.id.dialog_echo_driving_done_progress);
		progress.getIndeterminateDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
		
		return dialog;
	}
}
