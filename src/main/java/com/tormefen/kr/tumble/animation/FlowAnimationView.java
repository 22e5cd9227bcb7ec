/*
 * Scrolls a bitmap horizontally in an endless loop. Motion comes only from repeated advance calls
 * while started; each call moves the offset by speed and requests a redraw. Once layout gives a
 * positive height, the bitmap is decoded at half resolution and scaled in onDraw to fill that
 * height. Two copies are drawn side by side so the wrap point is not visible.
 */
package com.tormefen.kr.tumble.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tormefen.kr.tumble.R;

import java.util.concurrent.locks.ReentrantLock;

public class FlowAnimationView extends View {
	private Bitmap bitmap;
	private ReentrantLock lock = new ReentrantLock();
	private int offset = 0;
	private boolean animating = false;
	private int viewWidth = -1;
	private int viewHeight = -1;
	private float scale;
	private int bitmapResId;
	private int speed;


	public FlowAnimationView(Context context) {
		super(context);
	}

	public FlowAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.speed = 0;
	}

	public FlowAnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.speed = 0;
	}

	private void loadBitmap() {
		if (viewHeight > 0) {
			try{
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 2 halves both dimensions. scale is taken from the decoded
				// height, so a 400-pixel decoded image in a 200-pixel-tall view gives 0.5.
				options.inSampleSize = 2;
				bitmap = BitmapFactory.decodeResource(getResources(), this.bitmapResId, options);
				this.scale = ((float) this.viewHeight) / bitmap.getHeight();
				Log.d("FlowAnimation", String.format("Load : %d %d %f", bitmap.getWidth(), bitmap.getHeight(),
						this.scale));
				System.gc();
			} catch(OutOfMemoryError e){
				if(bitmap != null) {
					bitmap = null;
				}
			}
		}
	}

	public void advance() {
		lock.lock();
		if (animating && bitmap != null) {
			offset += speed;
			// Offset stays within one bitmap width: with width 300, offset 290 and speed 20, the
			// sum 310 wraps to 10.
			if (bitmap.getWidth() < offset) {
				offset -= bitmap.getWidth();
			}
			invalidate();
		}
		lock.unlock();
	}

	public void start() {
		animating = true;
	}

	public void stop() {
		animating = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (this.bitmap != null) {
			canvas.scale(this.scale, this.scale);
			// The first copy ends exactly at offset and the second begins there, so the seam moves
			// with offset.
			canvas.drawBitmap(bitmap, offset - bitmap.getWidth(), 0, null);
			if (canvas.getWidth() > offset) {
				canvas.drawBitmap(bitmap, offset, 0, null);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = right - left;
		viewHeight = bottom - top;
		Log.d("FlowAnimationView", String.format("onLayout : %d, %d", viewWidth, viewHeight));
		// Without a setBitmap call, bitmapResId falls back to e_bg_2. Loading waits for layout
		// because loadBitmap needs a positive viewHeight, and it runs only while no bitmap exists.
		if (this.bitmapResId == 0) {
			this.bitmapResId = R.drawable.e_bg_2;
		}
		if (bitmap == null) {
			loadBitmap();
		}
	}

	public void setBitmap(int resourceId) {
		this.bitmapResId = resourceId;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}
}
