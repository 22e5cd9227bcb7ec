/*
 * Shows the activity's rankings list, one inflated row per entry, with the row id equal to its
 * position. Each row shows the rank, name, race count, distance, grade image and car image. The
 * user's own entry gets a grey background, teal text and the ranking_me string in place of the
 * name. Every other row is reset to a transparent background and dark grey text.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.view.KiaFontBoldTextView;
import com.tormefen.kr.tumble.view.KiaFontMediumTextView;

class RankingListAdapter extends BaseAdapter {
	final RankingActivity activity;
	/**
	 * Fetched from the activity on the first getView call and then reused.
	 */
	private LayoutInflater inflater = null;
		
	RankingListAdapter(RankingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (inflater == null) {
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// A recycled convertView is filled in again as it is, so every field and colour below is
		// set on each call.
		if (view == null) {
			view = inflater.inflate(R.layout.ranking_list_item, null);
		}
		((KiaFontBoldTextView) view.findViewById(R.id.rank_item_rank)).setText(activity.rankings.get(position).getRank());
		((KiaFontMediumTextView) view.findViewById(R.id.rank_item_name)).setText(activity.rankings.get(position).getUserName());
		((KiaFontMediumTextView) view.findViewById(R.id.rank_item_count)).setText(activity.rankings.get(position).getRaceCount());
		((KiaFontMediumTextView) view.findViewById(R.id.rank_item_distance)).setText(activity.rankings.get(position).getRaceDistance());
		// The grade and car images are set as backgrounds from resource ids supplied by each
		// ranking entry.
		view.findViewById(R.id.rank_item_grade).setBackgroundResource(activity.rankings.get(position).getScoreImageRes());
		view.findViewById(R.id.rank_item_car).setBackgroundResource(activity.rankings.get(position).getCharacterImage());
		
		// The user's own row replaces the user name set above with the ranking_me string and uses
		// the highlight colors.
		if (activity.rankings.get(position).isMine()) {
			// Both branches set the background and all four text colours, so neither branch can
			// leave another row's colours on a recycled view.
			view.setBackgroundColor(Color.parseColor("#e4e4e4"));
			((KiaFontBoldTextView) view.findViewById(R.id.rank_item_rank)).setTextColor(Color.parseColor("#33888a"));
			((KiaFontMediumTextView) view.findViewById(R.id.rank_item_name)).setText(R.string.ranking_me);
			((KiaFontMediumTextView) view.findViewById(R.id.rank_item_name)).setTextColor(Color.parseColor("#33888a"));
			((KiaFontMediumTextView) view.findViewById(R.id.rank_item_count)).setTextColor(Color.parseColor("#33888a"));
			((KiaFontMediumTextView) view.findViewById(R.id.rank_item_distance)).setTextColor(Color.parseColor("#33888a"));
		} else {
			// Clearing the background to transparent keeps a recycled, previously highlighted row from
			// keeping its highlight.
			view.setBackgroundColor(Color.TRANSPARENT);
			((KiaFontBoldTextView) view.findViewById(R.id.rank_item_rank)).setTextColor(Color.parseColor("#444444"));
			((KiaFontMediumTextView) view.findViewById(R.id.rank_item_name)).setTextColor(Color.parseColor("#444444"));
			((KiaFontMediumTextView) view.findViewById(R.id.rank_item_count)).setTextColor(Color.parseColor("#444444"));
			((KiaFontMediumTextView) view.findViewById(R.id.rank_item_distance)).setTextColor(Color.parseColor("#444444"));
		}
		
		return view;
	}
}
