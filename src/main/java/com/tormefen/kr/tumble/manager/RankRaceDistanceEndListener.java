/*
 * Copies the race_distance text into the current rank entry's race distance without converting it.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.EndTextElementListener;

class RankRaceDistanceEndListener implements EndTextElementListener {
    final RankListParser parser;
    
    RankRaceDistanceEndListener(RankListParser parser) {
        this.parser = parser;
    }

    @Override
    public void end(String body) {
    	// The race distance is stored as text.
    	parser.entry.setRaceDistance(body);
    }
}
