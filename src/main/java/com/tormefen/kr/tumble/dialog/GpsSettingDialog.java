/*
 * Builds a full-screen dialog from the GPS setting layout and wires its two buttons. The ignore
 * button goes through onCancel, which closes the activity and shows an exit message. The settings
 * button dismisses the dialog and opens the system location settings.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.common.library.core.log.LogUtil;
import com.tormefen.kr.tumble.R;

public class GpsSettingDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		dialog.setContentView(R.layout.dialog_gps_setting);

		dialog.findViewById(R.id.dialog_gps_setting_button_ignore).setOnClickListener(new GpsIgnoreListener(this, dialog));
		dialog.findViewById(R.id.dialog_gps_setting_button_setting).setOnClickListener(new GpsSettingListener(this));

		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// finish() only schedules the activity's close, so getActivity() still returns it for the
		// message on the next line.
		getActivity().finish();
		LogUtil.show(getActivity(), R.string.dialog_gps_setting_exit);
	}
}
