/*
 * Radio button that draws a one-pixel border in borderColor around all four edges, on top of its
 * normal drawing.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 四边带边框的RadioButton
 */
public class BorderRadioButton extends RadioButton {

	/**
	 * Opaque white by default; setBorderColor does not invalidate, so a new color shows at the
	 * next redraw.
	 */
	private int borderColor = 0xFFFFFFFF;
	
	public BorderRadioButton(Context context) {
		super(context);
	}	

	public BorderRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint pt = new Paint();
		pt.setColor(borderColor);
		// The lines end at width-1 and height-1 so the right and bottom edges stay inside the
		// view.
		canvas.drawLine(0, 0, getWidth()-1, 0, pt);//上边框
		canvas.drawLine(0, 0, 0, getHeight()-1, pt);//左边框
		canvas.drawLine(getWidth()-1, 0, getWidth()-1, getHeight()-1, pt);//右边框
		canvas.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1, pt);//下边框
		
	}
	
}
