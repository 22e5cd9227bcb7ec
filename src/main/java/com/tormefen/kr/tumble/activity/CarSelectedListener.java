/*
 * Moves the page indicator when the gallery selection changes. Every dot in indicatorLayout is
 * first reset to l_circle_2, so exactly one dot, picked by position, shows l_circle_1.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tormefen.kr.tumble.R;

class CarSelectedListener implements AdapterView.OnItemSelectedListener {
	final CarSelectActivity activity;
	
	CarSelectedListener(CarSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0, j = activity.indicatorLayout.getChildCount(); i < j; i++) {
			((ImageView) activity.indicatorLayout.getChildAt(i)).setImageResource(R.drawable.l_circle_2);
		}

		// Positions 0 to 3 mark dot 0, 4 to 6 dot 1, 7 to 9 dot 2, and 10 or more dot 3; position
		// 8, for example, lights child 2. At least four indicator children are needed.
		if (position >= 10) {
			((ImageView) activity.indicatorLayout.getChildAt(3)).setImageResource(R.drawable.l_circle_1);
		} else if (position >= 7) {
			((ImageView) activity.indicatorLayout.getChildAt(2)).setImageResource(R.drawable.l_circle_1);
		} else if (position >= 4) {
			((ImageView) activity.indicatorLayout.getChildAt(1)).setImageResource(R.drawable.l_circle_1);
		} else {
			((ImageView) activity.indicatorLayout.getChildAt(0)).setImageResource(R.drawable.l_circle_1);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
