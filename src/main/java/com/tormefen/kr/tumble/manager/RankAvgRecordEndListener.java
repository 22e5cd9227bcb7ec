/*
 * Stores the avg_record text as the score of the ScoreInfo created at the current rank start.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.EndTextElementListener;

class RankAvgRecordEndListener implements EndTextElementListener {
    final RankListParser parser;

    RankAvgRecordEndListener(RankListParser parser) {
        this.parser = parser;
    }

    @Override
    public void end(String body) {
    	parser.entry.setScore(body);
    }
}
