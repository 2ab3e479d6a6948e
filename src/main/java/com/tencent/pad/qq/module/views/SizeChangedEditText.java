/*
 * Text field that, after the normal size handling, passes every size change (new and old width and
 * height) to an optional OnSizeChangeListener. Outside code can then react when the field grows or
 * shrinks.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SizeChangedEditText extends EditText {

	public SizeChangedEditText(Context context) {
		super(context);
	}

	public SizeChangedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SizeChangedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private OnSizeChangeListener sizeChangeListener = null;

	public void setOnSizeChangeListener(OnSizeChangeListener listener) {
		sizeChangeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeChangeListener != null) {
			sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
		}
	}

}
