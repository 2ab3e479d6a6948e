/*
 * Draws a scroll thumb whose width and position mirror a scrolling view, acting as its
 * OnScrollChangeListener. A range change sizes the thumb to the visible fraction of the content,
 * renders the thumb drawable into a bitmap of that size and computes a ratio that maps scroll
 * offsets to thumb offsets; each position change then moves the drawing rectangle and redraws. The
 * bar hides itself when the content fits the view. Its own width and height come from measurement,
 * so range events should arrive after it has been measured.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalScrollerBar extends View implements FlatGalleryLayout.OnScrollChangeListener {
	private static final String TAG = "HorizontalScrollerBar";

	private Context context = null;
	private int height = 0;
	private int width = 0;
	private int barPadding = 0;
	private int barOffset = 0;
	
	private Drawable thumb = null;
	private Bitmap thumbBitmap = null;
	private Rect drawRect = new Rect();
	private int thumbX = 0;
	private int thumbWidth = 0;
	private float scaleRatio = 0;

	private Paint paint = null;
	
	public HorizontalScrollerBar(Context context) {
		super(context);
		this.context = context;
		
		initPaint();
	}
	
	public HorizontalScrollerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		initPaint();
	}
	
	public HorizontalScrollerBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		initPaint();
	}
	
	private Bitmap createBitmap(Drawable drawable, int w, int h) {
		Bitmap bitmap = null;
		Rect bounds = null;
		
		// No drawable or a non-positive size gives null, and drawThumb then draws nothing.
		if (drawable == null || w <= 0 || h <= 0) {
			return null;
		}
		
        // Drawables that are not opaque need an alpha channel; opaque ones use the smaller 16-bit
        // format.
        bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        bounds = drawable.getBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        // Restores the drawable's original bounds after rendering it into the bitmap.
        drawable.setBounds(bounds);
		
		return bitmap;
	}

	private void initPaint() {
		paint = new Paint();
		
		return;
	}
	
	private void drawThumb(Canvas canvas) {
		if (thumbBitmap != null) {
			canvas.drawBitmap(thumbBitmap, null, drawRect, paint);
		}
	}
	
	@Override
	public void onScrollPositionChanged(int scrollPosition) {
		// Example: a scaleRatio of 0.5 and a scroll of 300 place the thumb at x 150.
		thumbX = (int)(scaleRatio * scrollPosition);
		drawRect.offsetTo(thumbX, 0);
		
		invalidate();
	}

	@Override
	public void onScrollRangeChanged(int viewWidth, int contentWidth, int scrollPosition) {
		// Content that fits needs no thumb; returning early also keeps contentWidth - viewWidth
		// from being zero or negative below.
		if (viewWidth >= contentWidth) {
			setVisibility(View.INVISIBLE);
			return;
		}
		
		setVisibility(View.VISIBLE);
		
		// Example: a bar 400 wide, view 800 and content 1600 give thumb width 200 and ratio
		// (400-200)/(1600-800) = 0.25, so at full scroll 800 the thumb sits at x 200 and its right
		// edge meets the bar end.
		thumbWidth = width * viewWidth / contentWidth;
		scaleRatio = (float)((width - thumbWidth) * 1.0 / (contentWidth - viewWidth));
		thumbBitmap = createBitmap(thumb, thumbWidth, height);
		drawRect.set(0, 0, thumbWidth, height);

		// Places the resized thumb at the current scroll position.
		onScrollPositionChanged(scrollPosition);
	}
	
	public void setThumb(Drawable thumb) {
		this.thumb = thumb;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawThumb(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		height = MeasureSpec.getSize(getMeasuredHeight());
		width = MeasureSpec.getSize(getMeasuredWidth());

	}
}
