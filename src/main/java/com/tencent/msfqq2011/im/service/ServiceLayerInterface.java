package com.tencent.msfqq2011.im.service;

import com.tencent.msfqq2011.im.CacheAccountManager;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.corecache.TrpMemberListLoadCache;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.PushHelper;

/**
 * What the services need from the core: sending their requests to the sub-service, the account
 * caches and databases, push registration and the marks of troops whose members are loading.
 */
public interface ServiceLayerInterface
{
  public void sendMsg(ToServiceMsg msg);

  public void sendToService(ToServiceMsg msg);

  public DBData getDBData(String uin);

  public CacheAccountManager getAccountManager();

  public CacheAccountManager getCacheAccountManager();

  public CacheAccountManager getServiceCache();

  public PushHelper getPushHelper();

  public PushHelper getPushRegistrar();

  public TrpMemberListLoadCache getTroopMarks();

  public void removeTroop(String selfUin, String troopUin);
}
