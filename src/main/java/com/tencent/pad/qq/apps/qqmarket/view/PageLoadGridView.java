/*
 * Grid that owns a load-more item built over itself and its load listener, and passes paging
 * states (more, none, error, reset) on to that item. Each paging call does nothing until
 * attachLoadListener has created the item.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.content.Context;
import android.util.AttributeSet;

public class PageLoadGridView extends CustomeGridView {
	private MoreListItem moreItem;
	private MoreListItem.IMoreDateListener loadListener;

	public PageLoadGridView(Context context) {
		super(context);
	}

	public PageLoadGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public PageLoadGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void attachLoadListener(MoreListItem.IMoreDateListener loadListener){
		this.loadListener = loadListener;
		
		moreItem = new MoreListItem(this, this.loadListener);
	}


	public MoreListItem.IMoreDateListener getLoadListener() {
		return loadListener;
	}

	/**
	 * Changes only the field; the existing item keeps its old listener until reloadMoreItem builds
	 * a new one.
	 */
	public void setLoadListener(MoreListItem.IMoreDateListener loadListener) {
		this.loadListener = loadListener;
	}

	/**
	 * Detaches the old item and builds a new one with the current listener; MainView calls this
	 * for each new search keyword.
	 */
	public void reloadMoreItem() {
		if (moreItem != null) {
			moreItem.detach();
		}
		moreItem = new MoreListItem(this, loadListener);
	}

	public void showLoadMore() {
		if (moreItem != null) {
			moreItem.show();
		}
	}

	public void hideLoadMore() {
		if (moreItem != null) {
			moreItem.hide();
		}
	}

	/** The last page had more after it. */
	public void onHasMore() {
		// A page with more after it only resets the load-more item.
		resetLoadMore();
	}

	/** The last page was the end. */
	public void onNoMore() {
		if (moreItem != null) {
			moreItem.onNoMore();
		}
	}

	public void onLoadError() {
		if (moreItem != null) {
			moreItem.onLoadError();
		}
	}

	public void resetLoadMore() {
		if (moreItem != null) {
			moreItem.reset();
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
