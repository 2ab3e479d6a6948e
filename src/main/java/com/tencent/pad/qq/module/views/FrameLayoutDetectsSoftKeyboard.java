/*
 * Frame layout that guesses on every measure pass whether the soft keyboard is up, tells an
 * optional listener, then measures as usual. It subtracts the top of the window's visible frame
 * and the height offered to this view from the display height. More than SOFTKEYBOARD_MIN_HEIGHT
 * (128 px) left over counts as shown.
 */
package com.tencent.pad.qq.module.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FrameLayoutDetectsSoftKeyboard extends FrameLayout {

	public FrameLayoutDetectsSoftKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrameLayoutDetectsSoftKeyboard(Context context) {
		this(context, null);
	}

	private SoftKeyboardShowStateListener softKeyboardListener = null;

	public void setSoftKeyboardShowStateListener(
			SoftKeyboardShowStateListener listener) {
		softKeyboardListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
		final Activity activity = (Activity) getContext();
		final Rect rect = new Rect();

		// find out the area in which view is allowed to display
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		// calculate
		final int mutableActivityHeight = rect.top;
		// Example: display 800, frame top 25 and offered height 400 leave 375, so the keyboard
		// counts as shown.
		final int actualContentHeight = activity.getWindowManager()
				.getDefaultDisplay().getHeight()
				- mutableActivityHeight - proposedheight;

		if (softKeyboardListener != null) {
			softKeyboardListener
					.onSoftKeyboardStateChanged(actualContentHeight > SoftKeyboardShowStateListener.SOFTKEYBOARD_MIN_HEIGHT);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
