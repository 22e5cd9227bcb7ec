/*
 * Lazily created singleton that holds each mode's screen content and the highest page reached per
 * mode. Creation fills four static lists through ContentsLoader, then reads each mode's last page
 * from a PrefsStore named "tumble2". The setters only raise a page and write it back as a string.
 */
package com.tormefen.kr.tumble.manager;

import android.content.Context;

import com.apptools.lib.common.storage.PrefsStore;

import java.util.ArrayList;

public class CourseProgress {

	/**
	 * Set by the first getInstance(Context) call and never replaced.
	 */
	public static CourseProgress instance = null;

	/**
	 * These lists are static so the XML end listeners can add to them directly during loading.
	 */
	public static ArrayList beginnerList;

	public static ArrayList advancedList;

	public static ArrayList masterList;
	
	public static ArrayList manageList;
	
	private static int beginnerLastPage;

	private static int advancedLastPage;

	private static int masterLastPage;
	
	private static int manageLastPage;
	
	private Context context;

	private CourseProgress(Context context) {
		this.context = context;
		loadProgress();
	}
	
	/**
	 * Returns null until getInstance(Context) has run once.
	 */
	public static CourseProgress getInstance(){
		return instance;
	}

	/**
	 * Only the first caller's context is kept; later contexts are ignored.
	 */
	public static CourseProgress getInstance(Context context) {
		if (instance == null) {
			instance = new CourseProgress(context);
		}

		return instance;
	}

	private void loadProgress() {
		// The lists have to be created before load(), because the continuity end listener adds to
		// them while parsing.
		beginnerList = new ArrayList();
		advancedList = new ArrayList();
		masterList = new ArrayList();
		manageList = new ArrayList();
		
		ContentsLoader loader = new ContentsLoader(context);
		loader.load();

		PrefsStore store = new PrefsStore(context.getApplicationContext(), "tumble2");

		String tmp = "";
		
		tmp = store.getString("beginnerLastPage");

		// A missing key means the mode was never opened, so it starts at page 0; a stored value is
		// parsed back into an int.
		if (tmp == null) {
			beginnerLastPage = 0;
		} else {
			beginnerLastPage = Integer.valueOf(tmp);
		}
		
		tmp = store.getString("advancedLastPage");
		if (tmp == null) {
			advancedLastPage = 0;
		} else {
			advancedLastPage = Integer.valueOf(tmp);
		}

		tmp = store.getString("masterLastPage");
		if (tmp == null) {
			masterLastPage = 0;
		} else {
			masterLastPage = Integer.valueOf(tmp);
		}
		
		tmp = store.getString("manageLastPage");
		if (tmp == null) {
			manageLastPage = 0;
		} else {
			manageLastPage = Integer.valueOf(tmp);
		}
	}
	
	public void setBeginnerLastPage(int pageId){
		// The page only moves forward: with 3 stored, passing 2 changes nothing, while passing 5
		// sets and saves "5".
		if (beginnerLastPage < pageId) {
			beginnerLastPage = pageId;
			PrefsStore store = new PrefsStore(context.getApplicationContext(), "tumble2");
			store.putString("beginnerLastPage", String.valueOf(pageId));
		}
	}

	public void setAdvancedLastPage(int pageId){
		if (advancedLastPage < pageId) {
			advancedLastPage = pageId;
			PrefsStore store = new PrefsStore(context.getApplicationContext(), "tumble2");
			store.putString("advancedLastPage", String.valueOf(pageId));
		}
	}

	public boolean isFinished(){

		// Each checked mode must sit on its list's last index; a 10-item beginner list needs
		// beginnerLastPage 9. Manage progress is not part of the check.
		if(beginnerLastPage == beginnerList.size()-1 &&
			advancedLastPage == advancedList.size()-1 &&
			masterLastPage == masterList.size()-1   ){
			return true;
		}else{
			return false;
		}
		
	}

	public void setMasterLastPage(int pageId){
		if (masterLastPage < pageId) {
			masterLastPage = pageId;
			PrefsStore store = new PrefsStore(context.getApplicationContext(), "tumble2");
			store.putString("masterLastPage", String.valueOf(pageId));
		}
	}
	
	public void setManageLastPage(int pageId){
		if (manageLastPage < pageId) {
			manageLastPage = pageId;
			PrefsStore store = new PrefsStore(context.getApplicationContext(), "tumble2");
			store.putString("manageLastPage", String.valueOf(pageId));
		}
	}
}
