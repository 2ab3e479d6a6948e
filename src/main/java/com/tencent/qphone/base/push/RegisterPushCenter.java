/*
 * Static hub for both push paths. It owns one CmdPushHandler, one NotifyPushManager and the
 * receiver, and the receiver is installed in BaseApplication when the class loads. Public methods
 * forward registrations, and dispatchPushMsg routes incoming pushes by command. A single query
 * thread sleeps on lock and, on each wake-up, runs checkAndQuery on both handlers. scheduleAlarm
 * sets one RTC_WAKEUP alarm at the earlier of the two due times, and the receiver turns that alarm
 * into the next wake-up.
 */
package com.tencent.qphone.base.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.util.BaseActionListener;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.text.SimpleDateFormat;

public class RegisterPushCenter {
	static String logTag = "RegisterPushCenter";
	static PendingIntent alarmIntent; // 定时器
	static AlarmManager alarmManager; // 定时器管理

	/**
	 * When true, the query thread skips the cmd handler's checkAndQuery but still runs the notify
	 * one.
	 */
	static boolean aoiOpened = false;

	static SimpleDateFormat timeFormat = new SimpleDateFormat("dd HH:mm:ss");

	static CmdPushHandler cmdPushHandler = new CmdPushHandler();

	static NotifyPushManager notifyPushManager = new NotifyPushManager();

	static PushCenterReceiver pushCenter = new PushCenterReceiver();

	static {
		// Runs on class load, after pushCenter is created above, so the receiver is installed
		// before any registration call returns.
		BaseApplication.setPushCenter(pushCenter);
	}

	static long lastAlarmTime = -1;

	static BaseActionListener registerListener = new RegisterRespListener();
	static BaseActionListener queryListener = new RegisterResultListener();
	static QueryThread queryThread = new QueryThread();

	/**
	 * Guarded by the class lock through synchronized startQueryThread, because Thread.start may
	 * only be called once.
	 */
	static boolean threadStarted = false;
	static Object lock = new Object(); // 查询锁, 用于睡眠查询线程
	static boolean queryWanted = false; // a wake-up the query thread has not taken yet; under lock

	static final byte flagZero = 0;

	/**
	 * In milliseconds; used both as the register cooldown in checkAndQuery and as the lower bound
	 * on alarm delay in scheduleAlarm.
	 */
	static int defaultInterval = 30 * 1000;

	/**
	 * Packs the body under "pushMsgs" and the id under "pushId", with pushCmd as the message's
	 * service command.
	 */
	static FromServiceMsg buildPushMsg(int appid, int resultCode, String uin,
			byte[] pushMsgs, long pushId, String pushCmd)
			throws RemoteException {
		FromServiceMsg msg = new FromServiceMsg(appid, 0, uin, pushCmd);
		msg.resultCode = resultCode;
		msg.extraData.putByteArray("pushMsgs", pushMsgs);
		msg.extraData.putLong("pushId", pushId);
		return msg;
	}

	/**
	 * Wakes the query thread for one poll. If the thread is busy polling, queryWanted keeps the
	 * wake-up, so it is not lost.
	 */
	static void wakeQueryThread() {
		synchronized (lock) {
			queryWanted = true;
			lock.notify();
		}
	}

	public synchronized static void startQueryThread() {
		if (!threadStarted) {
			// Any wake-up that came before the thread started is cleared here, so the first poll
			// waits for a new one.
			queryWanted = false;
			queryThread.start();
			threadStarted = true;
		}
	}

	public static boolean isAoiOpened() {
		return aoiOpened;
	}

	public void setAoiOpened(boolean aoiOpen) {
		aoiOpened = aoiOpen;
	}

	/**
	 * 分发push msg
	 */
	public static void dispatchPushMsg(FromServiceMsg msg) {
		if (msg.serviceCmd.equals(CmdPushHandler.pushCmd)) {
			cmdPushHandler.onPushMsg(msg);
		} else if (msg.serviceCmd.equals(NotifyPushManager.pushReqCmd)) {
			notifyPushManager.onPushMsg(msg);
		} else {
			// Other commands need a successful buffer longer than 5 bytes. Decoding only checks
			// the buffer, and the listener registered for the command in cmdPushHandler gets the
			// original message.
			if (msg.isSuccess() && msg.getWupBuffer() != null
					&& msg.getWupBuffer().length > 5) {
				UniPacket unipacket = new UniPacket(true);
				unipacket.setEncodeName("UTF-8");
				try {
					unipacket.decode(msg.getWupBuffer());
					IBaseActionListener pushListener = (IBaseActionListener) cmdPushHandler.listeners
							.get(msg.getServiceCmd());
					try {
						pushListener.onRecvFromMsg(msg);
					} catch (Exception exception) {
						QLog.w(logTag, 4,
								" handle pushMsg " + msg + " error "
										+ exception);
					}
				} catch (Throwable throwable) {
					QLog.w(logTag, 4, "decode PushResp error", throwable);
				}
			} else {
				QLog.d(logTag, 4, "recv error onRecvPushMsg FromServiceMsg  "
						+ msg);
			}
		}
	}

	/**
	 * 停止定时查询
	 */
	public static void cancelAlarm(Context context) {
		// Does nothing if no alarm was ever scheduled.
		if (alarmIntent != null) {
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
					.cancel(alarmIntent);
		}
	}

	/**
	 * 设置定时轮询
	 */
	static void scheduleAlarm() {
		// Takes the smaller delay of the two handlers, and both getQueryDelay calls may push an
		// overdue nextQueryTime 10 s ahead. A delay of 30000 or less becomes 40000: delays 200000
		// and 45000 fire in 45000 ms, while 10000 fires in 40000 ms.
		if (alarmIntent != null) {
			cancelAlarm(BaseApplication.getContext());
		}
		Intent localIntent = new Intent(pushCenter.actionName);
		localIntent.setAction(pushCenter.actionName);
		alarmIntent = PendingIntent.getBroadcast(BaseApplication.getContext(),
				0, localIntent, 0);
		alarmManager = (AlarmManager) BaseApplication.getContext()
				.getSystemService(Context.ALARM_SERVICE);
		long time = System.currentTimeMillis();
		long record = cmdPushHandler.getQueryDelay(time);
		long notify = notifyPushManager.getQueryDelay(time);
		record = record < notify ? record : notify;
		if (record <= RegisterPushCenter.defaultInterval) {
			record = 10000 + RegisterPushCenter.defaultInterval;
		}
		long triggerTime = time + record;
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, alarmIntent);
		QLog.d(logTag, 4, "register " + pushCenter.actionName + " alarm alive send at " + timeFormat.format(triggerTime));
	}

	/**
	 * 取消对cmd的方式的push通知的监听
	 * 
	 * @param cmd
	 *            命令cmd
	 */
	public static void unRegisterCmdPush(String cmd) {
		QLog.d(logTag, 4, "unRegisterCmdPush " + cmd);
		cmdPushHandler.unRegisterCmdPush(cmd);
	}

	/**
	 * 监听cmd的方式推送
	 * 
	 * @param cmd
	 *            命令cmd
	 * @param listener
	 *            push中心SDK callback
	 */
	public static void registerCmdPush(String cmd, IBaseActionListener listener) {

		QLog.d(logTag, 4, "registerCmdPush " + cmd + " for " + listener);
		cmdPushHandler.registerCmdPush(cmd, listener);
	}

	/**
	 * 监听cmd的方式注册带参数的推送
	 * 
	 * @param listener
	 *            push中心SDK callback
	 */
	public static void registerCmdPushWithParams(String uin, long[] pushIds,
			int status, IBaseActionListener listener, byte accountType, byte flag,
			long timeStamp) {

		cmdPushHandler.registerPushIds(uin, pushIds, status, listener, accountType,
				flag, timeStamp);
	}

	/**
	 * 取消按push id注册的cmd方式的push通知的监听
	 * 
	 * @param uin
	 *            uin
	 * @param pushIds
	 *            push id
	 */
	public static boolean unRegisterCmdPushIds(String uin, long[] pushIds) {

		return cmdPushHandler.unRegisterPushIds(uin, pushIds);
	}

	/**
	 * 取消所注册的cmd push
	 * 
	 * @param cmd
	 *            命令cmd
	 */
	public static void clearCmdPush(String cmd) {
		cmdPushHandler.clearCmdPush(cmd);
	}

	/**
	 * 监听业务的方式的push通知的监听
	 * 
	 * @param pushServiceNames
	 *            业务push id
	 * @param listener
	 *            push中心sdk callback
	 */
	public static void registerNotifyPush(String uin, long[] pushServiceNames,
			String[] pushServiceNames2, IBaseActionListener listener,
			int appid) {

		notifyPushManager.registerNotify(uin, pushServiceNames,
				pushServiceNames2, listener, appid);
	}

	public static void unRegisterNotifyState(String uin) {

		notifyPushManager.clearNotifyState(uin);
	}

	public static boolean unRegisterNotifyPush(String uin, long[] pushServiceNames) {

		return notifyPushManager.unRegisterNotify(uin, pushServiceNames);
	}

	public static PushCenterReceiver getPushCenter() {
		return pushCenter;
	}

	static class QueryThread extends Thread {

		/**
		 * 运行轮询
		 */
		public void run() {
			while (true) {
				synchronized (lock) {
					try {
						// There is no timeout, so no poll runs without a wake-up; one that comes
						// while the thread polls is kept in queryWanted. After an interrupt it
						// still polls once.
						while (!queryWanted)
							lock.wait();
					} catch (InterruptedException e) {
						QLog.w(logTag, 4, e.toString(), e);
					}
					// Cleared after the wait so that a wake-up arriving during the poll below sets
					// it again and causes one more poll.
					queryWanted = false;
				}
				if (isAoiOpened()) {
					QLog.d(logTag, 4,
							"aoi push is opended,skip push query");
				} else {
					cmdPushHandler.checkAndQuery();
				}
				// The notify poll runs on every wake-up, whatever aoiOpened says.
				notifyPushManager.checkAndQuery();
			}
		}
	}

}
