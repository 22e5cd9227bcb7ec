/*
 * Shows the car inspection notice in a full-screen dialog. It fills the season text, title,
 * description and picture from the resource ids returned by
 * Tumble2Application.getCarInspectionNotice(). The close button cancels the dialog through
 * CarInspectionClickListener.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.Tumble2Application;

public class CarInspectionDialogFragment extends DialogFragment {

	/**
	 * These view references are set and used only inside onCreateDialog.
	 */
	private TextView titleView;
	private ImageView carImage;
	private TextView descView;
	private TextView seasonView;
	private int [] noticeValues;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog carInspectionDialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		carInspectionDialog.setContentView(R.layout.dialog_car_inspection_notice);
		seasonView = (TextView) carInspectionDialog.findViewById(R.id.dialog_car_inspection_season_msg);
		titleView = (TextView) carInspectionDialog.findViewById(R.id.dialog_car_inspection_title);
		descView = (TextView) carInspectionDialog.findViewById(R.id.dialog_car_inspection_desc);
		carImage = (ImageView) carInspectionDialog.findViewById(R.id.dialog_car_inspection_image);
		// Season message, title and description string ids, then the image resource id
		noticeValues = Tumble2Application.getCarInspectionNotice();
		// With no notice the views keep whatever the layout gives them, and the close button is
		// still wired.
		if (noticeValues != null) {
			// A non-null array needs at least four entries, or the indexing below throws
			// ArrayIndexOutOfBoundsException.
			seasonView.setText(noticeValues[0]);
			titleView.setText(noticeValues[1]);
			descView.setText(noticeValues[2]);
			carImage.setImageResource(noticeValues[3]);
		}
		carInspectionDialog.findViewById(R.id.dialog_car_inspection_close_button).setOnClickListener(new CarInspectionClickListener(this, carInspectionDialog));
		return carInspectionDialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Dismisses this fragment's dialog for the close button and for a system cancel alike.
		getDialog().dismiss();
	}
}
