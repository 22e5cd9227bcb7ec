/*
 * Sets whether the current rank entry is the user's own from the my_yn text.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.EndTextElementListener;

class RankMyYnEndListener implements EndTextElementListener {
    final RankListParser parser;
    
    RankMyYnEndListener(RankListParser parser) {
        this.parser = parser;
    }

    @Override
    public void end(String body) {
    	// Matching ignores case, so "y" or "Y" gives true; anything else, including "yes", gives
    	// false.
    	if (body.equalsIgnoreCase("y"))
    	{
    		parser.entry.setMine(true);
    	}
    	else
    	{
    		parser.entry.setMine(false);
    	}
    }
}
