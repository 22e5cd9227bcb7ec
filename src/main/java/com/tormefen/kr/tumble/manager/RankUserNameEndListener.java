package com.tormefen.kr.tumble.manager;

import android.sax.EndTextElementListener;

class RankUserNameEndListener implements EndTextElementListener {
    final RankListParser parser;
    
    RankUserNameEndListener(RankListParser parser) {
        this.parser = parser;
    }

    @Override
    public void end(String body) {
    	// The user name is stored as the text it arrives as.
    	parser.entry.setUserName(body);
        
    }
}
