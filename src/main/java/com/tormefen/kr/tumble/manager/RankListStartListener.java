/*
 * Creates a new empty rank list when rank_list starts, so each parse returns only its own entries.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.StartElementListener;

import java.util.ArrayList;

import org.xml.sax.Attributes;

class RankListStartListener implements StartElementListener {

	final RankListParser parser;

	RankListStartListener(RankListParser parser) {
		this.parser = parser;
	}

	@Override
	public void start(Attributes attributes) {
		parser.rankList = new ArrayList();

	}
}
