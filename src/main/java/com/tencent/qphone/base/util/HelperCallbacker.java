package com.tencent.qphone.base.util;

import com.tencent.qphone.base.remote.FromServiceMsg;

/**
 * Framework events for the application: connection state, network changes, accounts that fell
 * out of login, invalid signatures and accounts synced from another process.
 */
public abstract class HelperCallbacker
{
  public abstract void onUinOvertime(FromServiceMsg msg);

  public abstract void onConnClose();

  public void onConnOpened(String server, String localAddress)
  {
    QLog.d("HelperCallbacker", 4, "conn opened " + server + " at " + localAddress);
  }

  public abstract void onInvalidSign();

  public void onSyncUserSucc(String uin)
  {
    QLog.d("HelperCallbacker", 4, "sync user " + uin + " succ.");
  }

  public abstract void onNetNone2Mobile();

  public abstract void onNetWifi2Mobile();

  public abstract void onNetNone2Wifi();

  public abstract void onNetMobile2Wifi();

  public abstract void onNetMobile2None();

  public abstract void onNetWifi2None();
}
