/*
 * Draws a filled semicircular gauge whose arc grows clockwise from the left with the value passed
 * to setSpeed, which also triggers a redraw.
 */
package com.tormefen.kr.tumble.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpeedGageView extends View {

	private Paint arcPaint = new Paint();
	private RectF arcBounds = new RectF();

	private int speed = 0;

	public SpeedGageView(Context context) {
		super(context);
	}

	public SpeedGageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SpeedGageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!isInEditMode()) {
			arcPaint.setColor(Color.parseColor("#25a9ac"));
			arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			// The bounds are twice the view height, so only the upper half of the oval shows; the
			// sweep is speed times 0.9 degrees, so 100 reaches straight up and 200 fills the half.
			float sweep = ((float) (speed * 1.8)) / 2;
			arcBounds.set(0, 0, canvas.getWidth(), canvas.getHeight() * 2);
			canvas.drawArc(arcBounds, 180, sweep, true, arcPaint);
		}
	}

	public void setSpeed(int speedValue) {
		speed = speedValue;
		invalidate();
	}
}
