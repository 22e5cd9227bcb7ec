/*
 * Shows one category's grade distribution in a dialog. The arguments supply an icon resource, a
 * title string resource and a count array of at least 16 entries. Each index from 0 to 15 is
 * paired with its own drawable, in order from e_image_ap_small to e_image_f_small. onCreateDialog
 * inflates the layout, fills the icon and title, and turns the counts into list rows through
 * buildGradeItems and GradeCountAdapter. The close button dismisses the dialog.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 에코 드라이빙 레코드 결과 화면의 상세 결과를 볼 수 있도록 하는 대화상자
 */
public class RecordDetailDialog extends DialogFragment {
	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them; all
	 * inputs arrive through the arguments Bundle instead.
	 */
	public RecordDetailDialog() {
	}
	
	/**
	 * Makes one map per non-zero count, in index order, with key grade holding a drawable id and
	 * key count the number; zero counts are skipped so only grades that occurred are listed.
	 * Example: a count of 2 at index 1 and 1 at index 15, zeros elsewhere, yields two rows:
	 * e_image_a_small with 2 and e_image_f_small with 1. A null array, or one shorter than 16,
	 * throws.
	 */
	private ArrayList<HashMap<String, Integer>> buildGradeItems(int[] gradeCount) {
		ArrayList<HashMap<String, Integer>> items = new ArrayList<HashMap<String, Integer>>();
		if (gradeCount[0] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_ap_small);
			item.put("count", gradeCount[0]);
			items.add(item);
		}
		if (gradeCount[1] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_a_small);
			item.put("count", gradeCount[1]);
			items.add(item);
		}
		if (gradeCount[2] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_am_small);
			item.put("count", gradeCount[2]);
			items.add(item);
		}
		if (gradeCount[3] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_bp_small);
			item.put("count", gradeCount[3]);
			items.add(item);
		}
		if (gradeCount[4] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_b_small);
			item.put("count", gradeCount[4]);
			items.add(item);
		}
		if (gradeCount[5] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_bm_small);
			item.put("count", gradeCount[5]);
			items.add(item);
		}
		if (gradeCount[6] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_cp_small);
			item.put("count", gradeCount[6]);
			items.add(item);
		}
		if (gradeCount[7] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_c_small);
			item.put("count", gradeCount[7]);
			items.add(item);
		}
		if (gradeCount[8] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_cm_small);
			item.put("count", gradeCount[8]);
			items.add(item);
		}
		if (gradeCount[9] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_dp_small);
			item.put("count", gradeCount[9]);
			items.add(item);
		}
		if (gradeCount[10] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_d_small);
			item.put("count", gradeCount[10]);
			items.add(item);
		}
		if (gradeCount[11] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_dm_small);
			item.put("count", gradeCount[11]);
			items.add(item);
		}
		if (gradeCount[12] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_ep_small);
			item.put("count", gradeCount[12]);
			items.add(item);
		}
		if (gradeCount[13] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_e_small);
			item.put("count", gradeCount[13]);
			items.add(item);
		}
		if (gradeCount[14] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_em_small);
			item.put("count", gradeCount[14]);
			items.add(item);
		}
		if (gradeCount[15] != 0) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("grade", R.drawable.e_image_f_small);
			item.put("count", gradeCount[15]);
			items.add(item);
		}
		return items;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Expects keys icon, title and gradeCount; getIntArray returns null when gradeCount is
		// absent.
		final Bundle args = getArguments();
		final Dialog dialog;
		dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
		// The content view must be set first; otherwise the findViewById lookups below return
		// null.
		dialog.setContentView(R.layout.dialog_eco_driving_record_detail);
		// The list rows come from buildGradeItems, with keys grade and count bound in order to the
		// row's grade and count view ids.
		dialog.findViewById(R.id.dialog_eco_driving_record_detail_close_button).setOnClickListener(new RecordDetailCloseListener(this, dialog));
		((ImageView) dialog.findViewById(R.id.dialog_eco_driving_record_detail_icon_image)).setImageResource(args.getInt("icon"));
		((TextView) dialog.findViewById(R.id.dialog_eco_driving_record_detail_title_text)).setText(args.getInt("title"));
		((ListView) dialog.findViewById(android.R.id.list)).setAdapter(new GradeCountAdapter(this, getActivity(), buildGradeItems(args.getIntArray("gradeCount")), R.layout.list_record_detail_item, new String[] { "grade", "count" }, new int[] { R.id.list_record_detail_item_grade, R.id.list_record_detail_item_count }));
		return dialog;
	}
}
