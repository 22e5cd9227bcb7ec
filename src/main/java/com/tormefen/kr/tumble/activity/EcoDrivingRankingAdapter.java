/*
 * Feeds the result screen's ranking list from EcoDrivingResultActivity's rankingItems, which the
 * adapter reads on every call and never copies. Each row is bound from one ScoreInfo, and the
 * user's own entry gets a different name, background and text color.
 */
package com.tormefen.kr.tumble.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.ScoreInfo;
import com.tormefen.kr.tumble.view.KiaFontBoldTextView;
import com.tormefen.kr.tumble.view.KiaFontMediumTextView;

/**
 * The result screen's twin of RankingListAdapter: rows read activity.rankingItems directly.
 */
class EcoDrivingRankingAdapter extends BaseAdapter {
	final EcoDrivingResultActivity activity;

	EcoDrivingRankingAdapter(EcoDrivingResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.rankingItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.rankingItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an item that moves in the list gets a new id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows are reused as they come. Everything below, colors and background included,
		// is set again, so nothing from the previous item stays.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.ranking_list_item, null);
		}
		// Every entry must be a ScoreInfo; any other type throws ClassCastException here.
		ScoreInfo item = (ScoreInfo) activity.rankingItems.get(position);
		KiaFontBoldTextView rank = (KiaFontBoldTextView) view.findViewById(R.id.rank_item_rank);
		KiaFontMediumTextView name = (KiaFontMediumTextView) view.findViewById(R.id.rank_item_name);
		KiaFontMediumTextView count = (KiaFontMediumTextView) view.findViewById(R.id.rank_item_count);
		KiaFontMediumTextView distance = (KiaFontMediumTextView) view.findViewById(R.id.rank_item_distance);
		rank.setText(item.getRank());
		name.setText(item.getUserName());
		count.setText(item.getRaceCount());
		distance.setText(item.getRaceDistance());
		view.findViewById(R.id.rank_item_grade).setBackgroundResource(item.getScoreImageRes());
		view.findViewById(R.id.rank_item_car).setBackgroundResource(item.getCharacterImage());

		// The user's own row shows ranking_me and the highlight colors.
		int textColor = Color.parseColor(item.isMine() ? "#33888a" : "#444444");
		// Both branches set the background, so a recycled row that showed the user does not keep
		// the gray.
		view.setBackgroundColor(item.isMine() ? Color.parseColor("#e4e4e4") : Color.TRANSPARENT);
		if (item.isMine()) {
			// Overwrites the user name set above, and only for the user's own row.
			name.setText(R.string.ranking_me);
		}
		rank.setTextColor(textColor);
		name.setTextColor(textColor);
		count.setTextColor(textColor);
		distance.setTextColor(textColor);
		return view;
	}
}
