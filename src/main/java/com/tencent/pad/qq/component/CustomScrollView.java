/*
 * Vertical scroll view that records where a touch went down. Once a move drifts more than 8 pixels
 * vertically from that point, it asks its parent not to intercept touches, and it withdraws that
 * request when a finger lifts. init makes the view itself focusable ahead of its children.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	/**
	 * Y of the last ACTION_DOWN, in this view's coordinates; MOVE deltas are measured from it.
	 */
	private float touchStartY = 0;

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomScrollView(Context context) {
		super(context);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		// The scroll view is offered focus before any descendant.
		this
				.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The base scroll handling runs first, so the parent requests below never change its
		// return value.
		boolean ret = super.onTouchEvent(ev);
		// The action is compared unmasked, so ACTION_POINTER_UP matches only for pointer index 0.
		int action = ev.getAction();
		float eventY = ev.getY();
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
			// E.g. down at y=100: a move to y=109 gives delta 9, which is over 8, so the parent is
			// told not to intercept; a move to y=108 gives 8 and does nothing.
			int delta = (int) Math.abs(eventY - touchStartY);
			parent = this.getParent();
			if (delta > 8 && parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		return ret;
	}
}
