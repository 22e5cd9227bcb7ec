/*
 * Country list adapter that restyles each row before the superclass binds its text. The background
 * is picked by whether the row's country equals the activity's countryName, using a choice variant
 * of l_bar_1 for the first row or l_bar_2 for the rest. The text colour is picked by whether the
 * position equals countryIndex: white when it does, and the active_white colour state list
 * otherwise.
 */
package com.tormefen.kr.tumble.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.view.KiaFontBoldTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("unchecked")
class CountryListAdapter extends SimpleAdapter {
	/**
	 * The same list that was handed to the superclass, kept so rows can read their "country"
	 * entry.
	 */
	final UserRegistrationActivity activity;
	ArrayList items;
	public CountryListAdapter(UserRegistrationActivity activity, Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.activity = activity;
		items = (ArrayList) data;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row (null convertView) is made by the superclass first, so it is styled too.
		View v = convertView != null ? convertView : super.getView(position, null, parent);
		// Only rows that are KiaFontBoldTextView get styled here.
		if (v instanceof KiaFontBoldTextView) {
			// The first row has its own background pair, matching the split used by
			// CountryItemClickListener.
			if (position == 0) {
				if (((Map<?, ?>) items.get(position)).get("country").equals(activity.countryName)) {
					v.setBackgroundResource(R.drawable.l_bar_1_choice);
				} else {
					v.setBackgroundResource(R.drawable.l_bar_1);
				}
			} else {
				if (((Map<?, ?>) items.get(position)).get("country").equals(activity.countryName)) {
					v.setBackgroundResource(R.drawable.l_bar_2_choice);
				} else {
					v.setBackgroundResource(R.drawable.l_bar_2);
				}
			}
			
			// The colour state list is parsed again from XML for each unselected row.
			if (activity.countryIndex != position) {
				Resources resources = activity.getResources();
				XmlResourceParser xrp = resources.getXml(R.color.active_white);
				ColorStateList csl = null;
				try {
					csl = ColorStateList.createFromXml(resources, xrp);
				} catch (XmlPullParserException | IOException e) {

				}
				// The parser is closed once it has been read, whether or not parsing succeeded.
				xrp.close();
				((TextView) v).setTextColor(csl);
			} else {
				((TextView) v).setTextColor(Color.WHITE);
			}
		}
		// Passing the styled view as convertView makes the superclass reuse it and fill in the row
		// data, so the styling above is kept.
		return super.getView(position, v, parent);
	}
}
