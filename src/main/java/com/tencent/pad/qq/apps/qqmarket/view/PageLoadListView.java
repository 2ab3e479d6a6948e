/*
 * List-view variant of the same load-more wrapper, without the reload, no-more and error hooks.
 * Show, hide and reset do nothing until attachLoadListener has created the item.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PageLoadListView extends ListView {
    private MoreListItem moreItem;

    private MoreListItem.IMoreDateListener loadListener;

    public PageLoadListView(Context context) {
        super(context);
    }

    public PageLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreListItem.IMoreDateListener getLoadListener() {
        return loadListener;
    }

    public PageLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void attachLoadListener(MoreListItem.IMoreDateListener loadListener) {
        this.loadListener = loadListener;
        // Each call replaces the load-more item with one bound to the listener just given.
        moreItem = new MoreListItem(this, this.loadListener);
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
