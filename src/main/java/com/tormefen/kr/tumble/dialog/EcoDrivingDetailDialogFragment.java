/*
 * Builds a full-screen dialog for one eco-driving detail, filled entirely from the fragment
 * arguments. These give an icon, a title, a total, an extra label, and a flat string array that is
 * written as triples into rows already present in the layout. A close button wired to
 * EcoDrivingDetailCloseListener dismisses it.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;

public class EcoDrivingDetailDialogFragment extends DialogFragment {
	
	public EcoDrivingDetailDialogFragment() {}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle bundle = getArguments();
		final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		final String[] detail;
		LinearLayout layout, row;
		View.OnClickListener confirm;
		ImageView icon;
		TextView text;
		View button;
		int i, n;
		
		dialog.setContentView(R.layout.dialog_eco_driving_detail);
		
		confirm = new EcoDrivingDetailCloseListener(this, dialog);
		button = dialog.findViewById(R.id.dialog_eco_driving_detail_close_button);
		button.setOnClickListener(confirm);
		
		// The "icon", "title" and "titleExtra" arguments are resource ids, while "total" arrives
		// as a ready-made string.
		icon = (ImageView) dialog.findViewById(R.id.dialog_eco_driving_detail_icon_image);
		icon.setImageResource(bundle.getInt("icon"));
		
		text = (TextView) dialog.findViewById(R.id.dialog_eco_driving_detail_title_text);
		text.setText(bundle.getInt("title"));
		
		text = (TextView) dialog.findViewById(R.id.dialog_eco_driving_detail_total_count_text);
		text.setText(bundle.getString("total"));
		
		text = (TextView) dialog.findViewById(R.id.dialog_eco_driving_detail_extra_text);
		text.setText(bundle.getInt("titleExtra"));
		
		layout = (LinearLayout) dialog.findViewById(R.id.dialog_eco_driving_detail_item_layout);
		
		detail = bundle.getStringArray("detail");
		
		// Each row shows three consecutive entries; rows sit at every second child of the layout.
		n = detail.length / 3;
		
		// Entries beyond the last whole triple are ignored. For example, a 7-entry array fills the
		// rows at children 0 and 2 and drops entry 6. The layout must already hold a row of at
		// least three TextViews at each even index used.
		for(i=0; i<n; i++) {
			row = (LinearLayout) layout.getChildAt(i * 2);
			
			text = (TextView) row.getChildAt(0);
			text.setText(detail[(i * 3) + 0]);
			
			text = (TextView) row.getChildAt(1);
			text.setText(detail[(i * 3) + 1]);
			
			text = (TextView) row.getChildAt(2);
			text.setText(detail[(i * 3) + 2]);
		}
		
		return dialog;
	}
}
