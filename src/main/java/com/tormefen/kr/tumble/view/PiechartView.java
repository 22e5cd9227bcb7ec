/*
 * Draws six percentages as a ring: each value is turned into degrees, the slices are laid end to
 * end clockwise from the top in a fixed colour each, and a light grey disc at half the size covers
 * the centre. setPercentages stores the values and triggers a redraw.
 */
package com.tormefen.kr.tumble.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PiechartView extends View {

	private Paint slicePaint = new Paint();
	private RectF sliceBounds = new RectF();

	private int percentA = 0;
	private int percentB = 0;
	private int percentC = 0;
	private int percentD = 0;
	private int percentE = 0;
	private int percentF = 0;
	
	public PiechartView(Context context) {
		super(context);
	}

	public PiechartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PiechartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPercentages(int percentA, int percentB, int percentC, int percentD, int percentE, int percentF) {
		this.percentA = percentA;
		this.percentB = percentB;
		this.percentC = percentC;
		this.percentD = percentD;
		this.percentE = percentE;
		this.percentF = percentF;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (!isInEditMode()) {
			slicePaint.setColor(Color.parseColor("#499E5E"));
			slicePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			// Each percent times 3.6 gives degrees, so 100 is a full turn; starting at 270, which
			// points straight up, A = 25 sweeps 90 and makes B start at 360, wrapped to 0. Values
			// are not checked, so totals under 100 leave a gap and totals over 100 overlap.
			float sweep = (float) (percentA * 3.6);
			float start = 270 + sweep;
			if (start >= 360) {
				start = start - 360;
			}
			float sweep2 = (float) (percentB * 3.6);
			float start2 = start + sweep2;
			if (start2 >= 360) {
				start2 = start2 - 360;
			}
			float sweep3 = (float) (percentC * 3.6);
			float start3 = start2 + sweep3;
			if (start3 >= 360) {
				start3 = start3 - 360;
			}
			float sweep4 = (float) (percentD * 3.6);
			float start4 = start3 + sweep4;
			if (start4 >= 360) {
				start4 = start4 - 360;
			}
			float sweep5 = (float) (percentE * 3.6);
			float start5 = start4 + sweep5;
			if (start5 >= 360) {
				start5 = start5 - 360;
			}
			float sweep6 = (float) (percentF * 3.6);
			// Slices fill the whole canvas, so a non-square view gives an oval; slices are drawn
			// in order from A to F.
			sliceBounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
			canvas.drawArc(sliceBounds, 270, sweep, true, slicePaint);
			
			slicePaint.setColor(Color.parseColor("#68B83A"));
			canvas.drawArc(sliceBounds, start, sweep2, true, slicePaint);
			
			slicePaint.setColor(Color.parseColor("#52CCCA"));
			canvas.drawArc(sliceBounds, start2, sweep3, true, slicePaint);
			
			slicePaint.setColor(Color.parseColor("#E8BA41"));
			canvas.drawArc(sliceBounds, start3, sweep4, true, slicePaint);
			
			slicePaint.setColor(Color.parseColor("#E3502B"));
			canvas.drawArc(sliceBounds, start4, sweep5, true, slicePaint);

			slicePaint.setColor(Color.parseColor("#BCBFC1"));
			canvas.drawArc(sliceBounds, start5, sweep6, true, slicePaint);
			
			// The inner disc spans the middle half of each side and is drawn last so it hides the
			// slice centres.
			sliceBounds.set(canvas.getWidth() / 4, canvas.getHeight() / 4, canvas.getWidth() * 3 / 4, canvas.getHeight() * 3 / 4);
			slicePaint.setColor(Color.parseColor("#E8E7E7"));
			canvas.drawArc(sliceBounds, 0, 360, true, slicePaint);
		}
	}
}
