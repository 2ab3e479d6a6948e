/*
 * Same touch handling as CustomScrollView: more than 8 pixels of vertical drift from the down
 * point stops the parent intercepting, and a lifted finger withdraws that request. It also feeds
 * every event reaching onInterceptTouchEvent to a GestureDetector built on
 * HideInputGestureListener for this view. Each constructor creates the detector before init.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

public class CustomScrollView2 extends ScrollView {

	private float touchStartY = 0;
	private GestureDetector gestureDetector;
 

	public CustomScrollView2(Context context) {
		super(context);
		// The detector is built before init, so it exists before any touch can arrive.
		gestureDetector = new GestureDetector(new HideInputGestureListener(this));
		init();
	}

	public CustomScrollView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new HideInputGestureListener(this));
		init();
	}

	public CustomScrollView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(new HideInputGestureListener(this));

		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		this.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// the gesture detector sees every event before the scroll view may intercept it
		gestureDetector.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The base scroll handling runs first; the parent requests below do not change the result.
		boolean ret = super.onTouchEvent(ev);
		int action = ev.getAction();
		float eventY = ev.getY();
		// The unmasked action means ACTION_POINTER_UP matches only for pointer index 0.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = eventY;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			ViewParent parent = this.getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// E.g. down at y=40 and a move to y=50 gives delta 10, which is over 8, so the parent
			// stops intercepting until the next up.
			int delta = (int) Math.abs(eventY - touchStartY);
			parent = this.getParent();
			if (delta > 8 && parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		return ret;
	}
}
