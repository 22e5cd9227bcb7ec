/*
 * Custom view that draws a filled wedge of a half circle, growing with each sweep() call. The
 * angle field is its only state: sweep() advances it and posts a redraw, and onDraw() turns it
 * into the wedge.
 */
package com.tormefen.kr.tumble.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The main screen's half-circle gauge. Each sweep() moves the needle arc 6 degrees further and
 * starts again from the left after a full half turn.
 */
public class StartCircleView extends View {

	private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF arcBounds = new RectF();

	private int angle = 0;

	public StartCircleView(Context context) {
		super(context);
	}

	public StartCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StartCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		arcPaint.setColor(Color.parseColor("#25a9ac"));
		// Bounds twice as tall as the view put the circle's centre on the bottom edge, so only its
		// upper half is visible.
		arcBounds.set(0, 0, canvas.getWidth(), canvas.getHeight() * 2);
		// Starting at 180 degrees (the left side) and sweeping clockwise with useCenter true fills
		// a wedge over the top.
		canvas.drawArc(arcBounds, 180, angle, true, arcPaint);
	}

	/**
	 * May be called from any thread.
	 */
	public void sweep() {
		// The angle steps through 0, 6, ..., 180; from 180 the next step gives 186 % 186 = 0, so
		// the wedge empties again.
		angle = (angle + 6) % 186;
		postInvalidate();
	}
}
