/*
 * Plots a series of letter grades, A+ highest to F lowest, as a line over seven dashed columns,
 * with optional date labels in a top band. onDraw draws the grid, turns each grade into a point
 * while stroking the line and filling a translucent area under it, and then circles those points.
 * Paints other than the line's are static and shared by all instances, created by the first
 * instance that reads attributes.
 */
package com.tormefen.kr.tumble.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.tormefen.kr.tumble.R;

public class LinechartView extends View {

	/**
	 * Grades use the same column step as the grid, so any grade past the seventh lands to the
	 * right of the last grid line.
	 */
	private final static int columnCount = 7;
	private final static int labelGap = 5;
	
	private final static int chartLeftMargin = 20;

	/**
	 * radius of chart points
	 */
	private final static int pointRadius = 3;
	
	/**
	 * 각 날짜별 그레이드 값을 xy좌표로 변경한 배열
	 */
	private PointF[] points;
	
	private DisplayMetrics metrics;
	
	private String[] grades;
	private String[] dates;

	/**
	 * grid의 라벨 표시 여부를 가리킨다.
	 */
	private boolean showLabels;

	/**
	 * line color
	 */
	private int lineColor;
	
	private static Paint gridPaint;
	
	/**
	 * 포인트 중앙 원 그림
	 */
	private static Paint pointPaint;
	
	private static Paint pointBorderPaint;
	private static Paint labelPaint;

	public LinechartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	public LinechartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public LinechartView(Context context) {
		super(context);
	}

	/**
	 * The offset is padding plus rank times increasePx, with rank 0 for A+ up to 15 for F; null
	 * ranks as F, and an unrecognised string returns 0, the top edge, ignoring padding. Example:
	 * increasePx 10, padding 4 and "B" give 44.
	 */
	private int gradeToOffset(String grade, int increasePx, int padding) {
		if (grade == null) {
			return padding + (increasePx * 15);
		} else if (grade.equals("A+")) {
			return padding;
		} else if (grade.equals("A")) {
			return padding + (increasePx);
		} else if (grade.equals("A-")) {
			return padding + (increasePx * 2);
		} else if (grade.equals("B+")) {
			return padding + (increasePx * 3);
		} else if (grade.equals("B")) {
			return padding + (increasePx * 4);
		} else if (grade.equals("B-")) {
			return padding + (increasePx * 5);
		} else if (grade.equals("C+")) {
			return padding + (increasePx * 6);
		} else if (grade.equals("C")) {
			return padding + (increasePx * 7);
		} else if (grade.equals("C-")) {
			return padding + (increasePx * 8);
		} else if (grade.equals("D+")) {
			return padding + (increasePx * 9);
		} else if (grade.equals("D")) {
			return padding + (increasePx * 10);
		} else if (grade.equals("D-")) {
			return padding + (increasePx * 11);
		} else if (grade.equals("E+")) {
			return padding + (increasePx * 12);
		} else if (grade.equals("E")) {
			return padding + (increasePx * 13);
		} else if (grade.equals("E-")) {
			return padding + (increasePx * 14);
		} else if (grade.equals("F")) {
			return padding + (increasePx * 15);
		}
		return 0;
	}
	
	/**
	 * Only the constructors that take attributes call this; the Context-only constructor leaves
	 * lineColor at 0, fully transparent, and leaves labels off.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// Defaults are black and no labels.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinechartView);
		lineColor = a.getColor(R.styleable.LinechartView_lineColor, 0xFF000000);
		showLabels = a.getBoolean(R.styleable.LinechartView_showLabels, false);
		a.recycle();
		
		if(gridPaint == null){
			gridPaint = new Paint();
			gridPaint.setColor(Color.parseColor("#888888"));
			gridPaint.setStyle(Paint.Style.STROKE);
			gridPaint.setStrokeWidth(1.0f);
			gridPaint.setAntiAlias(true);
			gridPaint.setPathEffect(new DashPathEffect(new float[] {2, 2}, 2));
		}

		if(pointBorderPaint == null){
			pointBorderPaint = new Paint();
			pointBorderPaint.setColor(Color.parseColor("#888888"));
			pointBorderPaint.setStyle(Paint.Style.STROKE);
			pointBorderPaint.setStrokeWidth(2.0f);
			pointBorderPaint.setAntiAlias(true);
		}

		if (pointPaint == null) {
			pointPaint = new Paint();
			pointPaint.setColor(Color.WHITE);
			pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			pointPaint.setAntiAlias(true);
		}

		if (labelPaint == null) {
			labelPaint = new Paint();
			labelPaint.setColor(Color.parseColor("#000000"));
			labelPaint.setStyle(Paint.Style.STROKE);
			labelPaint.setTextSize(16f);
		}
	}
	
	/**
	 * Reads the points filled by drawGradeLine; each point gets a white fill and then a grey
	 * outline of the same radius on top.
	 */
	private void drawPoints(Canvas canvas) {
		int i = 0;
		for (int length = points.length; i < length; i++) {
			canvas.drawCircle(points[i].x, points[i].y, pointRadius, pointPaint);
			canvas.drawCircle(points[i].x, points[i].y, pointRadius, pointBorderPaint);
		}
	}

	private void drawGrid(Canvas canvas) {
		// The width minus both label gaps and both margins is split into six steps: a 350-pixel
		// canvas gives (350 - 10 - 40) / 6 = 50, placing lines at x = 25, 75 ... 325.
		int increase = (canvas.getWidth() - (labelGap * 2) - chartLeftMargin * 2) / (columnCount - 1);
		int bottom = canvas.getHeight();
		Path path = new Path();
		for(int i=0; i<columnCount; i++){
			// With labels on, lines start below the top 15% kept for dates, and dates must then be
			// set.
			path.moveTo(increase * i + chartLeftMargin + labelGap, showLabels ? (int) (bottom  - bottom * 0.85) : 0);
			path.lineTo(increase * i + chartLeftMargin + labelGap, bottom);

			if (showLabels && i < dates.length) {
				canvas.drawText(dates[i], increase*i + labelGap, (bottom / 10) + 3, labelPaint);
			}
		}
		canvas.drawPath(path, gridPaint);
	}
	
	private void drawGradeLine(Canvas canvas) {
		// Rebuilt on each draw; grades needs at least one entry because index 0 is read
		// unconditionally.
		points = new PointF[grades.length];
		Paint linePaint = new Paint();
		linePaint.setColor(lineColor);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2.0f);
		linePaint.setAntiAlias(true);
		Paint shadowPaint = new Paint();
		shadowPaint.setColor(lineColor);
		shadowPaint.setStyle(Paint.Style.FILL);
		shadowPaint.setAlpha(76);
		shadowPaint.setAntiAlias(true);
		// With labels on and a 200-pixel canvas: plot height is 170 - 6 = 164, padding is 30 for
		// the label band, increasePx is 164 / 16 = 10 per rank, and pad is the 4 left over; grade
		// "A" then sits at y = 4 + 10 + 30 = 44.
		int height = (showLabels ? (int) (canvas.getHeight() * 0.85) - (pointRadius * 2) : canvas.getHeight() - (pointRadius * 2));
		int padding = canvas.getHeight() - (int) (canvas.getHeight() * 0.85) + 0;
		int increase = (canvas.getWidth() - (labelGap * 2) - chartLeftMargin * 2) / (columnCount - 1);
		int increasePx = height / 16;
		int pad = height - (increasePx * 16);
		Path path = new Path();
		PointF point = new PointF(chartLeftMargin + labelGap, gradeToOffset(grades[0], increasePx, pad) + (showLabels ? padding : 0));
		path.moveTo(point.x, point.y);
		points[0] = point;
		for (int i = 1; i < grades.length; i++) {
			float x = (increase * i) + chartLeftMargin + labelGap;
			int offset = gradeToOffset(grades[i], increasePx, pad);
			point = new PointF(x, offset + (showLabels ? padding : 0));
			path.lineTo(point.x, point.y);
			points[i] =  point; 
		}
		canvas.drawPath(path, linePaint);
		// After stroking, the path drops to one rank below the plot bottom, runs back to the first
		// column and up to just under the first point, and the fill shades that area at alpha 76
		// of 255.
		path.lineTo((increase * (grades.length - 1)) + chartLeftMargin + labelGap, height + (showLabels ? padding : 0) + increasePx);
		path.lineTo(chartLeftMargin + labelGap, height + (showLabels ? padding : 0) + increasePx);
		path.lineTo(chartLeftMargin + labelGap, gradeToOffset(grades[0], increasePx, pad) + (showLabels ? padding : 0) + increasePx);
		canvas.drawPath(path, shadowPaint);
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Skipped in the layout editor; the grid is drawn first so the line covers it, and
		// drawGradeLine runs before drawPoints because it fills points.
		if (!isInEditMode()) {
			drawGrid(canvas);
			drawGradeLine(canvas);
			drawPoints(canvas);
		}
	}
	
	/**
	 * Stores the array without redrawing, so new values show only after the view is next
	 * invalidated.
	 */
	public void setDate(String[] date){
		dates = date;
	}
	
	public void setGrades(String[] grades) {
		this.grades = grades;
	}
	
	/**
	 * Only extra-extra-high density raises the label size to 32, and because the paint is shared,
	 * every chart keeps that size afterwards.
	 */
	public void setMetric(DisplayMetrics metrics) {
		this.metrics = metrics;
		if (metrics != null && metrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
			labelPaint.setTextSize(32f);
		}
	}
}
