/*
 * Handles the five toolbar buttons of the recordings list, choosing by view id. Edit and cancel
 * switch between a browsing toolbar (home, edit) and an editing toolbar (select all, cancel,
 * delete), and set the adapter's edit mode to match. Select all and edit-mode changes both
 * invalidate the list so that every row redraws in its new state.
 */
package com.tormefen.kr.tumble.activity;

import android.util.Log;
import android.view.View;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.ConfirmDialogFragment;

class BlackboxListClickListener implements View.OnClickListener {
	final BlackboxListTestActivity activity;
	
	BlackboxListClickListener(BlackboxListTestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_blackbox_btn_select_all:
			// Flips the checked state of every row; invalidating straight afterwards makes the
			// visible rows redraw their check marks.
			activity.adapter.toggleAllChecked();
			activity.adapter.notifyDataSetInvalidated();
			break;
		case R.id.activity_blackbox_btn_home:
			activity.finish();
			break;
		case R.id.activity_blackbox_btn_edit:
			// The cancel branch below sets each of these five buttons back to the opposite
			// visibility, so the two branches must be changed together.
			activity.homeButton.setVisibility(View.GONE);
			activity.selectAllButton.setVisibility(View.VISIBLE);
			activity.editButton.setVisibility(View.GONE);
			activity.cancelButton.setVisibility(View.VISIBLE);
			activity.deleteButton.setVisibility(View.VISIBLE);
			activity.adapter.setEditMode(true);
			activity.adapter.notifyDataSetInvalidated();
			break;
		case R.id.activity_blackbox_btn_cancel:
			activity.homeButton.setVisibility(View.VISIBLE);
			activity.selectAllButton.setVisibility(View.GONE);
			activity.editButton.setVisibility(View.VISIBLE);
			activity.cancelButton.setVisibility(View.GONE);
			activity.deleteButton.setVisibility(View.GONE);
			activity.adapter.setEditMode(false);
			activity.adapter.notifyDataSetInvalidated();
			break;
		case R.id.activity_blackbox_btn_delete:
			Log.d("Tumble2", "delete");
			// Only shows a confirmation dialog with an empty tag; nothing is deleted inside this
			// listener.
			ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
			confirmDialog.show(activity.getSupportFragmentManager(), "");
			break;
		}
	}
}
