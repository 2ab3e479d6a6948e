package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneViewFeed;

import java.util.List;

/**
 * Keeps the time of the newest feeds the user has seen and asks the server how many came since.
 */
public class QzoneWupProcessor {
	static final String PREFS = "QZ_setting";
	static final String SEEN_ABOUT_ME = "QZ_seenAboutMeFeedTime";
	static final String SEEN_FRIEND = "QZ_seenFriendFeedTime";

	private final Context context;

	public QzoneWupProcessor(Context context) {
		this.context = context;
	}

	/** Asks for the count of new feeds off the UI thread. */
	public void process() {
		new WupRequestThread(this, "QzoneWupProcessor").start();
	}

	/** The unread count answers (902) to every handler; it is read with getUnreadCount(). */
	void sendFeedCountRequest() {
		int seen = getPrefs().getInt(SEEN_ABOUT_ME, 0);
		QZoneFeedData.getInstance().requestUnreadCount(seen, 1, QzoneRequestDataGenerator.generatRequestData(0, 2));
	}

	/** The about-me feeds shown now count as seen. */
	public void requestLatestAboutMeFeedTime() {
		getPrefs().edit().putInt(SEEN_ABOUT_ME, QZoneFeedData.getInstance().getLatestFeedTime()).commit();
	}

	/** The friends' feeds shown now count as seen. */
	public void requestLatestFriendFeedTime() {
		List feeds = QZoneFeedData.getInstance().getFriendFeeds();
		if (feeds != null && feeds.size() > 0) {
			getPrefs().edit().putInt(SEEN_FRIEND, ((QZoneViewFeed) feeds.get(0)).getSubType()).commit();
		}
	}

	private SharedPreferences getPrefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
