/*
 * Asks whether the tilt angle should be used, in a full-screen dialog that cannot be cancelled.
 * The back key is swallowed by UseTiltAngleKeyListener, so the choice must come from the "not use"
 * or "use" button, each storing the answer in preferences.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tormefen.kr.tumble.R;

public class UseTiltAngleDialog extends DialogFragment {   
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_use_tilt_angle);
        dialog.setCancelable(false);

        dialog.setOnKeyListener(new UseTiltAngleKeyListener(this));
        
        View notUseButton = dialog.findViewById(R.id.dialog_use_tilt_angle_button_not_use);
        View useButton = dialog.findViewById(R.id.dialog_use_tilt_angle_button_use);
        
        notUseButton.setOnClickListener(new NotUseTiltClickListener(this, dialog));
        useButton.setOnClickListener(new UseTiltClickListener(this, dialog));
        
        return dialog;
    }
}
