/*
 * Turns raw touches on the main screen's tab views into pressed feedback and navigation, handling
 * the events itself.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.tormefen.kr.tumble.R;

/**
 * The main screen's three tabs: a touch shows the tab pressed, and lifting the finger on it opens
 * the ranking, the eco-drive school or the black-box recordings.
 */
class MainTabTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	MainTabTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Moves fall through untouched, so the tab stays pressed while the finger moves.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			break;
		case MotionEvent.ACTION_UP:
			// The up position is not checked, so lifting after sliding off the tab still opens it.
			v.setPressed(false);
			Class<?> target;
			switch (v.getId()) {
			case R.id.activity_main_view_1:
				target = RankingActivity.class;
				break;
			case R.id.activity_main_view_2:
				target = EcoDriveSchoolActivity.class;
				break;
			default:
				target = BlackBoxListActivity.class;
				break;
			}
			activity.startActivity(new Intent(activity, target));
			break;
		}
		// Returning true consumes every event, so the view's own click handling is not reached.
		return true;
	}
}
