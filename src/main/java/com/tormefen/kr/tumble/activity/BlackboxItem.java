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
 
    public void setCount(String _count) {
        this.count = _count;
    }
 
    public String getFileBase() {
        return this.fileBase;
    }
 
    public void setFileBase(String string) {
        this.fileBase = string;
    }
 
    public void setTime(String string) {
        this.time = string;
    }
 
    public void setTitle(String string) {
        this.title = string;
    }
     
    @Override
    public String toString(){
    	return this.title + ", " + this.count + ", " + this.fileBase + ", " + this.time;
    }
}
