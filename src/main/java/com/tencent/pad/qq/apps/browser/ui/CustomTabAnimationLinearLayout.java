/*
 * Linear layout for tab views that keeps its own ordered list of children and fades one view out
 * before a callback. fadeOutAndRun stores the view and callback and starts the fade with a
 * listener built on this layout.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class CustomTabAnimationLinearLayout extends LinearLayout {
	public static final int ANIMATION_DURATION = 200;

	final static String TAG = CustomTabAnimationLinearLayout.class
			.getSimpleName();

	public CustomTabAnimationLinearLayout(Context context) {
		this(context, null);
	}

	public CustomTabAnimationLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChildrenDrawingOrderEnabled(true);
	}

	/**
	 * Mirror of the children in index order, kept by the addView(View, int) and removeView
	 * overrides; a negative index appends.
	 */
	ArrayList tabViews = new ArrayList();

	Handler animationHandler = new TabAnimationHandler(this);

	public void fadeOutAndRun(View fadingView, Runnable callback) {
		// Only one fade at a time: a call while endAction or animatingView is still set is
		// ignored.
		if (endAction != null || animatingView != null) {
			return;
		}

		endAction = callback;
		animatingView = fadingView;

		int size = tabViews.size();
		int x = ((View) tabViews.get(size - 1)).getLeft();
		int w = getWidth();

		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		// 最后一个标签在可见区域外时缩短淡出时间
		if (x < w) {
			animation.setDuration(ANIMATION_DURATION);
		} else {
			animation.setDuration(100);
		}
		animation.setAnimationListener(new TabLayoutAnimationListener(this));
		fadingView.startAnimation(animation);
	}

	Runnable endAction;
	View animatingView;

	@Override
	public void addView(View child, int index) {
		if (index < 0) {
			tabViews.add(child);
		} else {
			tabViews.add(index, child);
		}
		super.addView(child, index);
	}

	@Override
	public void removeView(View view) {
		tabViews.remove(view);
		super.removeView(view);
	}

}
