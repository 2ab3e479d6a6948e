/*
 * Wraps one app id and one default listener into a facade that builds ToServiceMsg requests for
 * login, accounts, verify codes, token changes, config queries and reports, then hands them to
 * AccountKernel, ServiceSender, GlobalManager or LoginHelper. Most outgoing requests pass through
 * beforeSend, which stamps the app id, throws on an empty uin, and fills any unset listener and
 * timeouts from this helper. Local lookups do not contact a server and instead return a
 * FromServiceMsg built by Utils.constructResponse. Instances come only from getBaseServiceHelper,
 * since the constructor is private.
 */
package com.tencent.qphone.base.util;

import KQQConfig.PortraitRestoreTask;
import KQQConfig.SignatureReq;

import Security.SecurityInfo;

import android.os.RemoteException;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.HexUtil;
import com.tencent.qphone.base.kernel.AccountCenter;
import com.tencent.qphone.base.kernel.AccountKernel;
import com.tencent.qphone.base.kernel.GlobalManager;
import com.tencent.qphone.base.kernel.ServiceSender;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BaseServiceHelper {
	/**
	 * Default reply timeout, copied by beforeSend into any message whose timeout is still -1.
	 */
	protected long timeout = 30000L;
	/**
	 * Default send timeout; -1 means none, so beforeSend then leaves a message's own send timeout
	 * untouched.
	 */
	protected long sendTimeout = -1L;

	public static final String tag = "BaseServiceHelper";
	int appid;
	BaseActionListener callbacker;

	private BaseServiceHelper(int appId, BaseActionListener callbacker) {
		appid = appId;
		this.callbacker = callbacker;
	}

	public static BaseServiceHelper getBaseServiceHelper(int appId,
			BaseActionListener callbacker) {
		return new BaseServiceHelper(appId, callbacker);
	}

	public void checkUpgrade() throws Exception {
		checkUpgrade(0);
	}

	public void checkUpgrade(int lastCheckTime) throws Exception {
		// A non-empty placeholder uin is needed here because beforeSend throws on an empty one.
		ToServiceMsg msg = new ToServiceMsg("", "0",
				"ConfigService.ClientReq");

		UniPacket upTransferPacket = new UniPacket(true);
		// The packet's request id and the SSO sequence that sendMsg sets later are two separate
		// values, each drawn from getNextSeq.
		upTransferPacket.setRequestId(GlobalManager.getNextSeq());
		upTransferPacket
				.setServantName("KQQ.ConfigService.ConfigServantObj");
		upTransferPacket.setFuncName("ClientReq");
		upTransferPacket.put("iCmdType", 1);

		PortraitRestoreTask req = new PortraitRestoreTask();
		req.type = 1;
		req.checkTime = lastCheckTime;
		// Collects the uin of every stored account, and pairs them with GlobalManager's app id
		// rather than this helper's appid field.
		List users = AccountKernel.getAccountList();
		ArrayList uins = new ArrayList();
		for (Iterator it = users.iterator(); it.hasNext();) {
			SimpleAccount user = (SimpleAccount) it.next();
			uins.add(user.getUin());
		}
		req.uins = uins;
		req.flag = false;
		ArrayList appids = new ArrayList();
		appids.add(Integer
				.valueOf(GlobalManager.getAppid()));
		req.appids = appids;
		upTransferPacket.put("SDKUpgradeReq", req);
		msg.putWupBuffer(upTransferPacket.encode());
		beforeSend(msg);
		// Wrapping happens after beforeSend, so the wrapped listener is the helper's default when
		// the message had none; the second beforeSend inside sendMsg keeps the wrapper because it
		// only fills unset fields.
		msg.actionListener = new UpgradeCheckListener(msg.actionListener);
		sendMsg(msg);
	}

	public int sendSignatureReq(int lcid, String[] signef) throws Exception {
		ToServiceMsg msg = new ToServiceMsg("", "0",
				"PhSigLcId.Check");
		msg.actionListener = callbacker;
		SignatureReq req = new SignatureReq();
		req.signatures = new ArrayList();
		for (int i = 0; i < signef.length; i++) {
			req.signatures.add(signef[i]);
		}

		// When the account list is null, req.uins stays unset rather than empty.
		ArrayList usersList = AccountKernel.getAccountList();
		if (usersList != null) {
			req.uins = new ArrayList();
			Iterator it = usersList.iterator();
			while (it.hasNext()) {
				SimpleAccount user = (SimpleAccount) it.next();
				req.uins.add(user.getUin());
			}
		}
		req.base = 1;
		req.lcid = lcid;

		UniPacket upTransferPacket = new UniPacket(true);
		upTransferPacket.setServantName("t");
		upTransferPacket.setFuncName("t");
		upTransferPacket.put("req", req);
		byte[] wupBuffer = upTransferPacket.encode();
		QLog.d("BaseServiceHelper", "sendSignatureReq "
				+ HexUtil.bytes2HexStr(wupBuffer));
		msg.putWupBuffer(wupBuffer);
		beforeSend(msg);
		return sendMsg(msg);
	}

	public int sendBusinessVerifyCode(String cmdName, String uin, String code,
			String sig, int svrSeqNo, int id, int seq) throws Exception {
		ToServiceMsg msg = new ToServiceMsg("", uin, cmdName);
		// beforeSend only supplies the listener and timeout; this msg is never sent itself, and
		// ServiceSender builds its own request from the arguments.
		beforeSend(msg);
		return ServiceSender.sendVerifyCode(cmdName, uin, appid, seq, id, code,
				sig, svrSeqNo, msg.getTimeout(), msg.actionListener);
	}

	public void cancelBusinessVerifyCode(String uin, int seq) throws Exception {
		// The uin is ignored; cancellation is keyed by seq alone.
		ServiceSender.cancelVerifyCode(seq);
	}

	public int refreshBusinessVerifyPicBuffer(String cmdName, String uin,
			String sig, int svrSeqNo, int id, int seq) throws Exception {
		ToServiceMsg msg = new ToServiceMsg("", uin, cmdName);
		beforeSend(msg);
		return ServiceSender.refreshVerifyPicBuffer(cmdName, uin, appid, seq,
				id, svrSeqNo, msg.getTimeout(), msg.actionListener);
	}

	public void login(String uin, byte[] passwordMD5) throws Exception {
		login(uin, passwordMD5, false);
	}

	public int login(String uin, byte[] passwordMD5, boolean isMainUser)
			throws Exception {
		return login(uin, passwordMD5, isMainUser, false);
	}

	public int login(String uin, byte[] passwordMD5, boolean isMainUser,
			boolean isSync) throws Exception {
		// The overload chain defaults to a non-main user, isSync false, and business type 16; the
		// void overload discards the returned value.
		return login(uin, passwordMD5, isMainUser, isSync, 16);
	}

	public int login(String uin, byte[] passwordMD5, boolean isMainUser,
			boolean isSync, int businessType) throws Exception {
		// A null or empty password hash throws before any account state changes.
		if ((passwordMD5 == null) || (passwordMD5.length == 0)) {
			throw new RuntimeException("login password is empty");
		}
		ToServiceMsg req = new ToServiceMsg("", uin, "login.auth");
		req.setRequestSsoSeq(GlobalManager.getNextSeq());
		beforeSend(req);
		// Only a main-user login records this uin as current; any other login sets the current uin
		// to an empty string.
		AccountKernel.setCurrentUin(isMainUser ? uin : "");
		return AccountKernel.login(req, passwordMD5, isSync, businessType, 0,
				false, new byte[0]);
	}

	public void setSimpleUser(SimpleAccount user) throws Exception {
		AccountKernel.addSimpleUser(user);
	}

	public SimpleAccount getMainUser() throws Exception {
		return AccountKernel.getMainUser();
	}

	public void setMainUser(String uin) throws Exception {
		AccountKernel.setMainUser(uin);
	}

	public void clearMainUser() throws Exception {
		AccountKernel.clearMainUser();
	}

	public FromServiceMsg isUserLogined(String uin) {
		boolean isLogined = false;
		SimpleAccount simplUser = AccountKernel.getSimpleUser(uin);
		// An unknown uin and a known but logged-out one both give status 2001; a logged-in account
		// gives 1000, with the same number as payload.
		if ((simplUser != null) && (simplUser.isLogined())) {
			isLogined = true;
		}
		return isLogined ? Utils.constructResponse(uin, "login.getStatus",
				appid, 1000, 0, "", Integer.valueOf(1000), 0) : Utils
				.constructResponse(uin, "login.getStatus", appid, 2001, 0, "",
						Integer.valueOf(2001), 0);
	}

	public FromServiceMsg getUserList() throws RemoteException {
		ArrayList list = AccountKernel.getAccountList();
		return Utils.constructResponse("0", "baseSdk.auth.getAllSimpleUser",
				appid, 1000, 0, "", list, 0);
	}

	public FromServiceMsg getSimpleUser(String uin) throws RemoteException {
		SimpleAccount simpleUser = AccountKernel.getSimpleUser(uin);
		return Utils.constructResponse(uin, "baseSdk.auth.getSimpleUser", appid,
				1000, 0, "", simpleUser, 0);
	}

	public FromServiceMsg getSID(String uin) {
		SimpleAccount user = AccountKernel.getSimpleUser(uin);
		// An unknown uin still yields status 1000, only with a null sid payload.
		if (user != null) {
			return Utils.constructResponse(uin, "login.getSid", appid, 1000, 0,
					"", user.getSid(), 0);
		}
		return Utils.constructResponse(uin, "login.getSid", appid, 1000, 0, "",
				null, 0);
	}

	public FromServiceMsg removeUser(String uin) throws Exception {
		AccountKernel.removeUser(uin);
		return Utils.constructResponse(uin, "baseSdk.auth.remove", appid, 1000,
				0, "", null, 0);
	}

	public void sendLoginVerifyCode(String uin, String code) throws Exception {
		ToServiceMsg req = new ToServiceMsg("", uin, "login.auth");
		req.getExtraData().putString("verifyCode", code);
		beforeSend(req);
		LoginHelper.sendLoginVerifyCode(req);
	}

	public FromServiceMsg cancelLoginVerifyCode(String uin) throws Exception {
		// Builds a local 1000 reply; nothing is sent.
		return Utils.constructResponse(uin, "login.auth", appid, 1000, 0, "",
				null, 0);
	}

	public void refreshLoginVerifyCode(String uin) throws Exception {
		ToServiceMsg req = new ToServiceMsg("", uin, "login.auth");
		beforeSend(req);
		LoginHelper.referLoginVerifyCode(req);
	}

	public byte[] getHA3(String uin) {
		return AccountKernel.getHA3(uin);
	}

	public int sendMsg(ToServiceMsg msg) throws Exception {
		beforeSend(msg);
		// The name MAIN_SERVICE is replaced by an empty service name before sending.
		if (msg.serviceName.equals("MAIN_SERVICE")) {
			msg.serviceName = "";
		}
		// A fresh SSO sequence replaces any sequence set earlier on msg, so each send gets its own
		// number.
		msg.setRequestSsoSeq(GlobalManager.getNextSeq());
		return GlobalManager.sendSsoMsg(msg);
	}

	public FromServiceMsg sendSyncToServiceMsg(ToServiceMsg msg)
			throws Exception {
		beforeSend(msg);
		// Same preparation as sendMsg, but the reply is returned directly by
		// ServiceSender.sendSyncMsg.
		if (msg.serviceName.equals("MAIN_SERVICE")) {
			msg.serviceName = "";
		}
		msg.setRequestSsoSeq(GlobalManager.getNextSeq());
		return ServiceSender.sendSyncMsg(msg);
	}

	public void changeUin(String uin, int timeout) throws Exception {
		HashMap req = new HashMap();
		SecurityInfo security = new SecurityInfo();
		security.type = 1;
		security.data = new byte[0];
		req.put("RequestNameExchangeUin", security);
		// No beforeSend here: the encoded request goes straight to ServiceSender with the given
		// timeout and the default listener, and a null buffer is reported to that listener as a
		// local 1007 reply instead of throwing.
		byte[] wupBuffer = AccountKernel.encodeRequest(uin, 13, req);
		if (wupBuffer != null) {
			ServiceSender.sendRequest(GlobalManager.getNextSeq(), appid, (byte) 0,
					uin, "login.chguin", wupBuffer, timeout, callbacker);
		} else {
			FromServiceMsg fMsg = Utils.constructResponse(uin, "login.auth",
					appid, 1007, 0, "组装凭据包错误", null, 0);
			callbacker.onRecvFromMsg(fMsg);
		}
	}

	public int changeUinAndLogin(String uin, byte[] passwordMD5, int timeout,
			boolean needSyncSimpleUser, int businessId) throws Exception {
		if ((passwordMD5 == null) || (passwordMD5.length == 0)) {
			throw new RuntimeException("login password is empty");
		}
		ToServiceMsg req = new ToServiceMsg("", uin, "login.chguin");
		// The timeout is set before beforeSend, so the helper default does not replace it.
		req.extraData.putInt("__buFlag", 16);
		req.extraData.putInt("__businessType", businessId);
		req.setTimeout(timeout);
		beforeSend(req);
		return AccountKernel.changeUinAndLogin(uin, passwordMD5,
				needSyncSimpleUser, req);
	}

	public void changeTokenAfterLogin(String uin, int headCmdId, HashMap req,
			int timeout) throws Exception {
		// Defaults the command name to login.chgTok.
		changeTokenAfterLogin(uin, "login.chgTok", headCmdId, req, timeout);
	}

	public void changeTokenAfterLogin(String uin, String cmdName, int headCmdId,
			HashMap req, int timeout) throws Exception {
		// Same encode-or-1007 path as changeUin, with the caller's command name used both for
		// sending and in the error reply.
		byte[] wupBuffer = AccountKernel.encodeRequest(uin, headCmdId, req);
		if (wupBuffer != null) {
			ServiceSender.sendRequest(GlobalManager.getNextSeq(), appid, (byte) 0,
					uin, cmdName, wupBuffer, timeout, callbacker);
		} else {
			FromServiceMsg fMsg = Utils.constructResponse(uin, cmdName, appid,
					1007, 0, "组装凭据包错误", null, 0);
			callbacker.onRecvFromMsg(fMsg);
		}
	}

	public static String getUinMapping(String user) {
		return AccountCenter.getUinMapping(user);
	}

	public int report(byte priority, String content) throws Exception {
		ToServiceMsg msg = new ToServiceMsg("", "0",
				"ConfigService.ClientReq");
		msg.setRequestSsoSeq(GlobalManager.getNextSeq());
		beforeSend(msg);
		return GlobalManager.report(priority, content, msg);
	}

	public int reportStatEvent(String event) {
		return GlobalManager.reportStatEvent(event);
	}

	public int reportStat(String event) throws Exception {
		return reportStat(event, "");
	}

	public int reportStat(String event, String groupId) throws Exception {
		ToServiceMsg msg = new ToServiceMsg("", "0", "CliLogSvc.UploadReq");
		msg.setRequestSsoSeq(GlobalManager.getNextSeq());
		beforeSend(msg);
		// Set after beforeSend, which never touches this flag, so no callback is requested for
		// this upload.
		msg.setNeedCallback(false);
		return GlobalManager.reportStat(event, groupId, msg);
	}

	public int refetchSid(String uin, int timeout) throws Exception {
		int sequence = -1;
		// When the uin is not logged in, the default listener gets a 2001 reply and -1 is
		// returned; otherwise the sequence from AccountKernel.refetchSid is returned.
		if (!AccountKernel.isLogined(uin)) {
			FromServiceMsg fMsg = Utils.constructResponse(uin, "login.getSid",
					appid, 2001, 0, "未登录", null, 0);
			callbacker.onRecvFromMsg(fMsg);
		} else {
			ToServiceMsg msg = new ToServiceMsg("", uin, (byte) 0,
					"login.getSid");
			beforeSend(msg);
			sequence = AccountKernel.refetchSid(uin, msg);
		}
		return sequence;
	}

	public int referUploadServiceList(int latestCheckTime) throws Exception {
		ToServiceMsg msg = new ToServiceMsg("", "0",
				"ConfigService.GetPictureServerReq");
		msg.setRequestSsoSeq(GlobalManager.getNextSeq());
		beforeSend(msg);
		return GlobalManager.referUploadServiceList(latestCheckTime, msg);
	}

	public int getServerTime(String uin) throws Exception {
		ToServiceMsg msg = new ToServiceMsg("", uin, "login.time");
		msg.setRequestSsoSeq(GlobalManager.getNextSeq());
		beforeSend(msg);
		return GlobalManager.getServerTime(msg);
	}

	public static void setCmdFrequency(String cmdName, long duration,
			int frequncy, long timeLimit) {
		GlobalManager.setCmdFrequency(cmdName, duration, frequncy, timeLimit);
	}

	protected void beforeSend(ToServiceMsg msg) {
		// Throws for a null or empty uin, which is why the account-free requests above use "0".
		if ((msg.getUin() == null) || (msg.getUin().length() == 0)) {
			throw new RuntimeException("uin is empty");
		}
		msg.setAppId(appid);
		// Only unset values are filled (a null listener, -1 timeouts), so calling beforeSend twice
		// on one message changes nothing the second time.
		if (msg.actionListener == null) {
			msg.actionListener = callbacker;
		}
		if (msg.getTimeout() == -1L) {
			msg.setTimeout(timeout);
		}
		// With the helper's sendTimeout at -1, a message whose send timeout is -1 keeps -1.
		if ((msg.getSendTimeout() == -1L) && (sendTimeout != -1L))
			msg.setSendTimeout(sendTimeout);
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long value) {
		timeout = value;
	}

	public long getSendTimeout() {
		return sendTimeout;
	}

	public void setSendTimeout(long value) {
		sendTimeout = value;
	}
}
