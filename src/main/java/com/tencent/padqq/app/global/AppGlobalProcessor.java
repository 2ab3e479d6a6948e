/*
 * Carries out the app-wide reactions that AppGlobalHandler triggers, and stores configuration sent
 * by the server. The constructor builds the handler bound to this instance. registerMsgDispatcher
 * and unregisterMsgDispatcher add it to and remove it from the global UI dispatcher, and no
 * message reaches these methods until it is registered. promptForceLogout reads the backgroundMode
 * flag, set from outside, to choose between a notification and a prompt activity. The server lists
 * land in the HD_CONFIG preferences, where QQAppProxy.getRandomServer reads them back.
 */
package com.tencent.padqq.app.global;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.qq.jce.wup.UniPacket;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.data.db.UpdateConfig;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.pad.qq.module.UpdateManager;
import com.tencent.padqq.app.GetServerListResV2;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.ServerListInfo;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.qphone.base.remote.AppUpdateInfo;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.ArrayList;

public class AppGlobalProcessor {

	private QQAppProxy appProxy;

	private HandlerMsgDispatcher msgDispatcher;

	public AppGlobalProcessor(QQAppProxy proxy) {
		// The handler gets this instance so its message cases can call back into the prompt and
		// save methods.
		msgDispatcher = new AppGlobalHandler(this, HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL);
		appProxy = proxy;
	}

	/**
	 * Input that is not a FromServiceMsg leaves the saved config untouched. So does a missing or
	 * empty list under the message's own service command, or a null first element. Only the first
	 * AppUpdateInfo in the list is used.
	 */
	void saveUpgradeConfig(Parcelable from_service_resp) {
		if (from_service_resp instanceof FromServiceMsg) {
			FromServiceMsg fseMsg = (FromServiceMsg) from_service_resp;
			ArrayList upgradeList = (ArrayList) fseMsg.getAttribute(fseMsg.getServiceCmd());

			if(upgradeList == null || upgradeList.size() <= 0) {
				return;
			}
			
			AppUpdateInfo upgradeInfo = (AppUpdateInfo) upgradeList.get(0);
			
			if (upgradeInfo != null) {
				MsfQQSharedPre shared = new MsfQQSharedPre(UpdateManager.SHARED_PREFERENCE_UPGRADE_CONFIG);
				// The stored config is read before the overwrite so its user state can carry over.
				UpdateConfig uc = shared.getUpdateConfig();
				
				// A new config starts from defaults, so a changed url or upgrade type drops the
				// old saved state and no-remind time.
				UpdateConfig config = new UpdateConfig();
				config.upgradeType = upgradeInfo.getiUpgradeType();
				config.title = upgradeInfo.getStrTitle();
				config.upgradeDesc = upgradeInfo.getStrUpgradeDesc();
				config.url = upgradeInfo.getStrUrl();
				// keep the locally saved state when the same upgrade is offered again
				if(uc.url != null && uc.url.equals(config.url) && uc.upgradeType == config.upgradeType) {
					config.savedState = uc.savedState;
					config.noRemindTime = uc.noRemindTime;
				}
				MsfQQSharedPre msp = new MsfQQSharedPre(UpdateManager.SHARED_PREFERENCE_UPGRADE_CONFIG);
				msp.saveUpdateConfig(config);
			}
		}
	}

	/**
	 * Unlike the other prompts, this one is started through GlobalManager rather than through the
	 * application context.
	 */
	final void showGrayFailPrompt() {
		Intent intent = new Intent(appProxy.getApplication(), PromptActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type", PromptActivity.PROMPT_TYPE_USER_GRAYFAIL);
		GlobalManager.getInstance().startActivity(intent);
	}

	final void showNoLoginPrompt() {
		Intent intent = new Intent(appProxy.getApplication(), PromptActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that is
		// not an activity, as the application is here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type", PromptActivity.PROMPT_TYPE_NO_LOGIN);
		appProxy.getApplication().startActivity(intent);
	}

	final void promptForceLogout() {
		if (backgroundMode) {
			showForceLogoutNotification();
		} else {
			showForceLogoutPrompt();
		}
	}

	private void showForceLogoutPrompt() {
		Intent intent = new Intent(appProxy.getApplication(), PromptActivity.class);
		intent.putExtra("type", PromptActivity.PROMPT_TYPE_FORCELOGOUT);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appProxy.getApplication().startActivity(intent);
	}

	private NotificationManager notificationManager;

	/**
	 * Defaults to false, so a forced logout shows the prompt activity until
	 * setBackgroundMode(true) is called.
	 */
	private boolean backgroundMode = false;

	public static int NOTIFICATION_ID_RUNNING_IN_BACKGROUND = 0;

	/**
	 * PromptActivity cancels the notification under this id when a forced-logout prompt is
	 * confirmed.
	 */
	public static int NOTIFICATION_ID_FOURCE_LOGOUT = 1;

	public void registerMsgDispatcher() {
		GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(msgDispatcher);
	}

	/**
	 * Only a CODE_OK reply to ConfigService.GetPictureServerReq is decoded: UniPacket unpacks the
	 * WUP buffer and reads the GetServerListResV2 by name. Each list becomes a comma-joined string
	 * of ip or ip:port, and a port of zero or less is left off. For example, entries (a, 80) and
	 * (b, 0) give "a:80,b". A null or empty list keeps the string stored earlier for that network
	 * type.
	 */
	public void saveServerListConfig(FromServiceMsg service) {
		if ("ConfigService.GetPictureServerReq".equals(service.serviceCmd)) {
			int resultCode = service.resultCode;
			if (resultCode == FromServiceMsg.CODE_OK) {
				byte[] data = service.getWupBuffer();
				UniPacket packet = new UniPacket();
				packet.decode(data);
				GetServerListResV2 resp = (GetServerListResV2) packet.getByClass("GetServerListResV2", new GetServerListResV2());
				if (resp != null) {
					SharedPreferences sp = appProxy.getApplication().getSharedPreferences("HD_CONFIG", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();

					ArrayList serverList2g3g = resp.mobileServerList;

					if (serverList2g3g != null && serverList2g3g.size() > 0) {
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < serverList2g3g.size(); i++) {
							ServerListInfo list = (ServerListInfo) serverList2g3g.get(i);
							buffer.append(list.ip);
							if (list.port > 0) {
								buffer.append(":" + list.port);
							}
							if (i < serverList2g3g.size() - 1) {
								buffer.append(",");
							}
						}
						editor.putString("serverlist_2g3g", buffer.toString());
					}

					ArrayList serverListWifi = resp.wifiServerList;

					if (serverListWifi != null && serverListWifi.size() > 0) {
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < serverListWifi.size(); i++) {
							ServerListInfo list = (ServerListInfo) serverListWifi.get(i);
							buffer.append(list.ip);
							if (list.port > 0) {
								buffer.append(":" + list.port);
							}
							if (i < serverListWifi.size() - 1) {
								buffer.append(",");
							}
						}
						editor.putString("serverlist_wifi", buffer.toString());
					}
					// Both keys are written in one commit, and nothing is written when resp is
					// null.
					editor.commit();
				}
			}
		}
	}

	public void setBackgroundMode(boolean backgroundMode) {
		this.backgroundMode = backgroundMode;
	}

	public void unregisterMsgDispatcher() {
		GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(msgDispatcher);
	}

	/**
	 * Gets the NotificationManager lazily on first use. It cancels any earlier forced-logout
	 * notification under the same id, then posts a new one.
	 */
	public void showForceLogoutNotification() {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) appProxy.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		}
		notificationManager.cancel(NOTIFICATION_ID_FOURCE_LOGOUT);

		Notification notification = new Notification();
		notification.icon = R.drawable.notification_ic_m_normal;
		// The notification is ongoing and cannot be cleared by the user; it goes away only when
		// PromptActivity cancels its id.
		notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

		// opening it shows the forced-logout prompt, as in front, which leads to the login screen
		Intent intent = new Intent(appProxy.getApplication(), PromptActivity.class);
		intent.putExtra("type", PromptActivity.PROMPT_TYPE_FORCELOGOUT);
		// FLAG_UPDATE_CURRENT makes a PendingIntent that already matches (request code 0) take
		// this intent's extras.
		notification.contentIntent = PendingIntent.getActivity(appProxy.getApplication(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(appProxy.getApplication(),
				appProxy.getApplication().getString(R.string.prompt_force_logout_title), appProxy.getApplication().getString(R.string.prompt_force_logout_message),
				notification.contentIntent);
		notificationManager.notify(NOTIFICATION_ID_FOURCE_LOGOUT, notification);
	}
}
