/*
 * Records a list's scroll state and visible range as the list reports them, so other code can ask
 * whether it is idle, dragging or flinging. A separate sticky flag is set when a touch drag starts
 * and stays set until clearScrolled.
 */
package com.tencent.padqq.module.chat;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * ListView 滚动状态类
 */
public class ListViewOnScrollListener implements OnScrollListener {
	public static final String TAG = "ListViewOnScrollListener";
	
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	
	private int lastVisibleItem;
	
	private int firstVisibleItem;
	
	/**
	 * 1 once a touch drag has begun and 0 after clearScrolled; fling and idle states do not change
	 * it.
	 */
	private int scrolled = 0;

	private void markScrolled(){
		scrolled = 1;
	}
	
	public void clearScrolled() {
		scrolled = 0;
	}

	public boolean isScrolled() {
		return scrolled == 1;
	}

	public boolean isIdle() {
		return this.scrollState == OnScrollListener.SCROLL_STATE_IDLE;
	}

	//is moving
	public boolean isTouchScroll() {
		return this.scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
	}
	
	public boolean isFling() {
		return this.scrollState == OnScrollListener.SCROLL_STATE_FLING;
	}

	
	/* (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
		firstVisibleItem = first;
		// One past the last visible position: a first position of 10 with 5 visible gives 15.
		lastVisibleItem = first + visibleCount;
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
			markScrolled();
		}
		this.scrollState = scrollState;
	}
}
