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

  private PushHelper(int paramInt, BaseActionListener listener)
  {
    this.listener = listener;
  }

  public static PushHelper getBaseServiceHelper(int paramInt, BaseActionListener paramBaseActionListener)
  {
    return new PushHelper(paramInt, paramBaseActionListener);
  }

  /**
   * Registers the uin's push ids with its online status, account type, flag and the time stamp
   * of its lists.
   */
  public void registerPushWithTimeStamp(String paramString, long[] paramArrayOfLong, int paramInt, byte paramByte1, byte paramByte2, long paramLong)
  {
    RegisterPushCenter.registerCmdPushWithParams(paramString, paramArrayOfLong, paramInt, this.listener, paramByte1, paramByte2, paramLong);
  }

  public void registerPush(String paramString1, String paramString2, IBaseActionListener paramBaseActionListener)
  {
    RegisterPushCenter.registerCmdPush(paramString2, paramBaseActionListener);
  }

  public void unRegisterPush(String paramString1, String paramString2)
  {
    RegisterPushCenter.unRegisterCmdPush(paramString2);
  }

  public boolean unRegisterPush(String paramString, long[] paramArrayOfLong)
  {
    return RegisterPushCenter.unRegisterCmdPushIds(paramString, paramArrayOfLong);
  }
}
