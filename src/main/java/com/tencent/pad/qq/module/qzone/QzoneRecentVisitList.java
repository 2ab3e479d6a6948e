/*
 * Builds the trends page: an expandable list with a divider and two header rows whose text carries
 * the new-feed counts, and the visitor adapter below them. onResume registers the page's handler
 * with QzoneUiHandlerManager, refreshes both counts from the feed data and starts the two list
 * fetches. onDestroy unregisters the handler. Fetched lists reach the handler through
 * sendListMessage.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;
import com.tencent.pad.qq.module.qzone.qzone.personalcenter.QZoneVisitorAdapter;

import java.util.List;

/**
 * The trends page: a row for the friends' feeds and one for the user's own space, each with the
 * count of new feeds, then the recent visitors and the spaces the user visited.
 */
public class QzoneRecentVisitList {
	Context context;
	QZoneVisitorAdapter adapter;
	/**
	 * Handler with its own id; notifyObserver only reaches it between onResume and onDestroy,
	 * while it is registered.
	 */
	QzoneCustomedHandler handler = new RecentVisitHandler(this);
	long selfUin;
	int visitorCount;
	int visitedCount;
	private View rootView;
	private TextView friendsRow;
	private TextView selfRow;

	public QzoneRecentVisitList(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.navbar_trends_page, null);
		ExpandableListView listView = (ExpandableListView) rootView.findViewById(R.id.qzone_recent_visitor_list);
		listView.addHeaderView(inflater.inflate(R.layout.navbar_trends_page_divider, null));
		View friends = inflater.inflate(R.layout.navbar_trends_page_list_header, null);
		friendsRow = (TextView) friends.findViewById(R.id.navbar_trends_page_friends_feed_txt);
		listView.addHeaderView(friends);
		View self = inflater.inflate(R.layout.navbar_trends_page_list_header, null);
		selfRow = (TextView) self.findViewById(R.id.navbar_trends_page_friends_feed_txt);
		listView.addHeaderView(self);
		adapter = new QZoneVisitorAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecentVisitItemClickListener(this));
		listView.setOnChildClickListener(new RecentVisitChildClickListener(this));
		// Both counts start at zero, so each header row shows its plain label until onResume.
		setVisitorCount(0);
		setVisitedCount(0);
	}

	public View getView() {
		return rootView;
	}

	public void onResume() {
		QzoneUiHandlerManager.register(handler);
		selfUin = QQ3.getInstance().getSelfUinAsLong();
		int unread = QZoneFeedData.getInstance().getUnreadCount();
		// A negative unread count is treated as none.
		setVisitedCount(unread > 0 ? unread : 0);
		setVisitorCount(countNewFriendFeeds());
		loadVisitorsList();
		loadVisitedList();
		new QzoneWupProcessor(context).process();
	}

	public void onDestroy() {
		QzoneUiHandlerManager.unregister(handler);
	}

	void loadVisitorsList() {
		new FriendListFetchThread(this, "QzoneVisitorFetch").start();
	}

	void loadVisitedList() {
		new FanListFetchThread(this, "QzoneVisitedFetch").start();
	}

	/** New friends' feeds: shown on the friends row. */
	void setVisitorCount(int count) {
		visitorCount = count;
		friendsRow.setText(withCount(R.string.qzone_friends_feeds, count));
	}

	/** New feeds about the user: shown on the own space row. */
	void setVisitedCount(int count) {
		visitedCount = count;
		selfRow.setText(withCount(R.string.qzone_my_space, count));
	}

	/** Hands a fetched list (msg.obj) to the handler as what. */
	void sendListMessage(List list, int what) {
		// The list travels as msg.obj. Sending through the handler moves it from the fetching
		// thread onto the handler's looper thread.
		Message msg = handler.obtainMessage(what, list);
		handler.sendMessage(msg);
	}

	private String withCount(int resId, int count) {
		String text = context.getString(resId);
		// With label "Feeds" and count 3 this gives "Feeds (3)"; a count of 0 or less leaves the
		// label alone.
		return count > 0 ? text + " (" + count + ")" : text;
	}

	private int countNewFriendFeeds() {
		// The stored mark defaults to 0 when it was never saved.
		int seen = context.getSharedPreferences(QzoneWupProcessor.PREFS, Context.MODE_PRIVATE)
				.getInt(QzoneWupProcessor.SEEN_FRIEND, 0);
		List feeds = QZoneFeedData.getInstance().getFriendFeeds();
		int count = 0;
		// A mark of 0 counts nothing. Otherwise each feed whose sub type is above the mark is new:
		// with mark 5 and sub types 4, 6 and 7 the result is 2.
		if (feeds != null && seen > 0) {
			for (int i = 0; i < feeds.size(); i++) {
				if (((QZoneViewFeed) feeds.get(i)).getSubType() > seen) {
					count++;
				}
			}
		}
		return count;
	}
}
