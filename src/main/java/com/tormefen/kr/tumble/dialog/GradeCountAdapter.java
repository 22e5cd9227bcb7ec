/*
 * A SimpleAdapter that binds grade-count maps to list rows as SimpleAdapter does, also holding the
 * RecordDetailDialog that created it.
 */
package com.tormefen.kr.tumble.dialog;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class GradeCountAdapter extends SimpleAdapter {
	
	final RecordDetailDialog owner;

	public GradeCountAdapter(RecordDetailDialog owner, Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.owner = owner;
	}
}
