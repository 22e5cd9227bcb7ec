/*
 * Copies the race_cnt text into the current rank entry's race count without converting it.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.EndTextElementListener;

class RankRaceCountEndListener implements EndTextElementListener {
    final RankListParser parser;
    
    RankRaceCountEndListener(RankListParser parser) {
        this.parser = parser;
    }

    @Override
    public void end(String body) {
        // The race count is stored as text.
        parser.entry.setRaceCount(body);
        
    }
}
