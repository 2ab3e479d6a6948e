package com.tencent.msfqq2011.im;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.bean.SigInfo;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.AccountDataInfo;
import com.tencent.msfqq2011.im.data.cache.CacheLayerInterface;
import com.tencent.msfqq2011.im.data.cache.corecache.RuntimeAccountInfo;
import com.tencent.msfqq2011.im.data.cache.uicache.UICacheManager;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.logic.FlowControllerCenter;
import com.tencent.msfqq2011.im.logic.NonFlowController;
import com.tencent.msfqq2011.im.data.db.struct.RecentUser;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.util.QLog;
import java.util.List;
import com.tencent.msfqq2011.im.logic.LogicLayerInterface;
import com.tencent.msfqq2011.im.service.ServiceCenter;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.msfqq2011.msf.MsfEngine;
import com.tencent.msfqq2011.msf.MsfNotice;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.httputils.HttpCommunicator;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qphone.base.util.PushHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * QQ 客户端核心, 按账户把请求转发给对应的流程控制器. <br>
 * 
 */
public class MsfQQ {
	/**
	 * Freshness window for the synced friend list, in milliseconds: 7 × 24 × 3600 × 1000 =
	 * 604800000, i.e. seven days.
	 */
	public static final long LIST_INTERVAL = 604800000;
	/**
	 * Open database handles keyed by account. Entries are added by ensureDBData and dropped by
	 * releaseDBData or deleteDb.
	 */
	private HashMap dbDataMap = new HashMap();
	MsfEngine msfEngine;
	ServiceCenter serviceCenter;
	FlowAccountManager flowAccountManager;
	CacheAccountManager cacheAccountManager;
	/**
	 * Field initializers run before the constructor body, so this relay and the three layer
	 * adapters below already exist when they are handed to the engine and managers.
	 */
	MsfNotice noticeListener = new NoticeRelay(this);// 接收MSF层的通知
	CoreNotice notice;// 向上层转发通知
	// 客户端缓存处理部分
	private CacheLayerInterface cacheLayer = new CacheLayerAdapter(this);
	// qq相关逻辑处理部分
	private LogicLayerInterface logicLayer = new SaveProgressTask(this);
	// qq相关服务处理部分
	private ServiceLayerInterface serviceLayer = new LandscapeIdleHandler(this);

	private QQAppProxy appProxy;

	private HttpCommunicator httpCommunicator;

	/**
	 * 客户端实例初始化.
	 */
	public MsfQQ(QQAppProxy appProxy, CoreNotice notice) {
		this.appProxy = appProxy;
		this.notice = notice;
		// Whatever 2 and 20 configure inside HttpCommunicator, this worker starts at construction
		// and is exposed through getHttpCommunicator.
		this.httpCommunicator = new HttpCommunicator(appProxy.getContext(), 2, 20);
		httpCommunicator.start();
		this.serviceCenter = new ServiceCenter(appProxy, this.serviceLayer);
		// the managers come before the engine: it registers the state observer, whose network
		// changes (the kernel's init thread reports the first at once) go to them
		this.flowAccountManager = new FlowAccountManager(appProxy,
				this.logicLayer);
		this.cacheAccountManager = new CacheAccountManager(this.cacheLayer);
		this.msfEngine = new MsfEngine(appProxy, this.noticeListener);
	}

	void sendServiceMsg(ToServiceMsg msg) {
		this.msfEngine.sendMessage(msg);
	}

	/**
	 * 检查QQ号码是否合法.
	 * 
	 * @param account
	 */
	public static boolean isValidateQQAccount(String account) {
		// Only rejects null and empty strings; the content of the account is not checked.
		return account != null && account.length() > 0;
	}

	/**
	 * 确保该帐号对应的db文件已打开.
	 * 
	 * @param account
	 */
	private void ensureDBData(String account) {
		DBData data = (DBData) dbDataMap.get(account);
		if (data == null || !data.isOpened()) {
			data = new DBData();
			data.openAccount(account);
			dbDataMap.put(account, data);
		}
	}

	/**
	 * 获取该帐号对应的db数据.
	 * 
	 * @param account
	 */
	public final DBData getDBData(String account) {
		DBData data = (DBData) dbDataMap.get(account);
		if (data == null) {
			data = new DBData();
		}
		return data;
	}

	/**
	 * 获取上下文环境.
	 */
	public Context getContext() {
		return this.appProxy.getContext();
	}

	/**
	 * 持久化本地QQ参数.
	 * 
	 * @param param
	 */
	public void saveLoginParam2(LoginParam param) {
		synchronized (PARAM_LOCK) {
			new MsfQQSharedPre(param.uin).saveLoginParam(param);
			RuntimeAccountInfo accountInfo = getRuntimeAccountInfo(param.uin);
			if (accountInfo != null) {
				accountInfo.setLoginParam(param);
			}
		}
	}

	/** Held over each read, change and save of the stored parameters, so a save in between isn't lost. */
	public static final Object PARAM_LOCK = new Object();

	/**
	 * 分发sig消息到对应账户.
	 * 
	 * @param msg
	 */
	public void dispatchToAccount(FromServiceMsg msg) {
		AccountDataInfo accountInfo = this.cacheAccountManager
				.getAccountInfo(msg.uin);
		if (accountInfo != null) {
			accountInfo.updateSigInfo(msg);
		}
	}


	// ---- accounts ------------------------------------------------------------------------------

	/** The account most recently logged in (the one the UI shows). */
	private volatile String currentAccount;

	private FlowControllerCenter center(String account) {
		return account == null ? null : this.flowAccountManager.getCenter(account);
	}

	private NonFlowController nonFlow(String account) {
		FlowControllerCenter center = center(account);
		return center == null ? null : center.nonFlowController;
	}

	/**
	 * The account logged in on the framework (BaseServiceHelper login succeeded): its database,
	 * caches and controllers start and its status is registered; the answer to the push
	 * registration starts the friend list flow (LoginController.saveLoginInfo).
	 */
	public void login(LoginParam param) {
		if (param == null || !isValidateQQAccount(param.uin)) {
			return;
		}
		String account = param.uin;
		this.currentAccount = account;
		saveLoginParam2(param);
		// the account logged in already: a changed setting (the settings save theirs this way) is
		// kept as saved, the login flow is not run again (its work writes the settings it read back)
		if (center(account) != null) {
			return;
		}
		onAccountLoggedIn(account, param);
		startService(account);
	}

	/** login with the parameters stored for the account. */
	public void loginWithParam(String account, LoginParam param) {
		LoginParam p = param != null ? param : getLoginParam2(account);
		if (p != null && !isValidateQQAccount(p.uin)) {
			p.uin = account;
		}
		login(p);
	}

	/**
	 * Logs the account out: offline on the server, out of the caches and controllers. quickEmpty
	 * 1 also drops it from the framework; changeAccount 1 keeps the UI for another account.
	 */
	public void logout(BaseActionListener observer, String account, int quickEmpty, int changeAccount) {
		if (!isValidateQQAccount(account)) {
			return;
		}
		setAccountOnline(account, true, changeAccount != 0);
		if (quickEmpty != 0) {
			try {
				getServiceHelper().removeUser(account);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (account.equals(this.currentAccount)) {
			this.currentAccount = null;
		}
	}

	public boolean isLoggedIn(String account) {
		return isValidateQQAccount(account) && getServiceHelper().isUserLogined(account).getResultCode() == BaseConstants.CODE_OK;
	}

	/** Logged in and not registered offline. */
	public boolean isOnline(String account) {
		long status = getLoginStatus(account);
		return isLoggedIn(account) && status != 21 && status != 20;
	}

	/** The status the account registered: 11 online, 31 away, 41 invisible, 21 offline. */
	public long getLoginStatus(String account) {
		long status = getAccountValue(account);
		if (status <= 0) {
			// the status the running account's last registration answered
			RuntimeAccountInfo info = getRuntimeAccountInfo(account);
			status = info == null ? 0 : info.getLoginStatus();
		}
		if (status <= 0) {
			LoginParam param = getLoginParam2(account);
			status = param == null ? 21 : param.loginStatus;
		}
		return status;
	}

	/** Registers the account's status again (after the connection came back, say). */
	public void connect(String account) {
		startService(account);
	}

	public void openAccount(String account) {
		ensureDBData(account);
	}

	public void closeAccount(String account) {
		releaseDBData(account);
	}

	/** Forgets the account: the framework's copy and the stored login parameters. */
	public void removeAccount(String account) {
		try {
			getServiceHelper().removeUser(account);
		} catch (Exception e) {
			e.printStackTrace();
		}
		clearLoginParam(account);
	}

	public LoginParam getLoginParam(String account) {
		return getLoginParam2(account);
	}

	/** The framework's view of the account (uin, nick, sid); null when unknown. */
	public SimpleAccount getAccount(String account) {
		try {
			FromServiceMsg msg = getServiceHelper().getSimpleUser(account);
			Object user = msg == null ? null : msg.getAttribute(msg.getServiceCmd());
			if (user instanceof SimpleAccount) {
				return (SimpleAccount) user;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getSimpleAccount(account);
	}

	public SimpleAccount getSession(String account) {
		return getAccount(account);
	}

	public RuntimeAccountInfo getAccountCore(String account) {
		return getRuntimeAccountInfo(account);
	}

	public RuntimeAccountInfo getAccountInfo(String account) {
		return getRuntimeAccountInfo(account);
	}

	public UICacheManager getCacheManager(String account) {
		return getUICacheManager(account);
	}

	public DBData getDataManager(String account) {
		return getDBData(account);
	}

	public DBData getMessageDb(String account) {
		return getDBData(account);
	}

	public DBData getMessageStore(String account) {
		return getDBData(account);
	}

	/** The keys of the current account's file transfers (signature, session key). */
	public SigInfo getSessionInfo(String peerUin) {
		SigInfo info = getSigInfo(this.currentAccount);
		return info != null ? info : new SigInfo();
	}

	public BaseServiceHelper getService() {
		return getServiceHelper();
	}

	public BaseServiceHelper getServiceProxy() {
		return getServiceHelper();
	}

	/** Reports go through the framework (BaseServiceHelper.report). */
	public BaseServiceHelper getReporter() {
		return getServiceHelper();
	}

	/** The online status of the current account is registered again. */
	public void reportOnlineStatus(String sessionKey) {
		NonFlowController c = nonFlow(this.currentAccount);
		if (c != null) {
			c.refreshStatus(null, this.currentAccount);
		}
	}

	/** Daily use and similar reports (CliLogSvc.UploadReq). */
	public void report(BaseActionListener observer, String account, String tag, String msg) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.uploadClientLog(observer, account, tag, msg);
		}
	}

	/** Notification (not quiet) and sound settings of the account. */
	public void setNotifyAndSound(String account, boolean notify, boolean sound) {
		synchronized (PARAM_LOCK) {
			LoginParam param = getLoginParam2(account);
			if (param != null) {
				param.selfQuietHint = !notify;
				param.selfBeepInMusic = sound;
				saveLoginParam2(param);
			}
		}
	}

	/** A batch of database writes of the account begins: its database is opened. */
	public void beginBatchUpdate(String account) {
		ensureDBData(account);
	}

	/** The batch ended; the database stays open for the account. */
	public void endBatchUpdate(String account) {
		QLog.d("MsfQQ", "batch update of " + account + " done");
	}

	// ---- friends --------------------------------------------------------------------------------

	public void addFriend(BaseActionListener observer, String account, String uin, String message, int sourceId) {
		FlowControllerCenter center = center(account);
		if (center != null) {
			center.simpleFlowController.addFriendOnline(observer, account, uin, sourceId, true, (byte) 0, message);
		}
	}

	/** Adds a friend (source id, message to the friend) and fetches its profile after. */
	public void setMemberRole(BaseActionListener observer, String account, String uin, int sourceId, boolean auth, byte fromUser, String message) {
		FlowControllerCenter center = center(account);
		if (center != null) {
			center.simpleFlowController.addFriendOnline(observer, account, uin, sourceId, auth, fromUser, message);
		}
	}

	/** Answers a friend request: allow flag 0 accepts, the message goes to the asker. */
	public void sendReply(BaseActionListener observer, String account, String uin, int allowFlag, String message) {
		FlowControllerCenter center = center(account);
		if (center != null) {
			center.simpleFlowController.answerAddFriend(observer, account, uin, allowFlag, message);
		}
	}

	public void queryAddFriendPermission(BaseActionListener observer, String account, String uin) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.queryAddFriendPermission(observer, account, uin);
		}
	}

	public void removeFriend(BaseActionListener observer, String account, String uin) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.removeFriend(observer, account, uin);
		}
	}

	/** The uin goes to the black list (off the friend list when it is a friend). */
	public void addToBlackList(BaseActionListener observer, String account, String uin, String name, int face) {
		DBData data = getDBData(account);
		boolean friend = data != null && data.getFriendByUin(uin) != null;
		if (data != null) {
			data.saveCommonUsed(uin, name, face);
		}
		NonFlowController c = nonFlow(account);
		if (c != null && friend) {
			c.deleteFriend(observer, account, uin, (byte) 2, 1);
		}
		if (c != null) {
			c.addToBlackList(friend ? null : observer, account, uin);
		}
	}

	public void removeFromBlackList(BaseActionListener observer, String account, String uin) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.removeFromBlackList(observer, account, uin);
		}
	}

	/**
	 * The own status (target = the account: 11 online, 31 away, 41 invisible, 21 offline), or,
	 * for another uin, that friend is deleted (value 1 puts it on the black list).
	 */
	public void setStatus(BaseActionListener observer, String account, String target, byte type, int value) {
		NonFlowController c = nonFlow(account);
		if (c == null) {
			return;
		}
		if (target == null || target.equals(account)) {
			c.setStatus(observer, account, value);
		} else {
			c.deleteFriend(observer, account, target, type, value);
		}
	}

	public void moveFriendsToGroups(BaseActionListener observer, String account, String[] uins, int[] groupIds) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.moveFriendsToGroups(observer, account, uins, groupIds);
		}
	}

	/** The message masks of several troops (the group message settings). */
	public void fetchBatchInfo(BaseActionListener observer, String account, String[] uins, int[] masks) {
		fetchBatchInfoEx(observer, account, uins, masks, null);
	}

	/** Troop message filters of several troops (codes, filter ops, old ops). */
	public void fetchBatchInfoEx(BaseActionListener observer, String account, String[] troopCodes, int[] ops, int[] oldOps) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.setGroupFilters(observer, account, troopCodes, ops, oldOps == null ? new int[troopCodes.length] : oldOps);
		}
	}

	public void createGroup(BaseActionListener observer, String account, String name, int sortId) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.createGroup(observer, account, name, sortId);
		}
	}

	public void setRemark(BaseActionListener observer, String account, String uin, String remark) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.setRemark(observer, account, uin, remark);
		}
	}

	/** Renames a friend (the remark the account gives it). */
	public void setFriendRemark(String uin, String name, String account) {
		setRemark(null, account, uin, name);
	}

	public void setSignature(BaseActionListener observer, String account, String text) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.setSignature(observer, account, text);
		}
	}

	public void searchFriend(BaseActionListener observer, String account, String uin) {
		fetchSimpleInfo(observer, account, uin, true, "getinfo_addfriend");
	}

	public void requestUserInfo(BaseActionListener observer, String account, String uin, boolean refresh, String flag) {
		fetchSimpleInfo(observer, account, uin, refresh, flag);
	}

	public void fetchSimpleInfo(BaseActionListener observer, String account, String uin, boolean refresh, String flag) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.requestSimpleInfo(observer, account, uin, refresh, flag);
		}
	}

	public void fetchFriendDetail(BaseActionListener observer, String account, boolean refresh, String uin, short[] fields, String flowType) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.requestFriendDetail(observer, account, refresh, uin, fields);
		}
	}

	public void fetchFriendInfo(BaseActionListener observer, String account, String uin, boolean refresh) {
		fetchFriendDetail(observer, account, refresh, uin, null, "");
	}

	public void fetchFriendStatus(BaseActionListener observer, String account, boolean refresh, String uin) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.requestFullInfo(observer, account, uin, refresh);
		}
	}

	public void getAvatarUrl(BaseActionListener observer, String account, byte[] userType, byte[] imageType, byte[] systemAvatar, byte[] headType, short[] headIds, ArrayList uins, String troopUin, String fromType) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.getAvatarUrl(observer, account, userType, imageType, systemAvatar, headType, headIds, uins, troopUin, fromType);
		}
	}

	/** The account's own card: its nick and signature, which the UI cache keeps as its near-by item. */
	public void fetchCard(BaseActionListener observer, String account) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.requestCard(observer, account);
		}
	}

	/** The account's own face. */
	public void setAvatar(BaseActionListener observer, String account, String uin, byte[] face) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.setFace(observer, account, face);
		}
	}

	// ---- recent list and the local data -------------------------------------------------------------

	public void clearRecentItems(BaseActionListener observer, String account, boolean alsoCache) {
		DBData data = getDBData(account);
		List users = data == null ? null : data.getRecentUsers();
		if (users != null) {
			for (Object o : users) {
				RecentUser u = (RecentUser) o;
				data.deleteMessages(u.uin, u.type);
			}
		}
		UICacheManager cache = getUICacheManager(account);
		if (alsoCache && cache != null) {
			cache.clearRecentCache();
		}
	}

	/** Takes the conversation with the uin off the current account's recent list. */
	public void removeRecentItem(String uin) {
		DBData data = getDBData(this.currentAccount);
		if (data != null) {
			data.removeNearbyItem(uin);
		}
		UICacheManager cache = getUICacheManager(this.currentAccount);
		if (cache != null) {
			cache.removeRecentItem(uin);
		}
	}

	/** The messages kept of the conversation with the uin go. */
	public void deleteFriendMessages(BaseActionListener observer, String account, String uin) {
		DBData data = getDBData(account);
		if (data != null) {
			data.deleteMessages(uin, 0);
		}
	}

	/** The recent contacts of the server. */
	public void loadRecentMessages(BaseActionListener observer, String account, boolean refresh) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.requestRecentList(observer, account);
		}
	}

	/** The friend list and the troop list come again from the server. */
	public void reloadCache(BaseActionListener observer, String account) {
		FlowControllerCenter center = center(account);
		if (center != null) {
			center.loginController.requestFriendList(observer, account, true);
			center.loginController.requestTroopList(account);
		}
	}

	// ---- troops ---------------------------------------------------------------------------------

	public void requestTroopMembers(BaseActionListener observer, String account, String troopUin, String troopCode) {
		FlowControllerCenter center = center(account);
		if (center != null) {
			String code = troopCode != null ? troopCode : center.nonFlowController.troopCodeOf(account, troopUin);
			center.simpleFlowController.getTroopMemberList(observer, account, true, troopUin, code, System.currentTimeMillis());
		}
	}

	/** Whether the uin is in the troop is answered by the troop's member list, fetched again. */
	public void checkTroopMember(BaseActionListener observer, String account, String troopUin, String memberUin) {
		requestTroopMembers(observer, account, troopUin, null);
	}

	public void requestTroopInfo(BaseActionListener observer, String account, String troopUin, boolean refresh) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.requestTroopInfo(observer, account, troopUin, refresh);
		}
	}

	public void refreshTroop(BaseActionListener observer, String account, String troopUin, boolean refresh) {
		requestTroopInfo(observer, account, troopUin, refresh);
	}

	/** Looks a troop up by its code (GroupMngReq query). */
	public void searchTroop(BaseActionListener observer, String account, String troopCode) {
		groupManage(observer, account, NonFlowController.GROUP_MNG_QUERY, troopCode, null, null, null, null);
	}

	public void fetchGroupManage(BaseActionListener observer, String account, String troopUin) {
		searchTroop(observer, account, troopUin);
	}

	public void joinTroop(BaseActionListener observer, String account, String troopUin, String message) {
		groupManage(observer, account, NonFlowController.GROUP_MNG_JOIN, troopUin, null, null, message, null);
	}

	public void quitTroop(BaseActionListener observer, String account, String troopUin) {
		groupManage(observer, account, NonFlowController.GROUP_MNG_QUIT, troopUin, null, null, null, null);
	}

	/** The members given leave the troop (the account manages it). */
	public void deleteTroopMembers(BaseActionListener observer, String account, String troopUin, ArrayList memberUins) {
		groupManage(observer, account, NonFlowController.GROUP_MNG_MEMBER_LIST, troopUin, null, null, null, memberUins);
	}

	public void saveList(BaseActionListener observer, String account, String troopUin, ArrayList memberUins) {
		deleteTroopMembers(observer, account, troopUin, memberUins);
	}

	/** Join requests of a troop the account manages: asked with its authentication. */
	public void uploadFile(BaseActionListener observer, String account, String troopUin, String requestUin, byte[] auth, String message) {
		groupManage(observer, account, NonFlowController.GROUP_MNG_AUTH_REQUEST, troopUin, requestUin, auth, message, null);
	}

	public void uploadImage(BaseActionListener observer, String account, String troopUin, String requestUin, byte[] auth, String message) {
		groupManage(observer, account, NonFlowController.GROUP_MNG_AUTH_REJECT, troopUin, requestUin, auth, message, null);
	}

	public void uploadAvatar(BaseActionListener observer, String account, String troopUin, String requestUin, byte[] auth, String message) {
		groupManage(observer, account, NonFlowController.GROUP_MNG_AUTH_AGREE, troopUin, requestUin, auth, message, null);
	}

	public void downloadFile(BaseActionListener observer, String account, String troopUin, String requestUin, byte[] auth, String message) {
		groupManage(observer, account, NonFlowController.GROUP_MNG_AUTH_REPLY, troopUin, requestUin, auth, message, null);
	}

	private void groupManage(BaseActionListener observer, String account, int type, String troopUin, String requestUin, byte[] auth, String message, ArrayList uins) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.groupManage(observer, account, type, troopUin, requestUin, auth, message, uins);
		}
	}

	/** 1 blocks the troop's messages on the server. */
	public void setTroopMask(BaseActionListener observer, String account, String troopUin, boolean masked) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.setTroopMask(observer, account, troopUin, masked);
		}
	}

	/** How the troop's messages are announced (kept locally). */
	public void setTroopNotify(BaseActionListener observer, String account, String troopUin, int notify) {
		DBData data = getDBData(account);
		if (data != null) {
			data.setFriendFlag(troopUin, notify);
		}
	}

	/** The troop goes from the account's data (after leaving it, say). */
	public void removeTroop(BaseActionListener observer, String account, String troopUin) {
		DBData data = getDBData(account);
		if (data != null) {
			data.removeTroop(troopUin);
		}
	}

	/** The newest troop messages, as many as asked (at most 30). */
	public void requestTroopHistory(BaseActionListener observer, String account, String troopUin, int count) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.requestTroopHistory(observer, account, troopUin, 0L, count);
		}
	}

	/** The troop's messages are read: locally and on the server (up to the newest kept). */
	public void markTroopRead(BaseActionListener observer, String account, String troopUin) {
		DBData data = getDBData(account);
		long seq = 0;
		if (data != null) {
			seq = data.updateReadState(troopUin, false);
			data.saveSessionMessages(troopUin, 1);
		}
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.markTroopRead(observer, account, troopUin, seq);
		}
	}

	// ---- messages -------------------------------------------------------------------------------

	public void sendC2CMessage(BaseActionListener observer, String account, String uin, String content, long msgId, byte bodyType, byte autoReply) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendC2CMessage(observer, account, uin, content, msgId, bodyType, autoReply);
		}
	}

	public void sendTroopMessage(BaseActionListener observer, String account, String troopUin, String content, long msgId, int richId) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendTroopMessage(observer, account, troopUin, content, msgId, richId);
		}
	}

	/** A temporary talk to a member of a troop the account is in (not a friend); the troop by its uin or code. */
	public void sendTroopTempMessage(BaseActionListener observer, String account, String memberUin, String troopUin, String content, int type, long msgId) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendTroopTempMessage(observer, account, memberUin, c.troopCodeOf(account, troopUin), content, type, msgId);
		}
	}

	public void sendStrangerMessage(BaseActionListener observer, String account, String uin, String content, byte type, boolean anonymous, String openId, String sign, String extra, long msgId) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendStrangerMessage(observer, account, uin, content, type, anonymous, openId, sign, extra, msgId);
		}
	}

	/**
	 * A video call packet: "VC" signalling of 19 bytes and more, the peer's uin in bytes 11..18
	 * (8 bytes, big-endian).
	 */
	public void sendVideoPacket(BaseActionListener observer, String account, byte[] data) {
		NonFlowController c = nonFlow(account);
		if (c == null || data == null || data.length < 19) {
			return;
		}
		long peer = 0;
		for (int i = 11; i < 19; i++) {
			peer = (peer << 8) | (data[i] & 0xFF);
		}
		c.sendVideoMsg(observer, account, String.valueOf(peer), data);
	}

	/** A picture message text (the picture's server path in it) to the peer. */
	public void sendPicMessage(BaseActionListener observer, String peerUin, String account, String text, long msgId, byte bodyType, byte autoReply) {
		sendC2CMessage(observer, account, peerUin, text, msgId, bodyType, autoReply);
	}

	public void sendPicMsg(BaseActionListener observer, String account, String peerUin, String image, long msgId, int chatType) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendOfflineFileById(observer, account, peerUin, image, chatType, msgId);
		}
	}

	public void sendGroupPicMsg(BaseActionListener observer, String account, String troopUin, String troopCode, String image, String filePath, long msgId) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendGroupPicMsg(observer, account, troopUin, troopCode, image, filePath, msgId);
		}
	}

	public void sendFile(BaseActionListener observer, String account, String peerUin, byte result, String path) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendOfflineFileByUin(observer, account, peerUin, result, path);
		}
	}

	public void reportTransferResult(BaseActionListener observer, String peerUin, String account, byte result, String serverPath) {
		sendFile(observer, account, peerUin, result, serverPath);
	}

	public void sendOfflineFileMessage(BaseActionListener observer, String peerUin, String account, byte[] packet, long msgId) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendOfflineBinaryMsg(observer, account, peerUin, packet, msgId);
		}
	}

	public void sendOfflineFileRequest(BaseActionListener observer, String peerUin, String account, byte[] filePacket, byte[] offPacket, long msgId) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendVoiceReq(observer, account, peerUin, filePacket, offPacket, msgId);
		}
	}

	public void sendPttUploadRequest(BaseActionListener observer, String peerUin, String account, byte[] packet) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendOfflineFileFtn(observer, account, peerUin, packet);
		}
	}

	public void sendPttMessage(BaseActionListener observer, String peerUin, String account, byte channel, byte[] packet, long msgId) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendVoiceResp(observer, account, peerUin, channel, packet, msgId);
		}
	}

	public void requestPicUpload(BaseActionListener observer, String peerUin, String account, String fileName, long fileSize, byte[] md5, long msgId) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.uploadPhoto(observer, account, peerUin, fileName, fileSize, md5, msgId);
		}
	}

	public void requestPicDownload(BaseActionListener observer, String peerUin, String account, String serverPath) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.downloadPhoto(observer, account, peerUin, serverPath);
		}
	}

	/** Where a received voice message or offline file is fetched (TransService.ReqOffFilePack, by its path). */
	public void requestFileDownload(BaseActionListener observer, String peerUin, String account, String serverPath, String extra, long msgId) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.sendOfflineFileById(observer, account, peerUin, serverPath, 0, msgId);
		}
	}

	/** The offline file signature of the peer (TransService.ReqOffFilePack). */
	public void requestSignature(BaseActionListener observer, String peerUin, String account) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.requestFileSignature(observer, account, peerUin);
		}
	}

	/** The account's transfer signature (TransService.ReqGetSign). */
	public void requestSignature(BaseActionListener observer, String account, int ssoVersion, int appId, byte a2Type, byte[] a2) {
		NonFlowController c = nonFlow(account);
		if (c != null) {
			c.requestSign(observer, account, ssoVersion, appId, a2Type, a2);
		}
	}

	/**
	 * 启动该账户的服务.
	 * 
	 * @param uin
	 */
	public synchronized void startService(String uin) {
		try {
			this.serviceCenter.startService(uin);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更新本地的登录信息.
	 * 
	 * @param account
	 * @param lastMsgTime
	 */
	public void updateLastMsgTime(String account, int lastMsgTime) {
		synchronized (PARAM_LOCK) {
			LoginParam param = getLoginParam2(account);
			if (param != null) {
				param.getLastMsgTime = lastMsgTime;
				saveLoginParam2(param);
			}
		}
	}
	/**
	 * 更新账户的登录状态.
	 * 
	 * @param account
	 * @param value
	 */
	public void updateAccountValue(String account, long value) {
		if (this.cacheAccountManager.getAccountInfo(account) != null) {
			this.cacheAccountManager.getAccountInfo(account)
					.setLoginStatus(value);
		}
	}
	/**
	 * 更新本地的登录信息.
	 * 
	 * @param account
	 * @param signatureGetTime
	 *            [ 个性签名获取时间 ]
	 * @param nickname
	 *            [ 呢称 ]
	 */
	public void updateSignatureAndNickname(String account,
			long signatureGetTime, String nickname) {
		synchronized (PARAM_LOCK) {
			LoginParam param = getLoginParam2(account);
			if (param != null) {
				param.signatureGetTime = signatureGetTime;
				param.nickname = nickname;
				saveLoginParam2(param);
			}
		}
	}
	/**
	 * 账户登陆成功时,进行账户与服务的绑定处理.
	 * 
	 * @param account
	 * @param param
	 */
	public synchronized void onAccountLoggedIn(String account, LoginParam param) {
		this.ensureDBData(account);
		try {
			if (this.getServiceHelper().getUserList() != null && account != null) {
				//添加账户
				this.cacheAccountManager.addAccount(account);
				this.flowAccountManager.addAccount(account);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 发送消息. <br>
	 * 发起异步请求.<br>
	 * 
	 * @param uin
	 * @param body
	 * @param account
	 */
	public void sendMessageAsync(String uin, String body, String account) {
		if (!TextUtils.isEmpty(uin) && !TextUtils.isEmpty(body)
				&& !TextUtils.isEmpty(account)) {
			// getDBData never returns null, so the message always goes through AsyncMessageTask on
			// a new thread.
			DBData dbData = getDBData(account);
			long sendTime = System.currentTimeMillis();
			if (dbData != null) {
				Thread thread = new Thread(new AsyncMessageTask(this, account, uin, body,
						sendTime, dbData));
				thread.start();
			} else {
				FlowControllerCenter center = this.flowAccountManager
						.getCenter(account);
				if (center != null) {
					center.nonFlowController.sendC2CMessage(null, account, uin, body, sendTime, (byte) 0, (byte) 0);
				}
			}
		}
	}
	/**
	 * 登陆、注销对应的账户.
	 * 
	 * @param account
	 * @param clearAccount
	 * @param switchOption
	 */
	public void setAccountOnline(String account, boolean clearAccount, boolean switchOption) {
		new MsfQQSharedPre(account).saveSharePreInt("first_login", 1);
		// The server request is only sent when the network is available and the account logged in
		// (not pushed offline by a login elsewhere). The local cleanup below runs either way.
		if (BaseApplication.isNetSupport() && isLoggedIn(account)) {
			FlowControllerCenter center = this.flowAccountManager
					.getCenter(account);
			// The request goes out while the account's center is still registered. It must come
			// before removeAccount below, which clears the account's flow entry.
			if (clearAccount) {
				if (center != null) {
					center.nonFlowController.setStatus(null, account, 21);
				}
			} else {
				if (center != null) {
					center.nonFlowController.setStatus(null, account, 41);
				}
			}
		}
		// Cleanup order is flow, then cache, then database. The app proxy is told about the switch
		// afterwards, in both branches.
		if (clearAccount) {
			this.flowAccountManager.removeAccount(account);
			this.cacheAccountManager.removeAccount(account);
			releaseDBData(account);
		}
		this.appProxy.handleAccountSwitch(account, clearAccount, switchOption);
	}
	public BaseServiceHelper getServiceHelper() {
		return this.msfEngine.getServiceHelper();
	}
	/**
	 * 清除指定账户的db文件
	 * 
	 * @param account
	 * @return
	 */
	public boolean deleteDb(String account) {
		boolean result;
		DBData data = (DBData) this.dbDataMap.get(account);
		if ((data == null) || (!data.isOpened())) {
			try {
				Context context = this.appProxy.getContext();
				context.deleteDatabase(account + ".db");
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
				result = true;
			}
		} else {
			result = data.reopenDatabase();
			this.dbDataMap.remove(account);
		}
		return result;
	}
	public PushHelper getPushHelper() {
		return this.msfEngine.getPushHelper();
	}
	/**
	 * 关闭db文件.
	 * 
	 * @param account
	 */
	public void releaseDBData(String account) {
		try {
			if (this.dbDataMap != null) {
				DBData data = (DBData) this.dbDataMap.get(account);
				if (data != null) {
					data.close();
					this.dbDataMap.remove(account);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取用户的登陆状态
	 * 
	 * @param account
	 */
	public long getAccountValue(String account) {
		if (this.cacheAccountManager.getAccountInfo(account) != null) {
			return this.cacheAccountManager.getAccountInfo(account)
					.getLoginStatus();
		}
		return -1;
	}
	public HttpCommunicator getHttpCommunicator() {
		return this.httpCommunicator;
	}
	/**
	 * Returns 0 for an account with no cache entry.
	 */
	public long getAccountTotal(String account) {
		if (this.cacheAccountManager.getAccountInfo(account) != null) {
			return this.cacheAccountManager.getAccountInfo(account)
					.getMessageCache().getTotal();
		}
		return 0;
	}
	public SimpleAccount getSimpleAccount(String account) {
		AccountDataInfo info = this.cacheAccountManager.getAccountInfo(account);
		if (info != null) {
			return info.getAccount();
		}
		return null;
	}
	public SigInfo getSigInfo(String account) {
		AccountDataInfo info = this.cacheAccountManager.getAccountInfo(account);
		if (info != null) {
			return info.getSigInfo();
		}
		return null;
	}
	/**
	 * 获取本地的登录信息.
	 * 
	 * @param account
	 */
	public LoginParam getLoginParam2(String account) {
		return new MsfQQSharedPre(account).getLoginParam();
	}
	/**
	 * 清除本地的登录信息.
	 * 
	 * @param account
	 */
	public void clearLoginParam(String account) {
		new MsfQQSharedPre(account).deleteSharedPreferences();
	}
	/**
	 * 本地同步的好友信息是否新鲜.
	 * 
	 * @param account
	 */
	public boolean isFriendListFresh(String account) {
		LoginParam loginParam = getLoginParam2(account);
		return loginParam != null
				&& loginParam.isFriendlistFinished
				&& loginParam.friendlistFinishedTime + LIST_INTERVAL > new Date()
						.getTime();
	}
	/**
	 * 准备对应的dbdata对象.
	 * 
	 * @param account
	 */
	public void prepareDBData(String account) {
		ensureDBData(account);
	}
	/**
	 * 移除对应帐户的db文件.
	 * 
	 * @param account
	 */
	public void removeAccountDb(String account) {
		deleteDb(account);
	}
	public UICacheManager getUICacheManager(String account) {
		return this.cacheAccountManager.getUICacheManager(account);
	}
	public RuntimeAccountInfo getRuntimeAccountInfo(String account) {
		return this.cacheAccountManager.getRuntimeAccountInfo(account);
	}
	public DBData getAccountDBData(String account) {
		return getDBData(account);
	}
}
