/*
 * Gallery that moves one item per fling instead of scrolling with momentum, and tells an optional
 * ContentsCallback each time a fling happens.
 */
package com.tormefen.kr.tumble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class FlingGallery extends Gallery {

	private ContentsCallback flingListener;
	
	public FlingGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public FlingGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlingGallery(Context context) {
		super(context);
	}
	
	/**
	 * A rightward swipe (end x greater than start x) becomes a D-pad left press, showing the
	 * previous item, and any other swipe becomes a right press; the listener runs before the move,
	 * and returning true consumes the fling.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int keyCode = e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        if (flingListener != null){
            flingListener.onFling();
        }
        onKeyDown(keyCode, null);
        return true;
    }
	
	public void setOnFlingListener(ContentsCallback listener) {
        this.flingListener = listener;
    }
}
