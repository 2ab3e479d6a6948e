/*
 * A plain swatch view that fills its bounds with a background color and outlines them with a frame
 * stroke. The frame color and width live in one Paint, and the fill color in a field. Each setter
 * updates that state and calls invalidate, so the next onDraw repaints with the new values.
 */
package com.tencent.pad.qq.module.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorView  extends View {
	
	private static final int DEFAULT_FRAME_COLOR = 0xFF747D79;
	private static final int DEFAULT_FRAME_THICKNESS = 2;
	
	private Paint paint;
	
	private int bgColor; 
	
	/**
	 * Strokes the four edges exactly on the view's bounds. A stroke is centered on its line, so
	 * half of each edge lies outside the view. A 2 px frame therefore shows about 1 px.
	 */
	private void drawFrame(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		
		canvas.drawLine(0, 0, width, 0, paint);
		canvas.drawLine(0, height, width, height, paint);
		canvas.drawLine(0, 0, 0, height, paint);
		canvas.drawLine(width, 0, width, height, paint);
	}
	
	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(DEFAULT_FRAME_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(DEFAULT_FRAME_THICKNESS);
	}
	
	public float getStrokeWidth() {
		return paint.getStrokeWidth();
	}
	
	public void setStrokeWidth(float width) {
		paint.setStrokeWidth(width);
		invalidate();
	}
	
	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}
	
	public int getColor() {
		return paint.getColor();
	}
	
	public void setBgColor(int color) {
		bgColor = color;
		invalidate();
	}
	
	public int getBgColor() {
		return bgColor;
	}
	
	public ColorView(Context context) {
		super(context);
		initPaint();
	}
	
	public ColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public ColorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The fill comes first so the frame lines are painted over it rather than hidden.
		canvas.drawColor(bgColor);
		drawFrame(canvas);
	}
}
