/*
 * Keeps one AccountDataInfo per uin and hands out its parts (runtime info, member list cache,
 * wrapper message, UI cache manager), each getter returning null for a uin that was never added.
 * addAccount builds the entry on the first call, tries to attach the matching SimpleAccount from
 * the service's user list, then applies the saved login parameters. dispatchMessage forwards a
 * service result to the account's UI cache and, after a successful StatSvc.register, stores the
 * reported status as the login status. An entry lives until removeAccount takes it out of the map
 * and clears it.
 */
package com.tencent.msfqq2011.im;

import android.os.RemoteException;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.cache.AccountDataInfo;
import com.tencent.msfqq2011.im.data.cache.CacheLayerInterface;
import com.tencent.msfqq2011.im.data.cache.corecache.AccountWrapperMessage;
import com.tencent.msfqq2011.im.data.cache.corecache.RuntimeAccountInfo;
import com.tencent.msfqq2011.im.data.cache.corecache.TrpMemberListLoadCache;
import com.tencent.msfqq2011.im.data.cache.uicache.UICacheManager;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CacheAccountManager extends AccountManagerBase {

	/**
	 * Keyed by uin; the only values are entries created in addAccount, and removeAccount takes
	 * them out.
	 */
	private HashMap accountMap = new HashMap();

	private CacheLayerInterface cacheLayer = null;

	public CacheAccountManager(CacheLayerInterface cachelayer) {
		this.cacheLayer = cachelayer;
	}

	/** Same as getAccountInfo: the account's caches (messages, sync state, runtime info). */
	public AccountDataInfo getAccount(String uin) {
		return getAccountInfo(uin);
	}

	/** Same as getAccountInfo. */
	public AccountDataInfo getUserCache(String uin) {
		return getAccountInfo(uin);
	}

	public AccountDataInfo getAccountInfo(String uin) {
		return (AccountDataInfo) accountMap.get(uin);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStateChanged(int receiver) {
	}

	@Override
	public void onMessage(FromServiceMsg msg) {
	}

	public RuntimeAccountInfo getRuntimeAccountInfo(String uin) {
		RuntimeAccountInfo result = null;
		AccountDataInfo accountInfo = (AccountDataInfo) accountMap.get(uin);
		if (accountInfo != null) {
			result = accountInfo.getRuntimeAccountInfo();
		}
		return result;
	}

	@Override
	public void onPause() {
	}

	public void dispatchMessage(FromServiceMsg msg) {
		UICacheManager uiManager = getUICacheManager(msg.uin);
		if (uiManager != null) {
			uiManager.handleServiceResult(msg);
		}
		// Only a successful StatSvc.register changes the login status; the value comes from the
		// "status" key of the message's extra data.
		if (msg != null && msg.serviceCmd.equalsIgnoreCase("StatSvc.register")
				&& msg.resultCode == BaseConstants.CODE_OK) {
			int status = msg.extraData.getInt("status");
			RuntimeAccountInfo rai = getRuntimeAccountInfo(msg.uin);
			if (rai != null) {
				rai.setLoginStatus(status);
			}
		}
	}

	public TrpMemberListLoadCache getMemberListCache(String uin) {
		TrpMemberListLoadCache memberListCache = null;
		AccountDataInfo accountInfo = (AccountDataInfo) accountMap.get(uin);
		if (accountInfo != null) {
			memberListCache = accountInfo.getMemberListCache();
		}
		return memberListCache;
	}

	@Override
	public void onResume() {
	}

	public AccountWrapperMessage getWrapperMessage(String uin) {
		AccountWrapperMessage result = null;
		AccountDataInfo msgCache = (AccountDataInfo) accountMap.get(uin);
		if (msgCache != null) {
			result = msgCache.getAccountWrapperMessage();
		}
		return result;
	}

	public UICacheManager getUICacheManager(String uin) {
		UICacheManager result = null;
		AccountDataInfo accountDataInfo = (AccountDataInfo) accountMap
				.get(uin);
		if (accountDataInfo != null) {
			result = accountDataInfo.getUICacheManager();
		}
		return result;
	}

	public boolean hasAccount(String uin) {
		return accountMap.containsKey(uin);
	}

	@Override
	public void addAccount(String uin) {
		AccountDataInfo account = null;
		// A repeated call reuses the stored entry, so its caches survive, but the login parameters
		// below are applied again.
		if (!accountMap.containsKey(uin)) {
			account = new AccountDataInfo(uin, cacheLayer);
			try {
				FromServiceMsg serviceMsg = cacheLayer.getServiceHelper()
						.getUserList();
				if (serviceMsg != null) {
					List users = (List) serviceMsg
							.getAttribute("baseSdk.auth.getAllSimpleUser");
					// Takes the first user whose uin matches; if none matches, the entry keeps no
					// SimpleAccount.
					Iterator iterator = users.iterator();
					while (iterator.hasNext()) {
						SimpleAccount nextPerson = (SimpleAccount) iterator
								.next();
						String nextPersonId = nextPerson.getUin();
						if (nextPersonId.equals(uin)) {
							account.setAccount(nextPerson);
							break;
						}
					}

				}
				// The put sits inside the try after the lookup, so a RemoteException from
				// getUserList leaves the new entry out of the map while the code below still
				// updates it, and the next call builds a fresh entry.
				accountMap.put(uin, account);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			account = (AccountDataInfo) accountMap. get(uin);
		}

		// Loads the login parameters saved for this uin; only when some exist are the last message
		// time and the parameters copied into the account's caches.
		MsfQQSharedPre shared = new MsfQQSharedPre(uin);
		LoginParam loginParam = shared.getLoginParam();
		if (loginParam != null && account != null) {
			//更新loginParam（登录参数）
			account.getMessageCache().setLastMsgTime(loginParam.getLastMsgTime);
			account.getRuntimeAccountInfo().setLoginParam(loginParam);
		}
		account.getUICacheManager().refreshUinData(uin);
		// Runs even when no parameters were saved, so applyLoginParam can receive null.
		account.getRuntimeAccountInfo().applyLoginParam(loginParam);
	}

	@Override
	public void removeAccount(String uin) {
		// remove returns the stored entry, so an unknown uin is a no-op and a known one has its
		// caches cleared once.
		AccountDataInfo accountInfo =  (AccountDataInfo) accountMap .remove(uin);
		if(accountInfo != null){
			accountInfo.clear();
		}
	}

}
