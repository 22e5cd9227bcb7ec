package com.tormefen.kr.tumble.manager;

import android.sax.EndTextElementListener;

import com.tormefen.kr.tumble.CharacterType;

class RankCharacterEndListener implements EndTextElementListener {
    final RankListParser parser;
    
    RankCharacterEndListener(RankListParser parser) {
        this.parser = parser;
    }

    @Override
    public void end(String body) {
    	// falls back to character 2 when the value is not a number
    	int characterNumber = 2;
    	try{
    		characterNumber = Integer.valueOf(body);
    	}catch(NumberFormatException e){
    		characterNumber = 2;
    	}
    	// Stores the character's car image, which the ranking rows show as the car.
    	parser.entry.setCharacterImage(CharacterType.fromId(characterNumber).getImageResource());
        
    }
}
