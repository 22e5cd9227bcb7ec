/*
 * When a continuity element closes, files a copy of the shared ScreenContent into one of
 * CourseProgress's four static lists, chosen by its mode. Copying matters because the same object
 * is cleared and refilled at the next continuity.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.EndElementListener;

import com.tormefen.kr.tumble.model.ScreenContent;

class ContinuityEndListener implements EndElementListener {
	final ContentsLoader loader;
    private final ScreenContent continuity;


    ContinuityEndListener(ContentsLoader loader, ScreenContent continuity) {
    	this.loader = loader;
        this.continuity = continuity;
    }
    @Override
    public void end() {

        // The lists must already exist, as CourseProgress creates them before loading; a mode
        // matching none of the four names adds nothing.
        String cate = continuity.getMode();
    	
        if(cate.equals("beginner"))
        {
        	CourseProgress.beginnerList.add(continuity.copy());
        }else if(cate.equals("advanced"))
        {
        	CourseProgress.advancedList.add(continuity.copy());
        }else if(cate.equals("master"))
        {
        	CourseProgress.masterList.add(continuity.copy());
        }else if(cate.equals("manage"))
        {
        	CourseProgress.manageList.add(continuity.copy());
        }    	
    	
    }
}
