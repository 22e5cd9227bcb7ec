/*
 * When a rank element closes, appends the ScoreInfo built for it to the parser's list.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.EndElementListener;

class RankEntryEndListener implements EndElementListener {

	final RankListParser parser;

	RankEntryEndListener(RankListParser parser) {
		this.parser = parser;
	}

	@Override
	public void end() {
		parser.rankList.add(parser.entry);
	}

}
