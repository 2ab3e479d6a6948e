/*
 * Holds the cached state of one logged-in account. The message, runtime, member list and UI caches
 * are created up front, while the framework account, login status and signature start null or 0
 * and are set later. Three getters return the same AccountWrapperMessage. clear resets the UI
 * cache, the syncing uin set and the signature, but keeps the login status, runtime info and
 * member list marks.
 */
package com.tencent.msfqq2011.im.data.cache;

import com.tencent.msfqq2011.im.bean.SigInfo;
import com.tencent.msfqq2011.im.data.cache.corecache.AccountWrapperMessage;
import com.tencent.msfqq2011.im.data.cache.corecache.RuntimeAccountInfo;
import com.tencent.msfqq2011.im.data.cache.corecache.TrpMemberListLoadCache;
import com.tencent.msfqq2011.im.data.cache.uicache.UICacheManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;

/**
 * Everything cached for one logged-in account: its framework account, login status, message sync
 * state, runtime login parameters, troop member loads, transfer signature and UI cache.
 */
public class AccountDataInfo
{
  private SimpleAccount account;
  private long loginStatus;
  private AccountWrapperMessage messageCache;
  private RuntimeAccountInfo runtimeAccountInfo;
  private TrpMemberListLoadCache memberListCache = new TrpMemberListLoadCache();
  private SigInfo sigInfo;
  private UICacheManager uiCacheManager;

  /**
   * The account string keys each sub-cache, and cacheLayer goes only to the UI cache manager.
   */
  public AccountDataInfo(String account, CacheLayerInterface cacheLayer)
  {
    this.messageCache = new AccountWrapperMessage(account);
    this.runtimeAccountInfo = new RuntimeAccountInfo(account);
    this.uiCacheManager = new UICacheManager(account, cacheLayer);
  }

  public SimpleAccount getAccount()
  {
    return this.account;
  }

  public void setAccount(SimpleAccount account)
  {
    this.account = account;
  }

  public long getLoginStatus()
  {
    return this.loginStatus;
  }

  public void setLoginStatus(long loginStatus)
  {
    this.loginStatus = loginStatus;
  }

  public AccountWrapperMessage getMessageCache()
  {
    return this.messageCache;
  }

  public AccountWrapperMessage getAccountWrapperMessage()
  {
    return this.messageCache;
  }

  public AccountWrapperMessage getSyncInfo()
  {
    return this.messageCache;
  }

  public RuntimeAccountInfo getRuntimeAccountInfo()
  {
    return this.runtimeAccountInfo;
  }

  public TrpMemberListLoadCache getMemberListCache()
  {
    return this.memberListCache;
  }

  public UICacheManager getUICacheManager()
  {
    return this.uiCacheManager;
  }

  public SigInfo getSigInfo()
  {
    return this.sigInfo;
  }

  /**
   * Takes the transfer key and signature from a successful TransService.ReqGetSign answer.
   */
  public void updateSigInfo(FromServiceMsg msg)
  {
    // A failed answer leaves the earlier signature in place.
    if (!msg.isSuccess())
      return;
    SigInfo sigInfo = new SigInfo();
    sigInfo.sessionKey = msg.extraData.getByteArray("vKey");
    sigInfo.signature = msg.extraData.getByteArray("vSign");
    // The length is 0 when vSign is absent, otherwise the array's length cast to short.
    sigInfo.wSignatureLen = (short)(sigInfo.signature == null ? 0 : sigInfo.signature.length);
    // The old SigInfo is replaced whole, so a reader holding it keeps a matching key and
    // signature.
    this.sigInfo = sigInfo;
  }

  public void clear()
  {
    this.uiCacheManager.clearCache();
    this.messageCache.getSyncingUins().clear();
    this.sigInfo = null;
  }
}
