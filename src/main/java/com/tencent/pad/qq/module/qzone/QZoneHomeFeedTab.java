/*
 * Shows a QZone feed list: the user's own main feeds when id equals the signed-in uin, otherwise
 * the host feeds for id. Unlike the blog and message tabs, every onShow sends a new request and
 * reloads from the cache. Requests go through requestFeeds, which also starts the list's refresh
 * indicator. Every setFeeds call posts a FeedTabRefreshRunnable to the root view one second later.
 * onHide refreshes the adapter, ends the refresh and shows the empty layout when the chosen feed
 * list is empty.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.personalcenter.FriendFeedListAdapter;

import java.util.List;

public class QZoneHomeFeedTab extends QZoneHomePageTab implements QzoneFeedsListView.onRefreshListener
{
	FriendFeedListAdapter adapter;
	ImageView loadingImage;
	private AnimationDrawable animation;
	private LinearLayout loadingLayout;
	boolean isSelf;
	private boolean firstLoad = true;
	private View rootView;
	private ViewGroup emptyLayout;
	private TextView emptyText;
	QzoneFeedsListView listView;
	TextView footerText;
	QzoneCustomedHandler handler4 = new FeedTabMessageHandler(this);
	QzoneFeedDetailBase feedDetail;
	LinearLayout footerView;

	public QZoneHomeFeedTab(long id, Context context,
			SecondaryContentController controller)
	{
		super(id, context, controller);
		// Compares id against QQ3.getSelfUinAsLong(). A match marks this tab as the current user's
		// own feed.
		if (id == QQ3.getInstance().getSelfUinAsLong())
			this.isSelf = true;
		else
			this.isSelf = false;
		this.rootView = this.inflater.inflate(R.layout.qz_main_page_feed_view,null);
		this.footerView = ((LinearLayout) inflater.inflate(R.layout.qz_list_item_bottom, null));
		this.listView = ((QzoneFeedsListView)this.rootView.findViewById(R.id.qz_main_page_blog_listview));
		this.listView.setAdapter(null);
		this.listView.addFooterView(this.footerView);
		// The adapter receives isSelf, so it knows whether it shows the user's own feeds.
		this.adapter = new FriendFeedListAdapter(context, this.isSelf, false);
		this.listView.setAdapter(this.adapter);
		this.listView.setRefreshListener(this);
		this.loadingImage = ((ImageView)this.footerView.findViewById(R.id.qz_listview_bottom_loading_img));
		this.loadingImage.setVisibility(View.GONE);
		this.loadingLayout = ((LinearLayout)this.footerView.findViewById(R.id.qz_listview_bottom_loading_layout));
		this.emptyLayout = ((ViewGroup)this.rootView.findViewById(R.id.qz_empty_feed_layout));
		this.emptyText = ((TextView)this.emptyLayout.findViewById(R.id.qz_empty_feed_text));
		this.footerText = ((TextView)this.footerView.findViewById(R.id.qz_listview_bottom_text));
		this.listView.setOnScrollListener(new FeedTabScrollListener(this));
		this.listView.setOnItemClickListener(new FeedItemClickListener2(this));
	}

	/**
	 * A null image is ignored. Stopping before starting restarts the animation, since start does
	 * nothing while it is running. Only the footer image also changes the footer text.
	 */
	void showLoadingAnimation(ImageView loadingImage)
	{
		if (loadingImage == null)
			return;
		this.emptyLayout.setVisibility(View.GONE);
		this.loadingLayout.setVisibility(View.VISIBLE);
		if (loadingImage.getId() == R.id.qz_listview_bottom_loading_img)
			this.footerText.setText(R.string.commonUI_listView_loading_data);
		this.animation = ((AnimationDrawable)loadingImage.getDrawable());
		if (this.animation != null)
		{
			this.animation.stop();
			this.animation.start();
		}
		loadingImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Each call posts its own runnable 1000 ms later, so two calls in one loadFeeds pass post two
	 * runnables.
	 */
	@SuppressWarnings("unchecked")
	private void setFeeds(List feeds)
	{
		this.adapter.setItems(feeds);
		this.rootView.postDelayed(new FeedTabRefreshRunnable(this), 1000L);
	}

	/**
	 * The image is hidden but loadingLayout stays visible, keeping the footer text on screen.
	 */
	final void hideLoadingAnimation(ImageView loadingImage)
	{
		if (loadingImage == null)
			return;
		this.emptyLayout.setVisibility(View.GONE);
		this.loadingLayout.setVisibility(View.VISIBLE);
		this.animation = ((AnimationDrawable)loadingImage.getDrawable());
		if (this.animation != null)
			this.animation.stop();
		loadingImage.setVisibility(View.GONE);
	}

	/**
	 * Own feeds request the first page with 0 as the first argument; other ids ask for the mini
	 * feed of id. Either way the list's refresh indicator is started, including on pull refresh.
	 */
	final void requestFeeds()
	{
		Bundle data = QzoneRequestDataGenerator.generatRequestData(this.handler4.getHandlerId(), 1);
		if(this.isSelf)
			QZoneFeedData.getInstance().requestFeedsFirstPage(0, data);
		else
			QZoneFeedData.getInstance().requestMiniFeed(this.id, data);
		this.listView.startRefresh();
	}

	/**
	 * Reads the same source that loadFeeds shows, so the empty check matches the list; it never
	 * hides the empty layout.
	 */
	final void showEmptyIfNeeded()
	{
		List feeds;
		if (this.isSelf)
			feeds = QZoneFeedData.getInstance().getMainFeeds();
		else
			feeds = QZoneFeedData.getInstance().getHostFeeds(this.id);
		if ((feeds != null) && (feeds.size() != 0))
			return;
		this.loadingLayout.setVisibility(View.GONE);
		this.emptyLayout.setVisibility(View.VISIBLE);
		this.emptyText.setText(R.string.qzone_tab_empty);
	}

	@Override
	public View getView()
	{
		return this.rootView;
	}

	@SuppressWarnings("unchecked")
	public void loadFeeds(boolean updateIndex)
	{
		QZoneFeedData qzoneFeedData = QZoneFeedData.getInstance();

		// When consumeRefresh returns true, the list is first cleared with null before the current
		// feeds are set.
		if (qzoneFeedData.consumeRefresh())
		{
			setFeeds(null);
		}
		if(this.isSelf)
		{
			List feeds = qzoneFeedData.getMainFeeds();
			setFeeds(feeds);
		}
		else
		{
			List feeds = qzoneFeedData.getHostFeeds(this.id);
			setFeeds(feeds);
		}
		if (updateIndex)
			notifyCountChanged(this.adapter.getCount());
	}

	/**
	 * No firstLoad check here, so every show sends a new request and posts at least one delayed
	 * refresh runnable.
	 */
	@Override
	public void onShow()
	{
		super.onShow();
		QzoneUiHandlerManager.register(this.handler4);
		requestFeeds();
		loadFeeds(false);
		this.adapter.notifyLater();
	}

	/**
	 * The handler is unregistered before the list and footer are reset, so replies handled through
	 * handler4 stop while the tab is hidden.
	 */
	@Override
	public void onHide()
	{
		super.onHide();
		QzoneUiHandlerManager.unregister(this.handler4);
		this.adapter.onRefresh();
		this.listView.onRefreshComplete();
		hideLoadingAnimation(this.loadingImage);
		showEmptyIfNeeded();
	}

	/**
	 * Empties and detaches the adapter so the list keeps no feed items.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		this.adapter.setItems(null);
		this.adapter.notifyDataSetChanged();
		this.listView.setAdapter(null);
	}

	@Override
	public int getTitleResId()
	{
		return R.id.qzone_home_trends_tab;
	}

	@Override
	public void onPullRefresh()
	{
		showEmptyIfNeeded();
	}

	/**
	 * Does not read the cache; it sends a new request and restarts the refresh indicator through
	 * requestFeeds.
	 */
	public void reloadFeeds()
	{
		requestFeeds();
	}

	/**
	 * If QQ3 is not ready, a toast is shown and the refresh ends immediately instead of sending a
	 * request.
	 */
	@Override
	public void onRefreshStart()
	{
		if (!(QQ3.getInstance().isReady()))
		{
			PadQQToast.makeText(this.context, R.string.friend_list_unavailable,
					Toast.LENGTH_SHORT).show();
			this.listView.onRefreshComplete();
			return;
		}
		requestFeeds();
	}
}
