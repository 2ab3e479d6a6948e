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

  public AccountDataInfo(String paramString, CacheLayerInterface paramCacheLayerInterface)
  {
    this.messageCache = new AccountWrapperMessage(paramString);
    this.runtimeAccountInfo = new RuntimeAccountInfo(paramString);
    this.uiCacheManager = new UICacheManager(paramString, paramCacheLayerInterface);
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
  public void updateSigInfo(FromServiceMsg paramFromServiceMsg)
  {
    if (!paramFromServiceMsg.isSuccess())
      return;
    SigInfo localSigInfo = new SigInfo();
    localSigInfo.sessionKey = paramFromServiceMsg.extraData.getByteArray("vKey");
    localSigInfo.signature = paramFromServiceMsg.extraData.getByteArray("vSign");
    localSigInfo.wSignatureLen = (short)(localSigInfo.signature == null ? 0 : localSigInfo.signature.length);
    this.sigInfo = localSigInfo;
  }

  public void clear()
  {
    this.uiCacheManager.clearCache();
    this.messageCache.getSyncingUins().clear();
    this.sigInfo = null;
  }
}
