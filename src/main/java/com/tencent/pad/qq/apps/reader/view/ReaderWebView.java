/*
 * Web view that draws in a software layer and stops a parent from taking over its vertical drags.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class ReaderWebView extends WebView {

	public final static int TOUCH_FRICTION = 10;

	private float lastTouchY = 0;

	public ReaderWebView(Context context) {
		super(context);

		setSoftwareLayer();
	}

	public ReaderWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSoftwareLayer();
	}

	public ReaderWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setSoftwareLayer();
	}

	// Switches to a software layer where the platform offers setLayerType.
	private void setSoftwareLayer() {
		try {
			// Looked up by reflection so the class still loads where View lacks setLayerType;
			// there the exception is caught and the default layer is kept.
			Method type = View.class.getMethod("setLayerType", new Class[] { Integer.TYPE, Paint.class });
			type.invoke(this, new Object[] { View.LAYER_TYPE_SOFTWARE, null });
		} catch (final Exception e) {

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The web view handles the event first; the code below only changes parent interception
		// and returns the super result.
		final boolean state = super.onTouchEvent(event);
		final int actionCode = event.getAction();
		final float y = event.getY();
		switch (actionCode) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_MOVE:
			// The distance is measured from the down point: a down at y=100 and a move to 112
			// gives 12, which is over 10, so the parent stops intercepting until the finger lifts.
			final int ydiff = (int) Math.abs(y - lastTouchY);
			if (ydiff > TOUCH_FRICTION) {
				requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return state;
	}

}
