/*
 * Shows the moods for this tab's id in a pull-to-refresh list backed by MoodListAdapter, with a
 * footer holding a loading animation and a separate empty-state panel. QZMoodData holds the data:
 * requestMoods asks it for a refresh, and refreshMoods copies what it currently holds into the
 * adapter. The message handler built in the constructor is registered with QzoneUiHandlerManager
 * only between onShow and onHide, and its id goes into every request bundle. Only the first onShow
 * fetches data and starts the refresh header; later shows just reschedule adapter refreshes.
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
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZMoodData;
import com.tencent.pad.qq.module.qzone.qzone.personalcenter.MoodListAdapter;

import java.util.List;

public class QZoneHomeMoodTab extends QZoneHomePageTab implements
		QzoneFeedsListView.onRefreshListener {

	/**
	 * Stays true until refreshMoods runs once, so onShow fetches and starts the refresh header
	 * only on the first show.
	 */
	private boolean firstLoad = true;
	private View rootView;
	MoodListAdapter adapter;
	LinearLayout footerView;
	QzoneFeedsListView listView;
	ImageView loadingIcon;
	private LinearLayout loadingLayout;
	private ViewGroup emptyLayout;
	private TextView emptyText;
	private AnimationDrawable animation;
	QzoneCustomedHandler uiHandler;
	TextView footerText;

	public QZoneHomeMoodTab(long id, Context context,
			SecondaryContentController controllor) {
		super(id, context, controllor);
		// Built first because its handler id is put into every request bundle this tab makes.
		this.uiHandler = new MoodTabMessageHandler(this);
		this.rootView = this.inflater.inflate(R.layout.qzone_home_mood_tab, null);
		this.footerView = ((LinearLayout) this.inflater.inflate(R.layout.qzone_feedlist_footer,
				null));
		this.listView = ((QzoneFeedsListView) this.rootView
				.findViewById(R.id.qzone_friendfeedlist));
		this.listView.setAdapter(null);
		// The footer is added before the real adapter is attached, since older ListView versions
		// reject addFooterView once an adapter is set.
		this.listView.addFooterView(this.footerView);
		this.adapter = new MoodListAdapter(context);
		this.listView.setAdapter(this.adapter);
		this.listView.setRefreshListener(this);
		this.loadingIcon = ((ImageView) this.footerView
				.findViewById(R.id.friend_feed_foot_loading_img));
		this.loadingIcon.setVisibility(View.GONE);
		this.loadingLayout = ((LinearLayout) this.footerView
				.findViewById(R.id.qzone_feed_foot_loading));
		this.emptyLayout = ((ViewGroup) this.rootView
				.findViewById(R.id.qzone_feed_no_content));
		this.emptyText = ((TextView) this.emptyLayout
				.findViewById(R.id.qzone_feed_no_content_txt));
		this.footerText = ((TextView) this.footerView
				.findViewById(R.id.ViewMore));
		this.listView.setOnScrollListener(new MoodTabScrollListener(
				this));
		this.listView
				.setOnItemClickListener(new MoodTabItemClickListener(
						this));
	}

	/**
	 * Puts the footer into its loading state. The loading text is set only when the given view is
	 * the footer loading icon, and stop is called before start so the drawable restarts from its
	 * first frame.
	 */
	void playAnimation(ImageView imageView) {
		if (imageView != null) {
			this.emptyLayout.setVisibility(View.GONE);
			this.loadingLayout.setVisibility(View.VISIBLE);
			if (imageView.getId() == R.id.friend_feed_foot_loading_img)
				this.footerText.setText(R.string.qzone_loading_moods);
			// Expects the image's drawable to be an AnimationDrawable; any other drawable type
			// throws ClassCastException here.
			this.animation = ((AnimationDrawable) imageView.getDrawable());
			if (this.animation != null) {
				this.animation.stop();
				this.animation.start();
			}
			imageView.setVisibility(View.VISIBLE);
		}
	}

	private void setMoodList(List list) {
		this.adapter.setMoods(list);
	}

	/**
	 * Counterpart of playAnimation that stops the drawable and hides the icon but still leaves the
	 * loading row shown; refreshEmptyState may swap it for the empty panel afterwards.
	 */
	final void stopAnimation(ImageView imageView) {
		if (imageView != null) {
			this.emptyLayout.setVisibility(View.GONE);
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.animation = ((AnimationDrawable) imageView.getDrawable());
			if (this.animation != null) {
				this.animation.stop();
			}
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns nothing; the bundle carries uiHandler's id and request type 1, the same pair
	 * getMoods is given elsewhere in this class.
	 */
	final void requestMoods() {
		Bundle bundle = QzoneRequestDataGenerator.generatRequestData(
				this.uiHandler.getHandlerId(), 1);
		QZMoodData.getInstance().refreshMoods(this.id, false, bundle);
	}

	/**
	 * With a null or empty cached list, the loading row is swapped for the empty panel and its
	 * text. With at least one mood, nothing changes.
	 */
	final void refreshEmptyState() {
		Bundle bundle = QzoneRequestDataGenerator.generatRequestData(
				this.uiHandler.getHandlerId(), 1);
		List moods = QZMoodData.getInstance().getMoods(this.id, bundle);
		if ((moods == null) || (moods.size() == 0)) {
			this.loadingLayout.setVisibility(View.GONE);
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.emptyText.setText(R.string.qzone_tab_empty);
		}
	}

	@Override
	public View getView() {
		return this.rootView;
	}

	/**
	 * Also clears firstLoad. When notifyCount is true, the adapter's count after setMoods is sent
	 * to the count listener, for example 12 moods reports 12.
	 */
	public void refreshMoods(boolean notifyCount) {
		Bundle bundle = QzoneRequestDataGenerator.generatRequestData(
				this.uiHandler.getHandlerId(), 1);
		setMoodList(QZMoodData.getInstance().getMoods(this.id,
				bundle));
		if (this.firstLoad)
			this.firstLoad = false;
		if (notifyCount)
			notifyCountChanged(this.adapter.getCount());
	}

	@Override
	public void onShow() {
		super.onShow();
		// Registered before the request below so that uiHandler is already listed when QZMoodData
		// answers.
		QzoneUiHandlerManager.register(this.uiHandler);
		if (this.firstLoad) {
			requestMoods();
			this.listView.startRefresh();
			// Fills the list from whatever is cached while the fresh request runs; no count is
			// reported on this path.
			refreshMoods(false);
		}
		this.adapter.scheduleRefresh();
	}

	@Override
	public void onHide() {
		super.onHide();
		// While hidden the handler is off the manager's list, any refresh in progress is ended and
		// the footer falls back to its idle or empty state.
		QzoneUiHandlerManager.unregister(this.uiHandler);
		this.adapter.reset();
		this.listView.onRefreshComplete();
		stopAnimation(this.loadingIcon);
		refreshEmptyState();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.adapter.setMoods(null);
		this.adapter.notifyDataSetChanged();
		this.listView.setAdapter(null);
	}

	@Override
	public int getTitleResId() {
		return R.id.qzone_home_mood_tab;
	}

	@Override
	public void onPullRefresh() {
		// A pull only rechecks the empty state; the network request itself is made in
		// onRefreshStart.
		refreshEmptyState();
	}

	@Override
	public void onRefreshStart() {
		// When QQ3 is not ready, a toast is shown and the list's refresh state ends at once, so
		// the header does not keep spinning with no request sent.
		if (!QQ3.getInstance().isReady()) {
			PadQQToast.makeText(this.context, R.string.group_setting_offline, Toast.LENGTH_SHORT).show();
			this.listView.onRefreshComplete();
			return;
		}
		requestMoods();
	}
}
