/*
 * Static entry points that tie the QZone data singletons to the current login session. initialize
 * stores the uin and session token in QZoneCheckData, opens the database and hands the application
 * context and default preferences to the singletons that need them. refreshData swaps in a new
 * sid, and dataReset clears pending requests on the data singletons and pauses them. destroy
 * closes the database. The static userPassword map is created once and only emptied here.
 */
package com.tencent.pad.qq.module.qzone;

import android.content.Context;
import android.preference.PreferenceManager;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.qzone.qzone.database.DataBase;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZAlbumData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZMoodData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneBlogData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFeedData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneFriendListData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneGiftData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneMessageData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZonePortraitData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneUserInfoData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResLoader;

import java.util.HashMap;

public class QZoneModule {
	public static HashMap userPassword;

	static {
		userPassword = new HashMap();
	}

	/**
	 * A session counts as already obtained only if the stored uin equals QQ3's getSelfUinAsLong()
	 * value and the sid is neither empty nor "00".
	 */
	private static boolean is3gSidAlreadyRequired() {
		long uin = QZoneCheckData.getInstance().uin;
		String sid = QZoneCheckData.getInstance().sid;
		boolean required;
		if (uin == QQ3.getInstance().getSelfUinAsLong() && sid != null
				&& sid.length() != 0 && !sid.equals("00"))
			required = true;
		else
			required = false;

		return required;
	}

	public static void dataReset(Context context) {
		// All queued requests are dropped first, then each model is paused, and only then is the
		// context set and the password map cleared.
		QZAlbumData.getInstance().clearRequests();
		QZoneFriendListData.getInstance().clearRequests();
		QZMoodData.getInstance().clearRequests();
		QZoneBlogData.getInstance().clearRequests();
		QZoneCheckData.getInstance().clearRequests();
		QZoneFeedData.getInstance().clearRequests();
		QZoneMessageData.getInstance().clearRequests();
		QZonePortraitData.getInstance().clearRequests();
		QZoneUserInfoData.getInstance().clearRequests();
		QZoneGiftData.getInstance().clearRequests();
		
		QZAlbumData.getInstance().onPause();
		QZMoodData.getInstance().onPause();
		QZoneBlogData.getInstance().onPause();
		QZoneCheckData.getInstance().onPause();
		QZoneFeedData.getInstance().onPause();
		QZoneMessageData.getInstance().onPause();
		QZonePortraitData.getInstance().onPause();
		QZoneUserInfoData.getInstance().onPause();
		QZoneGiftData.getInstance().onPause();

		// The check data gets the context passed here after the reset, whereas initialize gives it
		// the application context.
		QZoneCheckData.getInstance().setContext(context);
		userPassword.clear();
	}

	public static void destroy(Context context) {
		// Closes the database that initialize opened; the instance is looked up again with the
		// given context.
		DataBase.getInstance(context).close();
	}

	public static void initialize(Context context) {
		// uin is taken from QQ3.getSelfUinAsLong(), and refreshData does the same, so
		// is3gSidAlreadyRequired compares against this value.
		QZoneCheckData.getInstance().uin = QQ3.getInstance().getSelfUinAsLong();
		QZoneCheckData.getInstance().sid = QQ3.getInstance().getSessionToken();
		DataBase.getInstance(context.getApplicationContext())
				.open();
		QZoneCheckData.getInstance().setContext(
				context.getApplicationContext());
		QZonePortraitData.getInstance().setContext(
				context.getApplicationContext());
		// The resource loader reads the default SharedPreferences of the passed context.
		ResLoader.getInSingleton().setPrefs(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public static void refreshData(long uin, String sid) {
		// The uin argument is not stored; the uin still comes from QQ3, and only sid takes the
		// passed value.
		QZoneCheckData.getInstance().uin = QQ3.getInstance().getSelfUinAsLong();
		QZoneCheckData.getInstance().sid = sid;
	}
}
