package com.tencent.qphone.base.util;

import com.tencent.qphone.base.push.RegisterPushCenter;
import com.tencent.qphone.base.remote.IBaseActionListener;

/**
 * Push registration for the application: pushes and registration answers go to its listener (the
 * pushes are sent for the framework's app id).
 */
public class PushHelper
{
  private BaseActionListener listener;

  private PushHelper(int appId, BaseActionListener listener)
  {
    this.listener = listener;
  }

  public static PushHelper getBaseServiceHelper(int appId, BaseActionListener listener)
  {
    return new PushHelper(appId, listener);
  }

  /**
   * Registers the uin's push ids with its online status, account type, flag and the time stamp
   * of its lists.
   */
  public void registerPushWithTimeStamp(String uin, long[] pushIds, int status, byte accountType, byte flag, long timeStamp)
  {
    RegisterPushCenter.registerCmdPushWithParams(uin, pushIds, status, this.listener, accountType, flag, timeStamp);
  }

  public void registerPush(String uin, String cmd, IBaseActionListener listener)
  {
    RegisterPushCenter.registerCmdPush(cmd, listener);
  }

  public void unRegisterPush(String uin, String cmd)
  {
    RegisterPushCenter.unRegisterCmdPush(cmd);
  }

  public boolean unRegisterPush(String uin, long[] pushIds)
  {
    return RegisterPushCenter.unRegisterCmdPushIds(uin, pushIds);
  }
}
