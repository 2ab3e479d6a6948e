/*
 * Dispatches QZone home page messages by their what code and updates the page's views and state.
 * Message 209 parses a user-right string and either shows the no-access view or, the first time,
 * loads the page; it then schedules a visited-list refresh. The other codes refresh counts, user
 * info, the upload icon or the feeds.
 */
package com.tencent.pad.qq.scenes;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.module.qzone.QzoneCustomedHandler;

class QZoneHomeHandler extends QzoneCustomedHandler {
	final QZoneHomePage homePage;

	QZoneHomeHandler(QZoneHomePage homePage) {
		this.homePage = homePage;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 209: {
				// The text before the first ';' is split at its first '|'. For example, "1|1;x"
				// gives actionRight "1" and getRight "1", so access is granted, while "0|1;x" is
				// refused because actionRight is 0.
				String userRight = msg.getData().getString("userright").trim();
				String accessRight;
				String actionRight = "0";
				String getRight = "0";
				int index = userRight.indexOf(";");
				// With no ';', or with ';' at position 0, nothing happens. Without a '|', both
				// rights stay "0" and access is refused. A part that is not numeric makes
				// Long.valueOf throw NumberFormatException.
				if (index > 0) {
					accessRight = userRight.substring(0, index);

					index = accessRight.indexOf("|");
					if (index > 0) {
						actionRight = accessRight.substring(0, index);
						getRight = accessRight.substring(index + 1);
					}
					if (Long.valueOf(getRight) != 1
							|| 0 == Long.valueOf(actionRight)) {
						PadQQToast.makeText(homePage.context,
								homePage.context.getString(
										R.string.qzone_no_access_to_space,
										String.valueOf(homePage.ownerUin)),
								Toast.LENGTH_SHORT).show();
						homePage.tabContainer.post(new FooterRefreshRunnable(this));
						break;
					} else {
						// dataLoaded makes the user info load, the tab listener setup and the
						// first trends-tab selection happen once per page. The visited-list
						// refresh below runs on every granted 209.
						if (!homePage.dataLoaded) {
							homePage.dataLoaded = true;
							homePage.refreshUserInfo();
							homePage.requestUserInfo();
							homePage.tabWidget
									.setOnTabItemSelectedListener(new QZoneTabSelectListener(
											this));
							homePage.tabWidget.selectTabById(R.id.qzone_home_trends_tab,
									false);
						}
						homePage.handler.postDelayed(new VisitedListRefresher(this), 2000);
					}
				}
			}
				break;
			// 904 and 905 mark the album tab for refresh and then fall through to 906, so the
			// upload icon is updated as well.
			case 904:
			case 905:
				if (null != homePage.albumTab) {
					homePage.albumTab.setNeedRefresh(true);
				}
			case 906:
				homePage.updateUploadIcon();
				break;
			case 900:
				homePage.refreshUserInfo();
				break;
			case 32230: {
				Bundle data = msg.getData();
				homePage.setCounts(data.getInt("qzone_mood_count"),
						data.getInt("qzone_blog_count"),
						data.getInt("qzone_album_count"),
						data.getInt("qzone_message_count"));
			}
				break;
			// Acts only on the user's own space while a tab is shown: it switches to the trends
			// tab, or reloads the feeds when that tab is already current.
			case 313155:
				if (homePage.isSelf) {
					if (null != homePage.currentTab) {
						if (homePage.currentTab != homePage.feedTab) {
							homePage.switchTab(R.id.qzone_home_trends_tab);
						} else {
							homePage.feedTab.reloadFeeds();
						}
					}
				}
				break;
		}
	}
}
