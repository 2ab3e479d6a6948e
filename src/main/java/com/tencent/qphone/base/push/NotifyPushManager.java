/*
 * Keeps one uin's notify-push subscription with the server. Each push id is OR-ed into one bitmask
 * and mapped to a listener and an optional name, and the mask and names go out in a register
 * request. Register replies reach onRegisterResp, which on success records the connection and
 * time, sends a query and hands any pushes in the reply to listeners; on failure it retries after
 * 60 seconds three times, then backs off to queryIntervalSec. The shared query thread calls
 * checkAndQuery to pick between re-registering, querying and skipping. onQueryResp and onPushMsg
 * pass each pushed message to dispatchPushMsg by id, and nextQueryTime feeds the alarm delay
 * RegisterPushCenter computes.
 */
package com.tencent.qphone.base.push;

import QQService.NotifyPushReq;
import QQService.NotifyPushResp;
import QQService.NotifyQueryReq;
import QQService.NotifyQueryResp;
import QQService.NotifyRegisterReq;
import QQService.NotifyRegisterResp;
import QQService.SvcMsgPush;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.kernel.GlobalManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class NotifyPushManager {
	private static String logTag = "NotifyUtil";

	private int appId;

	/**
	 * Bitmask of every registered push id, built with OR in registerNotify and sent as the pushIds
	 * field of both register and query requests.
	 */
	private long notifyPushId; // 业务id组合

	ConcurrentHashMap listeners; // 按push id标识的listener, 用于分发相对应的push
	ConcurrentHashMap pushNames; // 按push id标识的业务push 名字, 随注册请求发给服务器

	private String notifyUin; // 业务id对应的uin

	long lastQueryTime; // 上次query时间
	long nextQueryTime; // 下次query时间

	long queryIntervalMs; // 查询间隔
	/**
	 * Seconds; starts at 180 and is replaced by any positive interval from a query reply. Used as
	 * the long retry delay after repeated register failures and after failed query replies.
	 */
	int queryIntervalSec = 180;
	int queryErrorCount = 0; // 查询返回错误统计

	private String connAddr = null; // 上次注册成功时的连接

	long lastRegisterTime = -1; // 上次注册时间
	long registerSuccessTime = -1;

	int retryCount; // 错误重试次数

	private static String queryFuncName = "SvcReqGet";
	private static String respFuncName = "SvcRespPush";
	private static String registerFuncName = "SvcReqRegister2";
	private static String defaultPushCmd = "CliNotifySvc.push";
	static String registerCmd = "CliNotifySvc.register";
	private static String servantName = "NotifySvc";
	static String pushReqCmd = "CliNotifySvc.SvcReqPush";
	static String queryCmd = "CliNotifySvc.get";

	static byte reqTypeNone = 0x0;
	static byte reqTypeOne = 0x1;

	public NotifyPushManager() {
		// First query becomes due 300000 ms (five minutes) after construction.
		this.queryIntervalMs = 300000L;
		this.listeners = new ConcurrentHashMap();
		this.pushNames = new ConcurrentHashMap();
		this.nextQueryTime = System.currentTimeMillis()
				+ this.queryIntervalMs;
	}
	
	/**
	 * Returns the milliseconds until nextQueryTime. If that time has already passed, it moves
	 * nextQueryTime to 10 s ahead, so the result is never below 10000 when overdue: next=1000,
	 * time=1500 gives next=11500 and a delay of 10000. Note that this call changes state.
	 */
	public long getQueryDelay(long time) {
		if (time >= this.nextQueryTime) {
			nextQueryTime = time + 10000;
		}
		return nextQueryTime - time;
	}

	/**
	 * Every id gets the same listener, and names are matched to ids by array index; a missing or
	 * null name leaves that id without one. The uin and appId are overwritten, while ids already
	 * in the mask stay. The register request goes out at once, and send errors are only logged.
	 */
	public synchronized void registerNotify(String uin, long[] pushIds,
			String[] pushNames, IBaseActionListener listener, int appId) {
		this.notifyUin = uin;
		this.appId = appId;
		int i = 0;
		for (long id : pushIds) {
			this.listeners.put(id, listener);
			// Accumulates ids into the mask, e.g. ids 1 and 4 give 5.
			this.notifyPushId = this.notifyPushId | id;
			if(pushNames != null && i < pushNames.length && pushNames[i] != null){
				this.pushNames.put(id, pushNames[i]);
			}
			i++;
		}

		try {
			this.sendRegisterNotify();
		} catch (Exception exception) {
			QLog.w(NotifyPushManager.logTag, 4, "sendNotifyRegister error "
					+ exception, exception);
		}
	}

	/**
	 * Acts only when uin equals the stored notifyUin. Each id is removed from both maps and
	 * toggled out of the mask with XOR (mask 5, id 4 gives 1), and the reduced mask is
	 * re-registered. Returns true even when that send fails.
	 */
	public synchronized boolean unRegisterNotify(String uin, long[] pushIds) {
		QLog.d(NotifyPushManager.logTag, 4,
				"start unRegisterNotifyPush, notifyPushUin is " + this.notifyUin
						+ ",uin is " + uin);
		boolean success = false;
		if (this.notifyUin != null
				&& uin != null && this.notifyUin.equals(uin)) {
			for (long id : pushIds) {
				this.listeners.remove(id);
				this.pushNames.remove(id);
				this.notifyPushId = this.notifyPushId ^ id;
				QLog.d(NotifyPushManager.logTag,
						"unRegisterNotifyPush succ ,notifyPushId is "
								+ this.notifyPushId + ",uin is " + uin);
			}
			try {
				this.sendRegisterNotify();
			} catch (Exception exception) {
				QLog.w(NotifyPushManager.logTag, 4,
						"sendNotifyRegister error " + exception, exception);
			}
			success = true;

			// The register with the reduced mask has already been sent. After notifyUin is
			// cleared, both send methods do nothing until registerNotify sets a uin again.
			if (this.listeners.size() == 0) {
				this.notifyUin = null;
			}
		}else {
			QLog.d(NotifyPushManager.logTag, 4, "unRegisterNotifyPush error ,notifyPushUin is " + this.notifyUin + ",uin is " + uin);
		}
		return success;
	}

	/**
	 * Drops all local subscription state for a matching uin without telling the server.
	 */
	public synchronized void clearNotifyState(String uin) {
		if (this.notifyUin != null
				&& uin != null && this.notifyUin.equals(uin)) {
			this.listeners.clear();
			this.pushNames.clear();
			this.notifyPushId = 0x0;
			this.notifyUin = null;
			QLog.d(logTag, 4, "clear " + uin + " notify state succ.");
		}else{
			QLog.d(NotifyPushManager.logTag, 4, "can not find " + uin + " notify state .now is "+ this.notifyUin);
		}
	}

	/**
	 * Returns without sending when no uin is set. The uin is parsed as a long, so a non-numeric
	 * uin throws NumberFormatException to the caller. The reply goes to
	 * RegisterPushCenter.registerListener, which routes it back to onRegisterResp, with a 30 s
	 * timeout.
	 */
	public void sendRegisterNotify() throws Exception {
		if(this.notifyUin == null || this.notifyUin.length() == 0){
			return;
		}
		UniPacket unipacket = new UniPacket(true);
		unipacket.setServantName(NotifyPushManager.servantName);
		unipacket.setFuncName(NotifyPushManager.registerFuncName);
		NotifyRegisterReq request = new NotifyRegisterReq();

		request.setReqType(NotifyPushManager.reqTypeNone);
		request.setPushIds(this.notifyPushId);
		request.setUin(Long.parseLong(this.notifyUin)); // 业务通知uin
		request.setPushNames(pushNames);

		unipacket.put(registerFuncName, request);
		byte[] wupBuf = unipacket.encode();

		ToServiceMsg svcMsg = new ToServiceMsg("", this.notifyUin,
				NotifyPushManager.registerCmd);
		svcMsg.setAppId(this.appId);
		svcMsg.setRequestSsoSeq(GlobalManager
				.getNextSeq());
		svcMsg.actionListener = RegisterPushCenter.registerListener;
		svcMsg.putWupBuffer(wupBuf);
		svcMsg.setTimeout(30000L);
		GlobalManager.sendSsoMsg(svcMsg);
		// Stamped when the send completes, so checkAndQuery can skip within defaultInterval (30 s)
		// of a register.
		this.lastRegisterTime = System.currentTimeMillis();
		QLog.d(
				NotifyPushManager.logTag,
				4,
				"send " + this.notifyUin + " register notify id "
						+ this.notifyPushId);

		// startQueryThread starts the thread only once, so calling this on every register is
		// harmless.
		RegisterPushCenter.startQueryThread();
	}

	void onRegisterResp(ToServiceMsg reqMsg, FromServiceMsg rspMsg,
			UniPacket unipacket, boolean success) {
		if (success) {
			QLog.d(logTag, 4, "register notify register succ " + rspMsg);
			retryCount = 0;
			// Remembers which connection the server registration belongs to; checkAndQuery
			// re-registers when this no longer matches the current connection.
			connAddr = GlobalManager.nowSocketConnAdd;
			registerSuccessTime = System.currentTimeMillis();
			sendQueryNotify();
			// 分发注册回包中携带的push
			NotifyRegisterResp response = unipacket.getByClass("SvcRespRegister2",
					new NotifyRegisterResp());
			// Pushes carried in the register reply are delivered as String extras under
			// "pushMsgs", not as the byte arrays that dispatchPushMsg builds. A listener's
			// exception is logged and does not stop the remaining entries.
			if (response != null && response.getPushMsgs() != null && response.getPushMsgs().size() > 0) {
				for (Map.Entry entry : (Set<Map.Entry>) response.getPushMsgs().entrySet()) {
					long id = (Long) entry.getKey();
					IBaseActionListener listener = (IBaseActionListener) listeners
							.get(id);
					if (listener != null) {
						try {
							FromServiceMsg serviceMsg = new FromServiceMsg(appId,
									0, String.valueOf(response.uin), rspMsg
											.serviceCmd);
							serviceMsg.resultCode = BaseConstants.CODE_OK;
							serviceMsg.extraData.putString("pushMsgs",
									(String) entry.getValue());
							serviceMsg.extraData.putLong("pushId", id);

							listener.onRecvFromMsg(serviceMsg);
						} catch (Exception e) {
							QLog.w(logTag, 4, e.toString(), e);
						}
					}
				}
			}
		} else {
			// retryCount runs 0, 1, 2 on the first three failures, each retried after 60 s; the
			// fourth failure waits queryIntervalSec and resets the count.
			if (retryCount > 2) {
				QLog.d(logTag, 4, "register push register error, retry count " +
						retryCount + ", set retry at "
						+ RegisterPushCenter.timeFormat.format(queryIntervalSec
								* 1000 + System.currentTimeMillis()));
				setQueryInterval(this.queryIntervalSec * 1000);
				retryCount = 0;
				RegisterPushCenter.scheduleAlarm();
			} else {
				QLog.d(logTag, 4, "register push register error, retry count " +
						retryCount + ",set retry at "
						+ RegisterPushCenter.timeFormat.format(60 * 1000 + System.currentTimeMillis()));
				setQueryInterval(0 * 1000 + 60 * 1000);
				retryCount++;
				RegisterPushCenter.scheduleAlarm();
			}
		}
	}

	/**
	 * Values below 30000 ms (0x7530) are raised to 30000, e.g. 10000 becomes 30000. The new
	 * nextQueryTime is measured from now, not from the last query.
	 */
	void setQueryInterval(int interval) {
		if (interval < 0x7530) {
			QLog.d(NotifyPushManager.logTag, 4, "queryNotifyIntervTime less than " + 30000 + ",change to" + 30000
					+ ".");
			interval = 0x7530;
		}
		this.queryIntervalMs = interval;
		this.nextQueryTime = System.currentTimeMillis() + ((long) interval);
	}

	/**
	 * More than 30 s after the last register: re-register if the last success is over 7 h old
	 * (25200000 ms), query if the connection is unchanged, otherwise re-register. Within 30 s:
	 * skip on the same connection, otherwise re-register. A registerSuccessTime of -1 falls
	 * through to the connection check, and a null connAddr always leads to a register.
	 */
	void checkAndQuery() {
		try {
			long l = System.currentTimeMillis();
			if (l - this.lastRegisterTime > RegisterPushCenter.defaultInterval) {
				if (this.registerSuccessTime != -1L
						&& l - registerSuccessTime > 25200000L) {
					sendRegisterNotify();
				} else if (this.connAddr != null
						&& GlobalManager.nowSocketConnAdd != null
						&& this.connAddr.equals(GlobalManager.nowSocketConnAdd)) {
					sendQueryNotify();
				} else {
					sendRegisterNotify();
				}
			} else if (this.connAddr != null
					&& GlobalManager.nowSocketConnAdd != null
					&& this.connAddr.equals(GlobalManager.nowSocketConnAdd)) {
				QLog.d(logTag, 4, "also send register,skip push query");
			} else {
				this.sendRegisterNotify();
			}
		} catch (Exception e) {
			QLog.w(logTag, 4, e.toString(), e);
		}
		// Runs after errors too, so the next due time is always queryIntervalMs after this poll.
		this.lastQueryTime = System.currentTimeMillis();
		this.nextQueryTime = this.lastQueryTime + this.queryIntervalMs;
	}

	/**
	 * Needs a uin and a positive mask. The reply goes to RegisterPushCenter.queryListener, which
	 * calls onQueryResp.
	 */
	private void sendQueryNotify() {
		if (this.notifyUin != null && this.notifyPushId > 0) {
			UniPacket uniPacket = new UniPacket(true);
			uniPacket.setServantName(NotifyPushManager.servantName);
			uniPacket.setFuncName(NotifyPushManager.queryFuncName);
			NotifyQueryReq qrequest = new NotifyQueryReq();
			qrequest.setPushIds(this.notifyPushId);
			qrequest.setUin(Long.parseLong(notifyUin));
			uniPacket.put(NotifyPushManager.queryFuncName, qrequest);

			ToServiceMsg svcMsg = new ToServiceMsg("", this.notifyUin,
					NotifyPushManager.queryCmd);
			svcMsg.setAppId(this.appId);
			svcMsg.setTimeout(30000L);
			svcMsg.setRequestSsoSeq(GlobalManager
					.getNextSeq());
			svcMsg.actionListener = RegisterPushCenter.queryListener;
			svcMsg.putWupBuffer(uniPacket.encode());
			try {
				GlobalManager.sendSsoMsg(svcMsg);
				QLog.d(
						NotifyPushManager.logTag,
						4,
						"send " + this.notifyUin
								+ " query notify id " + this.notifyPushId);
			} catch (Exception exception) {
				QLog.w(NotifyPushManager.logTag, 4, "query push error "
						+ exception, exception);
			}
		} else {
			QLog.d(NotifyPushManager.logTag, 4, "notifyUin is "
					+ this.notifyUin + ", notifyPushId is " + this.notifyPushId
					+ ". no query");
		}
	}

	void onQueryResp(FromServiceMsg rspMsg, UniPacket unipacket)
			throws Exception {
		NotifyQueryResp response = unipacket.getByClass("SvcRespGet",
				new NotifyQueryResp());
		// Only the first ret=1 in a row for the current uin triggers a re-register. Further ones
		// are only logged until a normal reply resets the count, while a reply for another uin
		// resets it at once.
		if (response.getResult() == 0x1) { // 返回 ret=1 表示该 uin 需要重新调用 SvcReqRegister2 命令注册
			if (notifyUin.equals(rspMsg.getUin())) {
				queryErrorCount++;
				if (queryErrorCount < 2) {
					sendRegisterNotify();
				} else {
					QLog
							.w(
									NotifyPushManager.logTag,
									4,
									"continue receive query notify error resp.");
				}
			} else {
				queryErrorCount = 0;
			}
		} else {
			this.queryErrorCount = 0x0;
			QLog.d(NotifyPushManager.logTag, 4, "recv query push resp, next query time is " + RegisterPushCenter.timeFormat.format(System.currentTimeMillis() + response.getInterval() * 1000));
			int interval = response.getInterval();
			// A zero or negative interval keeps the old schedule; e.g. 120 sets queryIntervalSec
			// to 120 and the next query 120000 ms from now.
			if (interval > 0) {
				this.queryIntervalSec = interval;
				setQueryInterval(interval * 1000);
			}
			RegisterPushCenter.scheduleAlarm();
			// Each push in the reply is forwarded as serialized bytes under its map key id.
			for (Map.Entry entry : (Set<Map.Entry>) response.getPushMsgs().entrySet()) {
				long id = (Long) entry.getKey();
				SvcMsgPush push = (SvcMsgPush) entry.getValue();
				dispatchPushMsg(rspMsg.getResultCode(), rspMsg.getUin(), push
						.toByteArray(), id);
			}
		}
	}

	void onPushMsg(FromServiceMsg rspMsg) {
		// Requires a successful message with more than 5 bytes of buffer; it is decoded as UTF-8
		// and read as SvcReqPush.
		if (rspMsg.isSuccess() && rspMsg.getWupBuffer() != null
				&& rspMsg.getWupBuffer().length > 5) {
			UniPacket unipacket = new UniPacket(true);
			unipacket.setEncodeName("UTF-8");
			try {
				unipacket.decode(rspMsg.getWupBuffer());
				NotifyPushReq push = unipacket.getByClass("SvcReqPush",
						new NotifyPushReq());
				if(push == null){
					QLog.w(NotifyPushManager.logTag, 4, "received null push "+rspMsg);
					return;
				}
				Map pushs = push.getPushMsgs();
				// One acknowledgement per packet is sent before any entry is dispatched, reusing
				// the incoming SSO seq and the push's own cmd.
				sendPushResp(rspMsg.uin, rspMsg.getRequestSsoSeq(), push.cmd);
				for (Map.Entry entry : (Set<Map.Entry>) pushs.entrySet()) {
					long id = (Long) entry.getKey();
					SvcMsgPush svcMsgPush = (SvcMsgPush) entry.getValue();
					QLog.d(logTag, 4, "onReceiveNotifyIdMsg pushId " + id);
					dispatchPushMsg(rspMsg.getResultCode(), rspMsg.getUin(),
							svcMsgPush.toByteArray(), id);
				}
			} catch (Throwable e) {
				QLog.w(NotifyPushManager.logTag, 4, "decodeRegisterPushResp error", e);
			}
		}else{
			QLog.d(NotifyPushManager.logTag, 4, "recv error onRecvPushMsg FromServiceMsg  " + rspMsg);
		}
	}
	
	/**
	 * Sent with no listener and no callback, so nothing handles a reply. An empty or null pushCmd
	 * falls back to CliNotifySvc.push.
	 */
	void sendPushResp(String uin, int seq, String pushCmd) {
		UniPacket uniPacket = new UniPacket(true);
		uniPacket.setServantName(NotifyPushManager.servantName);
		uniPacket.setFuncName(NotifyPushManager.respFuncName);
		NotifyPushResp push = new NotifyPushResp();
		push.setReqType(RegisterPushCenter.flagZero);
		push.setUin(Long.parseLong(uin));
		uniPacket.put(NotifyPushManager.respFuncName, push);
		String cmd = null;
		if(pushCmd == null || pushCmd.length() == 0){
			cmd = NotifyPushManager.defaultPushCmd;
		}else{
			cmd = pushCmd;
		}

		ToServiceMsg svcMsg = new ToServiceMsg("", uin, cmd);
		svcMsg.actionListener = null;
		svcMsg.setNeedCallback(false);
		svcMsg.putWupBuffer(uniPacket.encode());
		svcMsg.setRequestSsoSeq(seq);
		try {
			GlobalManager.sendSsoMsg(svcMsg);
		} catch (Throwable e) {
			QLog.w(NotifyPushManager.logTag, 4, "queryPush error", e);
		}
	}

	/**
	 * Drops messages for any uin other than notifyUin. Otherwise it walks the listener map and
	 * calls each entry whose key equals pushId, wrapping the body with buildPushMsg under the
	 * command baseSdk.Msf.NotifyResp, and logs when no key matched.
	 */
	private void dispatchPushMsg(int result, String uin, byte[] body, long pushId){
		if(this.notifyUin != null && this.notifyUin.equals(uin)){
			boolean found = false;
			for(Map.Entry entry: (Set<Map.Entry>)this.listeners.entrySet()){
				long registerId = (Long)entry.getKey();
				if(registerId == pushId){
					found = true;
					IBaseActionListener notifyListener = (IBaseActionListener) entry.getValue();
					if(notifyListener != null){
						try {
							
							FromServiceMsg msg = RegisterPushCenter.buildPushMsg(this.appId, result, uin, body, pushId,
									"baseSdk.Msf.NotifyResp");
							notifyListener.onRecvFromMsg(msg);
						} catch (Exception e) {
							QLog.w(logTag, 4, e.toString(), e);
						}
					}
				}
			}
			if(!found){
				QLog.w(NotifyPushManager.logTag, 4, "onReceiveNotifyInfo error, cannot find pushId "+pushId);
			}
		}else{
			QLog.w(NotifyPushManager.logTag, 4, "onReceiveNotifyInfo error, notifyUin "+this.notifyUin
					+", uin "+uin);
		}
	}
}
