/*
 * TextView whose text always uses the application's shared bold typeface.
 */
package com.tormefen.kr.tumble.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tormefen.kr.tumble.Tumble2Application;

public class KiaFontBoldTextView extends TextView {

	public KiaFontBoldTextView(Context context) {
		super(context);
	}

	public KiaFontBoldTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public KiaFontBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Outside the layout editor both arguments are dropped, so style flags such as italic have no
	 * effect; inside the editor the request passes through unchanged.
	 */
	@Override
	public void setTypeface(Typeface tf, int style) {
		if (isInEditMode()) {
			super.setTypeface(tf, style);
		} else {
			super.setTypeface(Tumble2Application.boldTypeface);
		}
	}
}
