package com.tormefen.kr.tumble.manager;

import android.sax.EndTextElementListener;

class RankNumEndListener implements EndTextElementListener {
    final RankListParser parser;
    
    RankNumEndListener(RankListParser parser) {
        this.parser = parser;
    }

    @Override
    public void end(String body) {
    	// The rank number is kept as plain text.
    	parser.entry.setRank(body);
        
    }
}
