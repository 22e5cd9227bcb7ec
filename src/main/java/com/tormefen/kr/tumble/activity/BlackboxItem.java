/*
 * Holds one listed recording as strings: a title, a time, the file base shared by its video files,
 * and a count. PlayClickListener parses the count as an integer and builds file names from the
 * file base.
 */
package com.tormefen.kr.tumble.activity;

class BlackboxItem {
	final BlackboxListTestActivity activity;

	String count;
	String fileBase;
	String time;
	String title;

	BlackboxItem(BlackboxListTestActivity activity) {
		this.activity = activity;
	}
	
    public String getCount() {
        return this.count;
    }
 
    public void setCount(String count) {
        this.count = count;
    }
 
    public String getFileBase() {
        return this.fileBase;
    }
 
    public void setFileBase(String fileBase) {
        this.fileBase = fileBase;
    }
 
    public void setTime(String time) {
        this.time = time;
    }
 
    public void setTitle(String title) {
        this.title = title;
    }
     
    @Override
    public String toString(){
    	// Joins the title, count, file base and time with commas; a field that was never set
    	// prints as null.
    	return this.title + ", " + this.count + ", " + this.fileBase + ", " + this.time;
    }
}
