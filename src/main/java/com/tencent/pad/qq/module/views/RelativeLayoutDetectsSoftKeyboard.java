/*
 * Relative layout that checks on every measure pass whether the soft keyboard looks open, reports
 * the result to an optional listener, then measures as usual. The space missing from this view is
 * the display height minus the visible frame's top minus the offered height.
 */
package com.tencent.pad.qq.module.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RelativeLayoutDetectsSoftKeyboard extends RelativeLayout {

	public RelativeLayoutDetectsSoftKeyboard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RelativeLayoutDetectsSoftKeyboard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RelativeLayoutDetectsSoftKeyboard(Context context) {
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
		// Only an Activity context works here; otherwise the cast fails.
		final Activity activity = (Activity) getContext();
		final Rect rect = new Rect();

		// find out the area in which view is allowed to display
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		// calculate
		final int mutableActivityHeight = rect.top;
		// More than SOFTKEYBOARD_MIN_HEIGHT counts as shown. Display 1280, top 50 and offered 1000
		// leave 230, which is over 128. Offered 1150 leaves 80, which is not.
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
