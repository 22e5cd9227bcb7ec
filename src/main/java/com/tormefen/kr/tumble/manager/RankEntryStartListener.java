/*
 * Creates a fresh ScoreInfo at each rank start so the child end listeners fill a separate entry.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.StartElementListener;

import com.tormefen.kr.tumble.model.ScoreInfo;

import org.xml.sax.Attributes;

class RankEntryStartListener implements StartElementListener {

	final RankListParser parser;

	RankEntryStartListener(RankListParser parser) {
		this.parser = parser;
	}

	@Override
	public void start(Attributes attributes) {
		parser.entry = new ScoreInfo();
	}
}
