/*
 * List adapter that draws one row per entry of the activity's recordings list, reading that list
 * on every call so the count follows it whenever the list is redrawn. Edit mode shows a delete
 * checkbox on every row, and all-checked is a single shared flag. Rows are recycled through
 * convertView, and the inflater is fetched on the first getView call.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.tormefen.kr.tumble.R;

class BlackboxTestListAdapter extends BaseAdapter {
	final BlackboxListTestActivity activity;
	/**
	 * Fetched from the activity on first use and kept for later rows.
	 */
	private LayoutInflater inflater = null;
	
	private boolean editMode = false;

	/**
	 * One flag serves all rows: every checkbox shows allChecked, not a choice made per item.
	 */
	private boolean allChecked = false;
	
	BlackboxTestListAdapter(BlackboxListTestActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Only flips the flag; rows show the change when the list redraws and getView runs again.
	 */
	public void toggleAllChecked() { allChecked = !allChecked; }
	public void setEditMode(boolean mode) { editMode = mode; }
	
	@Override
	public int getCount() {
		return activity.recordings.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.recordings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when recordings are added or removed ahead of an
		// item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (inflater == null) {
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		if (view == null) {
			// Inflated with no parent, so the row's root layout parameters from XML are not
			// applied.
			view = inflater.inflate(R.layout.blackbox_list_item, null);
		}
		
		CheckBox checkDelete = (CheckBox) view.findViewById(R.id.check_delete);
		if (editMode) {
			checkDelete.setVisibility(View.VISIBLE);
		} else {
			// Leaving edit mode clears allChecked, so the next edit session starts with nothing
			// checked.
			allChecked = false;
			checkDelete.setVisibility(View.GONE);
		}
		checkDelete.setChecked(allChecked);
		// A new listener is attached on every bind, including recycled rows, so the play button
		// always carries this row's position rather than the one the view was first built for.
		view.findViewById(R.id.ib_blackbox_item_btn_play).setOnClickListener(new PlayClickListener(this, position));
		
		// Attaching a listener makes the row clickable, so row taps go to it instead of the list's
		// item-click handler.
		view.setOnClickListener(new NoOpClickListener(this));
		return view;
	}
}
