package com.tencent.msfqq2011.im;

import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.corecache.TrpMemberListLoadCache;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.PushHelper;

/**
 * The core as its services see it.
 */
class LandscapeIdleHandler implements ServiceLayerInterface
{
  final MsfQQ msfQQ;
  private TrpMemberListLoadCache troopMarks = new TrpMemberListLoadCache();

  LandscapeIdleHandler(MsfQQ msfQQ)
  {
    this.msfQQ = msfQQ;
  }

  @Override
  public void sendMsg(ToServiceMsg paramToServiceMsg)
  {
    this.msfQQ.sendServiceMsg(paramToServiceMsg);
  }

  @Override
  public void sendToService(ToServiceMsg paramToServiceMsg)
  {
    this.msfQQ.sendServiceMsg(paramToServiceMsg);
  }

  @Override
  public DBData getDBData(String paramString)
  {
    return this.msfQQ.getDBData(paramString);
  }

  @Override
  public CacheAccountManager getAccountManager()
  {
    return this.msfQQ.cacheAccountManager;
  }

  @Override
  public CacheAccountManager getCacheAccountManager()
  {
    return this.msfQQ.cacheAccountManager;
  }

  @Override
  public CacheAccountManager getServiceCache()
  {
    return this.msfQQ.cacheAccountManager;
  }

  @Override
  public PushHelper getPushHelper()
  {
    return this.msfQQ.getPushHelper();
  }

  @Override
  public PushHelper getPushRegistrar()
  {
    return this.msfQQ.getPushHelper();
  }

  @Override
  public TrpMemberListLoadCache getTroopMarks()
  {
    return this.troopMarks;
  }

  /**
   * The account left the troop: it goes from the database.
   */
  @Override
  public void removeTroop(String paramString1, String paramString2)
  {
    DBData localDBData = this.msfQQ.getDBData(paramString1);
    if (localDBData != null)
      localDBData.removeTroop(paramString2);
  }
}
