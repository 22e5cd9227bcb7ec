/*
 * Steps a paged about dialog forward on each click. It reads the page counter kept on the owning
 * AboutDialogFragment, swaps in the next image and text, then increments that counter. When moving
 * to the last page, it hides the clicked next button and shows the OK button.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;

class AboutTumbleNextListener implements View.OnClickListener {

	private final Dialog dialog;
	final AboutDialogFragment fragment;
	
	AboutTumbleNextListener(final AboutDialogFragment f, final Dialog d) {
		fragment = f;
		dialog = d;
	}
	
	@Override
	public void onClick(View v) {
		// Page values of 3 or more match no case and change nothing on screen, but the counter
		// below is still incremented.
		switch(fragment.page) {
		case 0:
			((ImageView) dialog.findViewById(R.id.dialog_about_tumble_image)).setImageResource(R.drawable.m_image_2);
			((TextView) dialog.findViewById(R.id.dialog_about_tumble_info_text)).setText(R.string.dialog_about_tumble_text_2);
			break;
		case 1:
			((ImageView) dialog.findViewById(R.id.dialog_about_tumble_image)).setImageResource(R.drawable.m_image_3);
			((TextView) dialog.findViewById(R.id.dialog_about_tumble_info_text)).setText(R.string.dialog_about_tumble_text_3);
			break;
		case 2:
			((ImageView) dialog.findViewById(R.id.dialog_about_tumble_image)).setImageResource(R.drawable.m_image_4);
			((TextView) dialog.findViewById(R.id.dialog_about_tumble_info_text)).setText(R.string.dialog_about_tumble_text_4);
			v.setVisibility(View.GONE);
			dialog.findViewById(R.id.dialog_about_tumble_ok_button).setVisibility(View.VISIBLE);
			break;
		}		
		this.fragment.page++;
	}
	
}
