/*
 * Parses a rank_list XML string into a list of ScoreInfo entries, one per rank element. The start
 * and end listeners for the root and for rank create the list and each entry. Each child's
 * end-text listener writes into the current entry, so rank's start must run before its children.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tormefen.kr.tumble.model.ScoreInfo;

import java.util.ArrayList;

import org.xml.sax.SAXException;

public class RankListParser {

	/**
	 * Created when the root element starts; getRankList returns whatever this holds after parsing.
	 */
	ArrayList rankList;
	/**
	 * The entry currently being filled, replaced at each rank start.
	 */
	ScoreInfo entry;

	public void parse(String content) {
		RootElement root = new RootElement("rank_list");

		Element rankE = root.getChild("rank");

		Element myYnE = rankE.getChild("my_yn");
		Element rankNumE = rankE.getChild("rank_num");
		Element userNameE = rankE.getChild("user_name");
		Element avgRecordE = rankE.getChild("avg_record");
		Element raceCntE = rankE.getChild("race_cnt");
		Element raceDistanceE = rankE.getChild("race_distance");
		Element characterE = rankE.getChild("character");

		root.setStartElementListener(new RankListStartListener(this));

		rankE.setStartElementListener(new RankEntryStartListener(this));
		rankE.setEndElementListener(new RankEntryEndListener(this));

		// Each child's text goes to one ScoreInfo field.
		myYnE.setEndTextElementListener(new RankMyYnEndListener(this));
		rankNumE.setEndTextElementListener(new RankNumEndListener(this));
		userNameE.setEndTextElementListener(new RankUserNameEndListener(this));
		avgRecordE.setEndTextElementListener(new RankAvgRecordEndListener(this));
		raceCntE.setEndTextElementListener(new RankRaceCountEndListener(this));
		raceDistanceE.setEndTextElementListener(new RankRaceDistanceEndListener(this));
		characterE.setEndTextElementListener(new RankCharacterEndListener(this));
		try {
			// A SAX error ends parsing quietly; ranks appended before the error stay in the list.
			Xml.parse(content, root.getContentHandler());
		} catch (SAXException e) {
		}
	}
	
	/**
	 * Returns null if content has no rank_list root on a first call, since only the root start
	 * creates the list.
	 */
	public ArrayList getRankList(String content){
		parse(content);

		// return result list
		return rankList;
	}
}
