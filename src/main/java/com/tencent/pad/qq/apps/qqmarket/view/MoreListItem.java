package com.tencent.pad.qq.apps.qqmarket.view;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "more" row at the end of a paged list: reaching it asks the list's listener for the next
 * page; it shows loading, a retry after an error, or that the end is reached.
 */
public class MoreListItem {

    /** The paged list's listener. */
    public interface IMoreDateListener {
        public void onScrollIdleChange(AbsListView absListView, int idle);

        public void onScrollReachEnd(AbsListView absListView, int position);
    }

    /** 0 ready to load, 1 loading, 2 stopped (error or end). */
    int loadState = 0;
    int position;
    final ListView listView;
    final IMoreDateListener dateListener;
    final View moreButton;
    final ProgressBar progressBar;
    final TextView loadingText;
    final TextView retryView;
    final View.OnClickListener retryClickListener = new MoreListItemClickListener(this);
    final Handler handler = new MoreListItemHandler(this, Looper.getMainLooper());

    public MoreListItem(ListView listView, IMoreDateListener dateListener) {
        this.listView = listView;
        this.dateListener = dateListener;
        moreButton = LayoutInflater.from(listView.getContext()).inflate(R.layout.market_list_more_item, null);
        progressBar = (ProgressBar) moreButton.findViewById(R.id.more_progress);
        loadingText = (TextView) moreButton.findViewById(R.id.more_loading_text);
        retryView = (TextView) moreButton.findViewById(R.id.more_retry);
        listView.addFooterView(moreButton, null, false);
        listView.setOnScrollListener(new MoreListItemScrollListener(this));
    }

    /** The next page is being fetched: it goes after the rows there are now. */
    void startLoading() {
        position = listView.getCount() - listView.getFooterViewsCount();
    }

    public void detach() {
        listView.removeFooterView(moreButton);
    }

    public void show() {
        moreButton.setVisibility(View.VISIBLE);
    }

    public void hide() {
        moreButton.setVisibility(View.GONE);
    }

    /** Ready for the next page again. */
    public void reset() {
        loadState = 0;
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        retryView.setEnabled(true);
        moreButton.setEnabled(true);
    }

    /** The page failed: a retry is offered. */
    public void onLoadError() {
        handler.sendEmptyMessage(0);
    }

    /** There are no more pages. */
    public void onNoMore() {
        handler.sendEmptyMessage(1);
    }
}
