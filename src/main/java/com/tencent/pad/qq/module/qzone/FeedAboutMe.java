/*
 * Drives a pull-to-refresh list of feeds, taken from QZoneFeedData's main feed list, with a footer
 * that holds a loading arrow and text, and an empty-state layout. The constructor builds the views
 * and wires the adapter and the scroll, item-click and refresh listeners. onStateChanged registers
 * the UI handler as data observer; on its first call it requests the first page and posts the
 * cached list to that handler. onRefreshStart re-requests when the client is ready, and onStop
 * unregisters the handler and cancels the list's timeout. The nested adapter holds the shown list
 * under a lock.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.base.SecondaryContentController;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import android.widget.BaseAdapter;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.personalcenter.FeedAboutMeView;

public class FeedAboutMe implements QzoneFeedStageManager,
		QzoneFeedsListView.onRefreshListener
{
	private View rootView;
	QzoneFeedsListView listView;
	FeedAboutMe.FeedAboutMeAdapter adapter;
	Context context;
	boolean refreshing = false;

	QzoneFeedDetailBase detailView;

	/**
	 * Built in the constructor from the localized month and day suffix resources around the "M",
	 * "dd" and "HH:mm" patterns.
	 */
	private SimpleDateFormat localTimeFormator;

	// feeds are requested only on the first state change
	private boolean needsLoad = true;

	QzoneCustomedHandler uiHandler;

	TextView emptyHint;
	private Animation rotateAnimation;
	LinearLayout footerView;
	ImageView arrowImage;
	TextView loadMoreText;
	LayoutInflater inflater;

	private ViewGroup emptyLayout;

	private TextView emptyText;

	private LinearLayout progressLayout;

	private View placeholderView;

	SecondaryContentController contentController;

	public FeedAboutMe(Context aContext,
			SecondaryContentController aContentController)
	{
		uiHandler = new FeedAboutMeHandler(this);

		contentController = aContentController;
		context = aContext;

		// Suffixes come from resources, so the date pattern follows the app's string tables
		// instead of a fixed text.
		String mon = context.getResources().getString(
				R.string.qz_home_page_date_month_suffix);
		String day = context.getResources().getString(
				R.string.qz_home_page_date_day_suffix);
		this.localTimeFormator = new SimpleDateFormat("M" + mon + "dd" + day
				+ "HH:mm", Locale.CHINA);


		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.qzone_feed_about_me, null);
		listView = (QzoneFeedsListView) rootView
				.findViewById(R.id.feeds_listview);

		// The footer is added before setAdapter because ListView accepts footer views only before
		// an adapter is set on older Android versions.
		footerView = (LinearLayout) inflater.inflate(
				R.layout.qzone_feed_list_load_head, null);
		listView.addFooterView(footerView);

		adapter = new FeedAboutMe.FeedAboutMeAdapter(this);
		listView.setAdapter(adapter);
		listView.setClickable(true);
		listView.setRefreshListener(this);
		// Scroll and item-click handling live in separate listener classes that get this instance,
		// so they can reach its package-private fields.
		listView.setOnScrollListener(new FeedAboutMeScrollListener(this));
		listView.setOnItemClickListener(new FeedItemClickListener(this));

		progressLayout = (LinearLayout) footerView
				.findViewById(R.id.feeds_loading_progress);
		emptyLayout = (ViewGroup) rootView.findViewById(R.id.empty_layout);
		emptyText = (TextView) emptyLayout.findViewById(R.id.feeds_loading_tip);

		arrowImage = (ImageView) footerView.findViewById(R.id.qz_arrow_image);
		arrowImage.setVisibility(View.GONE);
		loadMoreText = (TextView) footerView
				.findViewById(R.id.feeds_loading_text);
		// A linear interpolator keeps the rotation at constant speed; cancel leaves it loaded but
		// not running until showLoadingIcon starts it.
		rotateAnimation = AnimationUtils.loadAnimation(context,
				R.anim.progressbar_rotate);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.cancel();
	}

	@Override
	public void onStart()
	{
		QzoneUiHandlerManager.unregister(uiHandler);
	}

	@Override
	public void onStateChanged(Bundle data, Object... params)
	{
		// Re-registers the handler on every state change, while the feed request below runs only
		// once, guarded by needsLoad.
		QzoneUiHandlerManager.setDataObsver(uiHandler);

		if (needsLoad)
		{
			requestFeedData();
			// startRefresh shows the list's refreshing state; the cached feeds are posted right
			// after, so old data shows while the first-page request is pending.
			listView.startRefresh();
			refreshFeeds();
			needsLoad = false;
		}
	}

	@Override
	public void onEvent(Object e)
	{

	}

	@Override
	public void onStop()
	{
		QzoneUiHandlerManager.unregister(uiHandler);
		// Cancelling the list timeout keeps a pending refresh timeout from firing after this stage
		// has stopped.
		listView.cancelTimeout();
	}

	private void showLoadingIcon(ImageView iv)
	{
		if (iv != null)
		{
			// Only the footer arrow has the loading text beside it, so the text switches to the
			// refreshing message just for that view.
			if (iv.getId() == R.id.qz_arrow_image)
				loadMoreText.setText(R.string.qz_home_page_head_refresh_state_refreshing_tv);
			iv.setVisibility(View.VISIBLE);
			iv.startAnimation(rotateAnimation);
		}
	}

	final void hideLoadingIcon(ImageView iv)
	{
		if (iv != null)
		{
			// Hiding the loading icon also restores the footer progress layout and hides the empty
			// hint, undoing showEmptyIfNoData.
			emptyLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			if (iv.getId() == R.id.qz_arrow_image)
			{
			}

			iv.clearAnimation();
			rotateAnimation.cancel();
			iv.setVisibility(View.GONE);
		}
	}

	final void showEmptyIfNoData()
	{
		// A null list and an empty list both count as no data and swap the footer progress for the
		// empty message.
		List data = QZoneFeedData.getInstance().getMainFeeds();
		if (data == null || data.size() == 0)
		{
			progressLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setText(R.string.qz_home_page_head_refresh_state_no_feeds_tv);
		}
	}

	final void requestFeedData()
	{
		// Request data carries this handler's id, so the result is routed back to uiHandler; the
		// page is requested from offset 0.
		Bundle requestData = QzoneRequestDataGenerator.generatRequestData(
				uiHandler.getHandlerId(), 1);
		QZoneFeedData.getInstance().requestFeedsFirstPage(0, requestData);
	}

	public void refreshFeeds()
	{
		Bundle requestData = QzoneRequestDataGenerator.generatRequestData(
				uiHandler.getHandlerId(), 1);
		// Posts whatever main feeds QZoneFeedData already holds; the handler on the other side
		// decides how to show them.
		postDataList(QZoneFeedData.getInstance().getMainFeeds());
	}

	private void postDataList(List data)
	{
		// The list travels as the message object, with an empty bundle attached; the handler tells
		// it apart by its what code.
		Message msg = Message.obtain();
		msg.what = 100658;
		msg.obj = data;
		Bundle bundle = new Bundle();
		msg.setData(bundle);
		uiHandler.sendMessage(msg);
	}

	public View getContentView()
	{
		return rootView;
	}

	@Override
	public void onRefreshStart()
	{
		// When the client isn't ready no request is sent; a toast is shown and onRefreshComplete
		// ends the pull so the list does not stay in refreshing state.
		if (QQ3.getInstance().isReady())
		{
			requestFeedData();
		} else
		{
			PadQQToast.makeText(context,
					R.string.qz_feeds_request_fail_hint1_tv, Toast.LENGTH_SHORT)
					.show();
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onPullRefresh()
	{

	}

	/**
	 * Shows a list of QZoneViewFeed items, each drawn by a FeedAboutMeView; setItems, getCount and
	 * getItem all lock the same monitor, so a swap of the list is not seen halfway.
	 */
	public static class FeedAboutMeAdapter extends BaseAdapter
	{
		// lock object guarding items
		int[] lock = new int[] {};
		List items;
		final FeedAboutMe owner;
		public FeedAboutMeAdapter(FeedAboutMe aOwner)
		{
			owner = aOwner;
		}


		public void setItems(List aItems)
		{
			synchronized (lock)
			{
				items = aItems;
				this.notifyDataSetChanged();
			}
		}

		@Override
		public int getCount()
		{
			synchronized (lock)
			{
				// A null list gives a count of zero, so the list shows nothing before setItems is
				// first called.
				return items == null ? 0 : (items.size());
			}
		}

		@Override
		public Object getItem(int position)
		{
			synchronized (lock)
			{
				return items.get(position);
			}
		}

		@Override
		public long getItemId(int position)
		{
			// Every row reports id 0, so row ids can't tell items apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			FeedAboutMeView view;
			if (convertView != null)
			{
				// A recycled view is mapped back to its FeedAboutMeView through the view's tag; a
				// new one is built only when there is nothing to recycle.
				view = (FeedAboutMeView) convertView.getTag();
			} else
			{
				view = new FeedAboutMeView(owner.context);
			}
			// Each bind hands the view this adapter and the item at the position, then the view's
			// root is returned to the list.
			view.setAdapter(this);
			view.bind((QZoneViewFeed) getItem(position));

			return view.getRootView();
		}

	}
}
