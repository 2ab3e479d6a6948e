package com.tencent.msfqq2011.im.data.cache;

import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseServiceHelper;

/**
 * What the account caches need from the core: the account's database, the framework helper and
 * the way to hand a result to the listeners.
 */
public interface CacheLayerInterface
{
  public DBData getDBData(String uin);

  public BaseServiceHelper getServiceHelper();

  public void onServiceMsg(FromServiceMsg msg);
}
