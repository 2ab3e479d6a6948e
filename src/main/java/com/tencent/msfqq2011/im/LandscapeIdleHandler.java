/*
 * Gives the service layer access to one MsfQQ core by forwarding each call to that core, except
 * the troop mark cache, which this object owns. Several methods are aliases: both send methods go
 * to sendServiceMsg, the three cache getters return the same cacheAccountManager, and both push
 * getters return the same helper.
 */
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
  /**
   * A separate instance created with this handler, distinct from the member list cache each
   * AccountDataInfo creates.
   */
  private TrpMemberListLoadCache troopMarks = new TrpMemberListLoadCache();

  LandscapeIdleHandler(MsfQQ msfQQ)
  {
    this.msfQQ = msfQQ;
  }

  @Override
  public void sendMsg(ToServiceMsg msg)
  {
    this.msfQQ.sendServiceMsg(msg);
  }

  @Override
  public void sendToService(ToServiceMsg msg)
  {
    this.msfQQ.sendServiceMsg(msg);
  }

  @Override
  public DBData getDBData(String uin)
  {
    return this.msfQQ.getDBData(uin);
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
  public void removeTroop(String selfUin, String troopUin)
  {
    DBData dbData = this.msfQQ.getDBData(selfUin);
    // With no database for the uin, the call does nothing.
    if (dbData != null)
      dbData.removeTroop(troopUin);
  }
}
