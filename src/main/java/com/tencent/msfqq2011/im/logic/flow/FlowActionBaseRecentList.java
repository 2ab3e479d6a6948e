/*
 * Chains recent-contact history loading onto service replies. A MessageSvc.SetRoamMsgAllUser reply
 * starts a recent-list request, which is retried on failure; a successful list reply queues
 * private contacts (type 0) whose table isCommonUsed does not report, sends one batched request
 * for troop contacts (type 1) and starts a RecentUserLoadTask thread. That thread and
 * onRoamLoadResult share both queues and the two counters under loadingQueue's monitor: the thread
 * sends a round of by-time requests and waits, replies update the queues, and the round's last
 * reply wakes it. Replies are then forwarded to the next listener, or to the logic layer when
 * there is none.
 */
package com.tencent.msfqq2011.im.logic.flow;

import android.os.Message;
import android.os.RemoteException;

import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.im.data.db.struct.RecentUser;
import com.tencent.msfqq2011.im.logic.LogicLayerInteractInterface;
import com.tencent.msfqq2011.im.logic.LogicLayerInterface;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载最近联系人的漫游消息，并把服务结果转交给下一个监听者
 */
public class FlowActionBaseRecentList extends FlowActionBase {

	private final static String TAG = "FlowActionBaseRecentList";

	public static Map<String, Long> groupseqList = new HashMap<String, Long>();

	LogicLayerInterface logicLayer = null;

	/**
	 * Maps an account uin to the number of recent-list attempts so far; entries are only ever
	 * added or raised, so the limit holds once per account for this object's lifetime.
	 */
	private Map retryCounts = new HashMap();
	/**
	 * Attempt limit checked against the count in retryCounts.
	 */
	private final static int DOWNLOAD_TIMES = 2;

	public FlowActionBaseRecentList(BaseActionListener nextCB,
			LogicLayerInterface logic, LogicLayerInteractInterface interactive) {
		super(nextCB);
		logicLayer = logic;
		interactLayer = interactive;

	}

	private LogicLayerInteractInterface interactLayer;
	/**
	 * Contacts waiting to be requested; its monitor also guards loadedQueue, expectedCount and
	 * finishedCount, and the loader thread waits on it.
	 */
	ArrayList loadingQueue = new ArrayList();
	/**
	 * Contacts requested in the current round; a successful reply removes an entry, a failed one
	 * leaves it to be moved back to loadingQueue.
	 */
	ArrayList loadedQueue = new ArrayList();
	/**
	 * Requests sent in the current round, or -1 between rounds so no count of finished replies can
	 * equal it.
	 */
	int expectedCount = -1;
	private int finishedCount = 0;

	/**
	 * Walks the account's recent users from last to first, queueing private contacts whose table
	 * name isCommonUsed does not report and gathering troop uins; other types are skipped. Returns
	 * with nothing sent when the logic layer, DB data or list is missing or empty.
	 */
	private void startRecentUserLoad(String selfuin) {
		if (logicLayer == null) {
			return;
		}
		DBData dbData = logicLayer.getDBData(selfuin);
		if (dbData == null) {
			return;
		}
		List reUserCounts = dbData.getAllCommonUsed();
		if (reUserCounts == null || reUserCounts.size() == 0) {
			return;
		}
		ArrayList groupList = new ArrayList();
		for (int i = reUserCounts.size() - 1; i >= 0; i--) {
			RecentUser ru = (RecentUser) reUserCounts.get(i);
			int istroop = ((RecentUser) reUserCounts.get(i)).type;
			MessageRecord rd = new MessageRecord();
			rd.frienduin = ru.uin;
			rd.selfuin = selfuin;
			rd.istroop = istroop;
			boolean isTableExist = dbData.isCommonUsed(rd.getTableName());
			QQLog.d(TAG, "startGetMoreRecentUserMsg isTableExist = "
					+ isTableExist);
			if (!isTableExist) {
				if (istroop == 0) {
					RecentUserState rus = new RecentUserState(this);
					rus.loaded = false;
					rus.retryCount = 0;
					rus.uin = ru.uin;
					loadingQueue.add(rus);

				} else if (istroop == 1) {
					groupList.add(ru.uin);
				}
			}
		}
		// The thread starts even when nothing was queued, and its loop then ends at once; the
		// queue is filled before start, which makes these additions visible to it.
		Thread t = new Thread(new RecentUserLoadTask(this, selfuin));
		t.setName("startGetRecentUserMsg");
		t.start();

		// All troop uins go out in one request whose listener is null rather than this object.
		if (groupList != null && groupList.size() > 0) {
			String[] grpIDs = new String[groupList.size()];
			for (int i = 0; i < groupList.size(); i++) {
				grpIDs[i] = (String) groupList.get(i);
			}
			interactLayer.sendFlowRequest(null, selfuin, grpIDs, 1, 0);
		}

	}

	/**
	 * With code 1000 the contact leaves loadingQueue; any other code marks it unloaded, raises its
	 * retryCount and moves it to the tail so other contacts come first. The notify wakes a waiting
	 * loader either way, even when no uin matched.
	 */
	private void onLoadResult(String uin, int code) {

		synchronized (loadingQueue) {
			for (int i = 0; i < loadingQueue.size(); i++) {
				RecentUserState rus = (RecentUserState) loadingQueue.get(i);
				if (rus.uin.equalsIgnoreCase(uin)) {
					if (code == 1000) {
						loadingQueue.remove(i);
					} else {
						rus.loaded = false;
						rus.retryCount++;
						loadingQueue.remove(i);
						loadingQueue.add(rus);
					}

					break;
				}
			}
			loadingQueue.notify();
		}
	}

	/**
	 * Counts every roaming reply, matched or not. Code 1000 removes the contact from loadedQueue;
	 * any other code moves it to the tail with loaded false, so the loader returns it to
	 * loadingQueue next round. Example: five sent, three succeed and two fail; after the fifth
	 * reply finishedCount 5 equals expectedCount 5, the counters reset to 0 and -1 and the loader
	 * is notified.
	 */
	private void onRoamLoadResult(String selfuin, String uin, int code) {
		QQLog.d("", "xxxx resultCode = " + code);
		synchronized (loadingQueue) {
			finishedCount++;
			for (int i = 0; i < loadedQueue.size(); i++) {
				RecentUserState rus = (RecentUserState) loadedQueue.get(i);
				if (rus.uin.equalsIgnoreCase(uin)) {
					if (code == 1000) {
						loadedQueue.remove(i);
					} else {
						rus.loaded = false;
						loadedQueue.remove(i);
						loadedQueue.add(rus);
					}

					break;
				}
			}
			if (loadedQueue.size() == 0
					|| expectedCount == finishedCount) {
				finishedCount = 0;
				expectedCount = -1;
				loadingQueue.notify();
			}
		}

	}

	/**
	 * Queues every private contact without the table check and hands the queue to a
	 * RecentUserSingleTask, which requests one contact at a time; troops still go out in one
	 * batched request.
	 */
	private void loadRecentUserList(String selfuin) {
		if (logicLayer == null) {
			return;
		}
		DBData dbData = logicLayer.getDBData(selfuin);
		if (dbData == null) {
			return;
		}
		List reUserCounts = dbData.getAllCommonUsed();
		if (reUserCounts == null || reUserCounts.size() == 0) {
			return;
		}
		ArrayList groupList = new ArrayList();
		for (int i = reUserCounts.size() - 1; i >= 0; i--) {
			RecentUser ru = (RecentUser) reUserCounts.get(i);
			int istroop = ((RecentUser) reUserCounts.get(i)).type;

			if (istroop == 0) {

				RecentUserState rus = new RecentUserState(this);
				rus.loaded = false;
				rus.retryCount = 0;
				rus.uin = ru.uin;
				loadingQueue.add(rus);

			} else if (istroop == 1) {
				groupList.add(ru.uin);
			}
		}

		Thread t = new Thread(new RecentUserSingleTask(this, selfuin));
		t.setName("startGetRecentUserMsg");
		t.start();

		if (groupList != null && groupList.size() > 0) {
			String[] grpIDs = new String[groupList.size()];
			for (int i = 0; i < groupList.size(); i++) {
				grpIDs[i] = (String) groupList.get(i);
			}
			interactLayer.sendFlowRequest(null, selfuin, grpIDs, 1, 0);
		}

	}
	
	/**
	 * Sends requests directly, without queues or a thread: each private contact whose tm falls in
	 * the last seven days gets its own by-time request with this as listener, and qualifying
	 * troops go in one batch.
	 */
	private void loadRecentUsersWithinWeek(String selfuin){
		if (logicLayer == null) {
			return;
		}
		DBData dbData = logicLayer.getDBData(selfuin);
		if (dbData == null) {
			return;
		}
		List reUserCounts = dbData.getAllCommonUsed();
		if (reUserCounts == null || reUserCounts.size() == 0) {
			return;
		}

		long curtime = System.currentTimeMillis() / 1000;
		// Seven days is 604800 seconds, so with curtime 1,000,000 the window starts at 395,200; tm
		// is compared against this seconds value.
		long aWeekAgo = curtime - 7 * (3600 * 24);

		int len = reUserCounts.size();

		ArrayList groupIDs = new ArrayList();

		for (int i = 0; i < len; i++) {
			String uin = ((RecentUser) reUserCounts.get(i)).uin;
			long tm = ((RecentUser) reUserCounts.get(i)).tm;
			int istroop = ((RecentUser) reUserCounts.get(i)).type;
			switch (istroop) {
			case 0:
				if (tm >= aWeekAgo) {
					this.logicLayer.getServiceCenter().getMessageService().getRoamMsgByTime(this, selfuin, uin, aWeekAgo, curtime, (short) 2, "", true);
				}
				break;
			case 1:
				if (tm >= aWeekAgo) {
					groupIDs.add(uin);
				}
				break;
			}
		}

		if (groupIDs != null && groupIDs.size() > 0) {
			String[] grpIDs = new String[groupIDs.size()];
			for (int i = 0; i < groupIDs.size(); i++) {
				grpIDs[i] = (String) (groupIDs.get(i));
			}
			
			interactLayer.sendFlowRequest(null, selfuin, grpIDs, 1, 0);
		}
	}

	@Override
	public void onActionResult(FromServiceMsg msg) throws RemoteException {
		if (msg.serviceCmd.equals("MessageSvc.SetRoamMsgAllUser")) {
			logicLayer.getServiceCenter().getProfileService().requestRecentList(this, msg.uin, "0", "");
			
			// Only sets the first attempt when none is recorded, so a repeated set-all-users reply
			// does not reset the count.
			if (retryCounts.get(msg.uin) == null) {
				retryCounts.put(msg.uin, 1);
			}
			
			
		} else if (msg.serviceCmd.equals("ProfileService.GetRecentReq")) {
			
			QQLog.d(TAG, "resp.code = " + msg.resultCode);
			if (msg.resultCode == BaseConstants.CODE_OK) {
				// the recent contacts are known: the roaming messages of those not kept here yet
				// are fetched
				startRecentUserLoad(msg.uin);
			} else {
				
				// Trace: after the set-all-users branch the count is 1; a first failure raises it
				// to 2 and retries, and a second failure finds 2 not below DOWNLOAD_TIMES and
				// gives up. With no entry yet, the failure records 1 and retries.
				if (retryCounts.get(msg.uin) == null) {
					retryCounts.put(msg.uin, 1);
					logicLayer.getServiceCenter().getProfileService().requestRecentList(this, msg.uin, "0", "");
				} else {
					int count = (Integer) retryCounts.get(msg.uin);
					QQLog.d(TAG, " : resp.uin = " + msg.uin + "; count = " + count);
					
					if (count < DOWNLOAD_TIMES) {
						count = count + 1;
						retryCounts.put(msg.uin, count);
						logicLayer.getServiceCenter().getProfileService().requestRecentList(this, msg.uin, "0", "");
						
					} else {
						// On giving up, first_login_tag is stored as 0 for this account and the
						// method returns before forwarding, so neither the next listener nor the
						// logic layer gets this failure.
						MsfQQSharedPre sp = new MsfQQSharedPre(msg.uin);
						sp.saveSharePreInt("first_login_tag",0);
						return;
					}
				}
			}

		} else if (msg.serviceCmd.equals("MessageSvc.GetRoamMsgByTime")) {
			int code = msg.getResultCode();
			String uin = msg.extraData.getString("extra_bundle_get_chat_frienduin");
			boolean is = msg.extraData.getBoolean("download_firsttime");
			ArrayList<Message> head = msg.extraData.getParcelableArrayList("cmd_param_download_retrundata");
			// Message 7 carrying the returned list is posted to the account's UI dispatcher only
			// for a successful reply flagged download_firsttime with a non-null list.
			if (is && msg.resultCode == BaseConstants.CODE_OK && head != null) {
				Message m = GloabalUiMsgDispatcher.getInstance().obtainMessage(7);
				m.obj = head;
				GloabalUiMsgDispatcher.getInstance().sendAccountMsg(msg.uin, m);
			}

			// msg.uin is the account and the extra's friend uin picks the entry; a missing friend
			// uin matches nothing but still counts as a finished reply.
			onRoamLoadResult(msg.uin, uin, code);
		}

		// Reached for every command, including ones not handled above.
		if (nextListener != null) {
			nextListener.onActionResult(msg);
		} else {
			logicLayer.handleServiceMsg(msg);
		}
	}
}
