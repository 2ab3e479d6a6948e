/*
 * Gallery that stops intercepting touch events while ImageLooker2's static child-request flag is
 * set, so the touched child gets the gesture instead.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImageLookerSlideGallery extends SlideGallery2 {

	public ImageLookerSlideGallery(Context context) {
		// Both shorter constructors chain down to the three-argument one, with a null AttributeSet
		// and a defStyle of 0.
		this(context, null);
	}

	public ImageLookerSlideGallery(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageLookerSlideGallery(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int actionMasked = ev.getAction() & MotionEvent.ACTION_MASK;

		if(ImageLooker2.IsGalleryChildRequestTouch()){
			// The gallery resets its own touch tracking before declining the event, and returning
			// false leaves the gesture to the child.
			resetTouchState();
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

}
