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
		this.msfEngine = new MsfEngine(appProxy, this.noticeListener);
		this.flowAccountManager = new FlowAccountManager(appProxy,
				this.logicLayer);
		this.cacheAccountManager = new CacheAccountManager(this.cacheLayer);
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
	final DBData getDBData(String account) {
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
		new MsfQQSharedPre(param.uin).saveLoginParam(param);
		RuntimeAccountInfo accountInfo = getRuntimeAccountInfo(param.uin);
		if (accountInfo != null) {
			accountInfo.setLoginParam(param);
		}
	}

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

	/**
	 * 无参的请求发送
	 * @param observer
	 * @param account
	 */
	public void sendAction(BaseActionListener observer, String account) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.send(observer, account);
		}
	}

	public void sendRequest(BaseActionListener observer, String account,
			int type, int subType) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.send(observer, account, type, subType);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, int type, int subType, byte flag, byte[] data) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, type, subType, flag, data);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			int alertType, boolean enabled) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, alertType, enabled);
		}
	}

	/**
	 * @param observer
	 * @param uin
	 * @param serviceCmd
	 */
	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.dispatch(observer, uin, serviceCmd);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, byte flag) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, flag);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, byte flag, int value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.send(observer, uin, serviceCmd, flag, value);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, byte flag, String value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, flag, value);
		}
	}

	/**
	 * @param observer
	 * @param account
	 * @param serviceCmd
	 * @param index
	 */
	public void sendRequest(BaseActionListener observer, String account,
			String serviceCmd, int index) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.send(observer, account, serviceCmd, index);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, int type, int start, int count) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.messageController.request(observer, uin, serviceCmd, type,
					start, count);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, int type, String value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.simpleFlowController.request(observer, uin, serviceCmd, type,
					value);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, int type, boolean flag, byte subType, String value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.simpleFlowController.request(observer, uin, serviceCmd, type,
					flag, subType, value);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, boolean enabled) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, enabled);
		}
	}

	/**
	 * The empty string is passed as a fixed argument between count and flag. Callers of this
	 * overload cannot set it.
	 */
	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, long start, long end, short count, boolean flag) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, start, end,
					count, "", flag);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, String value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.dispatch(observer, uin, serviceCmd, value);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, String value, int type, long time) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, value, type,
					time);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, String value, String extra, int alertType,
			long time) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, value, extra,
					alertType, time);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, String serviceCmd, String target, long time, byte type, byte subType) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, serviceCmd, target, time, type, subType);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, String serviceCmd, byte flag, byte[] data, long value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, serviceCmd, flag, data, value);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, String serviceCmd, String target, byte type, boolean flag, String name, String title, String content, long time) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, serviceCmd, target, type, flag, name, title, content, time);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, String value, long time, int isStartFlow) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, value, time,
					isStartFlow);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, String value, long time, byte[] data, long seq) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, value, time,
					data, seq);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, String value, String extra, String content, long time) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, value, extra,
					content, time);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, String value, byte[] data, String extra) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, value, data,
					extra);
		}
	}

	/**
	 * @param observer
	 * @param uin
	 * @param serviceCmd
	 * @param list
	 */
	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, ArrayList list) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, list);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, boolean flag, String value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, flag, value);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, byte[] body) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, body);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, byte[] body, long time) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, body, time);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, byte[] data, byte[] extra, long time) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, data, extra,
					time);
		}
	}

	public void sendRequest(BaseActionListener observer, String uin,
			String serviceCmd, String[] values, boolean flag, String alertType) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, values, flag,
					alertType);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, short type, byte flag) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, type, flag);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, boolean value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, value);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, boolean flag, String value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, flag, value);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, boolean flag, String value, short[] types, String extra) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, flag, value, types, extra);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, byte[] data) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, data);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, byte[] data, int alertType) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, data, alertType);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, byte[] data, byte[] key, byte[] sig, byte[] extra, short[] types, ArrayList list, String name, String value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, data, key, sig, extra, types, list, name, value);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, String[] values) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.send(observer, account, values);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, String[] values, int[] types) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, values, types);
		}
	}

	public void sendRequest(BaseActionListener observer, String account, String[] values, int[] types, int[] flags) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, values, types, flags);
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
		LoginParam param = getLoginParam2(account);
		if (param != null) {
			param.getLastMsgTime = lastMsgTime;
			saveLoginParam2(param);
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
		LoginParam param = getLoginParam2(account);
		if (param != null) {
			param.signatureGetTime = signatureGetTime;
			param.nickname = nickname;
			saveLoginParam2(param);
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
					center.simpleFlowController.request(null, account, true, uin,
							body, sendTime);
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
		// The server request is only sent when the network is available. The local cleanup below
		// runs either way.
		if (BaseApplication.isNetSupport()) {
			FlowControllerCenter center = this.flowAccountManager
					.getCenter(account);
			// The request goes out while the account's center is still registered. It must come
			// before removeAccount below, which clears the account's flow entry.
			if (clearAccount) {
				if (center != null) {
					center.nonFlowController.send(null, account, 0, 0);
				}
			} else {
				if (center != null) {
					center.nonFlowController
							.send(null, account, 41, 0);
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
	 * 第二套请求接口
	 * 
	 * @param observer
	 * @param account
	 * @param uin
	 */
	public void sendRequest2(BaseActionListener observer, String account,
			String uin) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.submit(observer, account, uin);
		}
	}

	public void sendRequest2(BaseActionListener observer, String account,
			String value, String extra) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.send(observer, account, value, extra);
		}
	}

	public void sendRequest2(BaseActionListener observer, String account,
			String value, String extra, byte[] data, String content) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.send(observer, account, value, extra, data,
					content);
		}
	}

	public void sendRequest2(BaseActionListener observer, String account,
			String value, byte flag, int len) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, value, flag, len);
		}
	}

	/**
	 * 
	 * @param observer
	 * @param uin
	 * @param serviceCmd
	 * @param body
	 */
	public void sendRequest2(BaseActionListener observer, String uin,
			String serviceCmd, byte[] body) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.send(observer, uin, serviceCmd, body);
		}
	}

	public void sendServiceRequest(BaseActionListener observer, String account) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.messageController.request(observer, account);
		}
	}

	/**
	 * 发送请求
	 * 
	 * @param observer
	 * @param account
	 * @param serviceCmd
	 * @param index
	 */
	public void sendServiceRequest(BaseActionListener observer, String account,
			String serviceCmd, int index) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.messageController.request(observer, account, serviceCmd, index);
		}
	}

	/**
	 * @param observer
	 * @param uin
	 * @param serviceCmd
	 * @param alertType
	 */
	public void sendRequest2(BaseActionListener observer, String uin,
			String serviceCmd, int alertType) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(uin);
		if (center != null) {
			center.nonFlowController.request(observer, uin, serviceCmd, alertType);
		}
	}

	/**
	 * @param observer
	 * @param account
	 * @param serviceCmd
	 * @param values
	 */
	public void sendRequest2(BaseActionListener observer, String account,
			String serviceCmd, String[] values) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, serviceCmd, values);
		}
	}

	/**
	 * 启动流程接口
	 * 
	 * @param observer
	 * @param account
	 * @param b
	 */
	public void sendFlowRequest(BaseActionListener observer, String account,
			boolean b) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.loginController.request(observer, account, b);
		}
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

    public void sendRequest3(BaseActionListener observer, String account) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account);
		}
	}

    public void sendRequest3(BaseActionListener observer, String account, String value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.send(observer, account, value);
		}
	}

    public void sendRequest3(BaseActionListener observer, String account, String value, String extra) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.submit(observer, account, value, extra);
		}
	}

    public void sendRequest3(BaseActionListener observer, String account, String value, String extra, byte[] data, String content) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.dispatch(observer, account, value, extra, data, content);
		}
	}

	/**
	 * @param observer
	 * @param account
	 * @param b
	 */
	public void sendFlowRequest2(BaseActionListener observer, String account,
			boolean b) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.loginController.send(observer, account, b);
		}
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
	 * The read state is updated locally first, and its return value is sent with the request. If
	 * the request is dropped for lack of a center, the local change still stands.
	 */
	public void sendRequest4(BaseActionListener observer, String account,
			String uin) {
		long number = 0;
		DBData dbData = getDBData(account);
		if (dbData != null) {
			number = dbData.updateReadState(uin, false);
		}
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, uin, number);
		}
	}
	
	public void sendRequest3(BaseActionListener observer, String account, String uin, int value) {
		FlowControllerCenter center = this.flowAccountManager.getCenter(account);
		if (center != null) {
			center.nonFlowController.dispatch(observer, account, uin, value);
		}
	}

	public void sendRequest4(BaseActionListener observer, String account,
			String serviceCmd, String uin) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, serviceCmd, uin);
		}
	}

	public void sendRequest4(BaseActionListener observer, String account,
			String serviceCmd, String value, byte[] data, String alertType) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.submit(observer, account, serviceCmd, value,
					data, alertType);
		}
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

	/**
	 * 第五套接口.
	 * 
	 * @param observer
	 * @param account
	 * @param serviceCmd
	 */
	public void sendRequest5(BaseActionListener observer, String account,
			String serviceCmd) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.request(observer, account, serviceCmd);
		}
	}

	public SimpleAccount getSimpleAccount(String account) {
		AccountDataInfo info = this.cacheAccountManager.getAccountInfo(account);
		if (info != null) {
			return info.getAccount();
		}
		return null;
	}

	/**
	 * 第六套接口
	 * 
	 * @param observer
	 * @param account
	 * @param serviceCmd
	 */
	public void sendRequest6(BaseActionListener observer, String account,
			String serviceCmd) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.query(observer, account, serviceCmd);
		}
	}

	public void sendRequest7(BaseActionListener observer, String account,
			String serviceCmd) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.nonFlowController.fetch(observer, account, serviceCmd);
		}
	}

	/**
	 * 重新同步该账户的服务状态.
	 * 
	 * @param account
	 */
	public void resetServiceState(String account) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if ((center != null) && (center.messageController != null)) {
			center.messageController.reset(account);
		}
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

	/**
	 * Returns false, not an error, when the account has no center.
	 */
	public boolean isFlowActive(String account) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center == null) {
			return false;
		}
		return center.loginController.isFlowActive(account);
	}

	public void stopFlow(String account) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.loginController.stopFlow(account);
		}
	}

	/**
	 * The account only selects the center. Every flow on that center's loginController is stopped.
	 */
	public void stopAllFlows(String account) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.loginController.stopAllFlows();
		}
	}

	/**
	 * Returns false when the account has no center.
	 */
	public boolean isFlowPaused(String account) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center == null) {
			return false;
		}
		return center.loginController.isFlowPaused(account);
	}

	public void connectService(String account) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.messageController.connect(account);
		}
	}

	public void disconnectService(String account) {
		FlowControllerCenter center = this.flowAccountManager
				.getCenter(account);
		if (center != null) {
			center.messageController.disconnect(account);
		}
	}
}
