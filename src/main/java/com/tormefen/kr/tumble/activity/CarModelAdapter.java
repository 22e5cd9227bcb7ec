/*
 * Supplies one gallery view per entry in the activity's cars array, each showing that car's
 * character image. The item id is the car's model id. CarSelectTimer reads it back through
 * getSelectedItemId and returns it as the "model" extra.
 */
package com.tormefen.kr.tumble.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.tormefen.kr.tumble.R;

class CarModelAdapter extends BaseAdapter {
	final CarSelectActivity activity;
	
	CarModelAdapter(CarSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.cars.length;
	}
	
	@Override
	public Object getItem(int position) {
		// Items carry no object; callers go through the item id or through activity.cars.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return activity.cars[position].getModelId();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new layout is inflated on every call and convertView is ignored, so no view is reused
		// between positions.
		RelativeLayout layout = new RelativeLayout(activity.getApplicationContext());
		layout.addView(activity.getLayoutInflater().inflate(R.layout.layout_car_model, null));
		layout.findViewById(R.id.layout_car_model_character).setBackgroundResource(activity.cars[position].getCharacterImage());
		return layout;
	}
}
