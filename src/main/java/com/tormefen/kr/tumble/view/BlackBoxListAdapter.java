/*
 * Each getView call reuses or inflates the row layout, then walks to and from in step, so both
 * arrays and the binder set earlier decide what each row shows.
 */
package com.tormefen.kr.tumble.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Rows from maps: the value under from[i] goes to the view with id to[i], through the binder;
 * a TextView the binder leaves gets the value as text.
 */
public class BlackBoxListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List rows;
	private final int layout;
	private final String[] from;
	private final int[] to;
	private ItemBinder binder;

	public BlackBoxListAdapter(Context context, List rows, int layout, String[] from, int[] to) {
		this.inflater = LayoutInflater.from(context);
		this.rows = rows;
		this.layout = layout;
		this.from = from;
		this.to = to;
	}

	public void setViewBinder(ItemBinder binder) {
		this.binder = binder;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row, so each bound view must be overwritten on every call, not only
		// filled once.
		View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
		Map row = (Map) rows.get(position);
		// Loops over to, so from needs at least as many entries; a view id the layout lacks gives
		// null, which the binder still receives.
		for (int i = 0; i < to.length; i++) {
			View v = view.findViewById(to[i]);
			Object data = row.get(from[i]);
			String text = data == null ? "" : data.toString();
			// A binder returning true claims the view and skips the default text.
			boolean bound = binder != null && binder.bind(v, data, text, position);
			if (!bound && v instanceof TextView) {
				((TextView) v).setText(text);
			}
		}
		return view;
	}
}
