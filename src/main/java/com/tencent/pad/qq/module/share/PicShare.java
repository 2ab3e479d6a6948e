/*
 * Builds and holds one shared panel for choosing a single contact to send a picture to.
 * getInstance loads buddy groups, friends and filtered recent contacts from QQ3, inflates the
 * layout, wires three lists, a search view and a tab widget, and then pushes the data into the
 * adapters; later calls only reload and refresh. The listener classes of this package write the
 * chosen (type, uin) pair into selectedItem and mirror it in every view through applySelection.
 * The action listener reads that pair back, together with filePath, when the send button is
 * pressed.
 */
package com.tencent.pad.qq.module.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQTabWidget;
import com.tencent.pad.qq.module.IMCenterFriendlistIphoneTreeView;
import com.tencent.pad.qq.module.PicShareLocalSearchBuddy;
import com.tencent.pad.qq.module.localsearch.PicShareLocalSearchViewManager;
import com.tencent.pad.qq.framework.PadApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PicShare {
	/**
	 * The chosen target as (type, uin); an empty uin means nothing is chosen, which is exactly
	 * what the send handler checks before sending.
	 */
	Pair selectedItem = new Pair(Integer.valueOf(0), "");

	Context context;

	private View rootView;
	private PadQQTabWidget tabWidget;
	// 账户与搜索
	private FrameLayout searchContainer;
	private ViewGroup buddyContainer;
	private PicShareLocalSearchViewManager searchViewManager;
	PicShareLocalSearchBuddy localSearchBuddy;
	private LinearLayout toolbarLayout;

	// 两个按钮
	private View cancelButton;
	View sendButton;

	private ViewFlipper viewFlipper;
	// 子view
	IMCenterFriendlistIphoneTreeView friendTreeView;// 好友组包含的数据
	ListView friendListView;// 全部好友列表
	ListView recentListView;// 最近联系人列表

	// 适配器
	PicShareExpandAdapter groupAdapter;
	PicShareContactAdapter friendAdapter;
	PicShareContactAdapter recentAdapter;

	// 数据
	private List groupNodes;
	private List friendItems;
	private List recentItems;

	RelativeLayout contentContainer;
	private String selfAccount;
	private static PicShare mInstance;
	private static Object mLock = new Object();
	/**
	 * Shared radio-mark drawables set by the constructor; both adapters copy them in their own
	 * constructors, so a PicShare must exist before any adapter is built.
	 */
	public static Drawable mStatusSelectDrawable;
	public static Drawable mStatusNormalDrawable;

	public View.OnClickListener externalClickListener;// 发送图片回调事件

	private PicShare(Context context) {
		this.context = context;
		mStatusSelectDrawable = this.context.getResources().getDrawable(
				R.drawable.qq_radio_on);
		mStatusNormalDrawable = this.context.getResources().getDrawable(
				R.drawable.qq_radio_off);

	}

	/**
	 * Pushes one selection into the search view and all three adapters, so the radio mark follows
	 * the same contact on every tab; each adapter's setSelected triggers a redraw.
	 */
	void applySelection(Pair pair) {
		localSearchBuddy.updateSelection(pair);
		groupAdapter.setSelected(pair);
		friendAdapter.setSelected(pair);
		recentAdapter.setSelected(pair);
	}

	/**
	 * Recent entries are kept only when their type is 0 or 1, the types the contact adapter knows
	 * how to draw; a null or empty source gives an empty list rather than null.
	 */
	private void loadData() {

		QQ3 qq3 = QQ3.getInstance();
		selfAccount = qq3.getSelfAccount();
		groupNodes = qq3.getBuddyGroups();
		friendItems = qq3.getFriendList();
		List recentDatas = qq3.getRecentItems();
		if (recentDatas != null && recentDatas.size() > 0) {
			List rt = new ArrayList();
			Iterator it = recentDatas.iterator();
			while (it.hasNext()) {
				RecentItem recentItem = (RecentItem) it.next();
				int type = recentItem.getType();
				if (type == 0 || type == 1) {
					rt.add(recentItem);

				}

			}
			recentItems = rt;
		} else {
			recentItems = new ArrayList();
		}

	}

	/**
	 * The adapters' constructors ignore their list argument, so this is where they actually
	 * receive rows. It also clears every adapter's selection and resets the search view, and it
	 * needs initView to have run, since that creates the adapters and search objects.
	 */
	private void refreshAdapters() {

		friendAdapter.setItems(friendItems);
		recentAdapter.setItems(recentItems);
		groupAdapter.setGroups(groupNodes);
		friendAdapter.clearSelection();
		recentAdapter.clearSelection();
		groupAdapter.clearSelection();
		localSearchBuddy.resetAdapter();
		searchViewManager.reset();
	}

	private void initView() {
		rootView = View.inflate(context, R.layout.padqq_tab_image_send, null);

		cancelButton = rootView.findViewById(R.id.padqq_image_send_cancelbtn);
		sendButton = rootView.findViewById(R.id.padqq_image_send_sendbtn);
		searchContainer = (FrameLayout) rootView
				.findViewById(R.id.padqq_image_send_search_buddy_layout);
		buddyContainer = (FrameLayout) rootView
				.findViewById(R.id.padqq_image_send_searched_buddy_layout);
		contentContainer = (RelativeLayout) rootView
				.findViewById(R.id.padqq_image_send_buddy_layout);

		// 注册事件
		sendButton.setOnClickListener(clickHandler);
		cancelButton.setOnClickListener(clickHandler);

		// Order matters: initSearchView adds into searchContainer and buddyContainer, and initTabs
		// looks up its widget in rootView, so these lookups must come first.
		initSearchView();
		initTabs();
		initListViews();

	}

	private void initListViews() {
		friendTreeView = (IMCenterFriendlistIphoneTreeView) View.inflate(
				context, R.layout.pad_tab_image_send_group, null);
		friendListView = (ListView) View.inflate(context,
				R.layout.pad_tab_image_send_contacts, null);
		recentListView = (ListView) View.inflate(context,
				R.layout.pad_tab_image_send_contacts, null);

		// 设置树形状ExpandableListview的样式
		friendTreeView.setIndicatorBounds(24, friendTreeView
				.getIndicatorWidth() + 24);
		groupAdapter = new PicShareExpandAdapter(context, groupNodes);
		friendAdapter = new PicShareContactAdapter(context, friendItems);
		recentAdapter = new PicShareContactAdapter(context, recentItems);
		friendTreeView.setAdapter(groupAdapter);
		friendListView.setAdapter(friendAdapter);
		recentListView.setAdapter(recentAdapter);

		friendTreeView.setOnChildClickListener(new PicShareChildClickListener(this));

		friendListView.setOnItemClickListener(new PicShareContactClickListener(this));

		recentListView
				.setOnItemClickListener(new PicShareRecentClickListener(this));
	}

	/**
	 * The search manager comes from its own getInstance, so its views may still hang under an
	 * earlier parent; each is detached first because an Android view can have only one parent and
	 * addView would throw otherwise.
	 */
	private void initSearchView() {
		searchViewManager = PicShareLocalSearchViewManager.getInstance(context);
		LinearLayout searchLayout = searchViewManager.getRootView();
		localSearchBuddy = searchViewManager.getBuddyView();
		localSearchBuddy
				.setItemClickListener(new PicShareSearchClickListener(this));

		if (searchLayout != null) {
			if (searchLayout.getParent() != null) {
				((ViewGroup) searchLayout.getParent())
						.removeView(searchLayout);
			}
			searchContainer.addView(searchLayout);

			if (localSearchBuddy.getParent() != null) {
				((ViewGroup) localSearchBuddy.getParent())
						.removeView(localSearchBuddy);
			}
			buddyContainer.addView(localSearchBuddy);
			searchViewManager.onSearchTextChanged();
		}
	}

	private void initTabs() {
		tabWidget = (PadQQTabWidget) rootView
				.findViewById(R.id.padqq_image_send_tabs);
		tabWidget.setOnTabItemSelectedListener(new PicShareTabSelectedListener(this));
	}


	public View.OnClickListener clickHandler = new PicShareActionClickListener(this);

	/**
	 * The first call creates the instance with the application context and runs loadData,
	 * initView, refreshAdapters in that order. Each later call re-reads the data and refreshes,
	 * which also clears the adapters' selection marks.
	 */
	public static PicShare getInstance() {

		if (mInstance == null) {
			synchronized (mLock) {
				mInstance = new PicShare(PadApp.getAppContext());
				mInstance.loadData();
				mInstance.initView();
				mInstance.refreshAdapters();
			}
		} else {
			mInstance.loadData();
			mInstance.refreshAdapters();
		}
		return mInstance;
	}

	public View getRootView() {
		return rootView;
	}

	public void setExternalClickListener(View.OnClickListener listener) {
		externalClickListener = listener;
	}

	String filePath;
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

}
