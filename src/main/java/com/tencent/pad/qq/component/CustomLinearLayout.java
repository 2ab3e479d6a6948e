/*
 * Forwards each size change to an optional listener once LinearLayout has finished its own
 * handling, so outside code can react to new dimensions without subclassing.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports size changes to a listener.
 */
public class CustomLinearLayout extends LinearLayout {

	public interface OnSizeChangedListener {
		public void onSizeChanged(int w, int h, int oldw, int oldh);
	}

	private OnSizeChangedListener sizeChangedListener;
	
	public CustomLinearLayout(Context context) {
		super(context);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
		this.sizeChangedListener = sizeChangedListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With no listener set, a size change is handled by LinearLayout alone.
		if (sizeChangedListener != null) {
			sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
		}
	}
	
	
}
