package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Sending entry of the helpers for prepared buffers, verify codes and synchronous calls to a
 * sub-service.
 */
public class ServiceSender
{
  public static int sendRequest(int paramInt1, int paramInt2, byte paramByte, String paramString1, String paramString2, byte[] paramArrayOfByte, long paramLong, IBaseActionListener paramIBaseActionListener)
    throws Exception
  {
    return GlobalManagerImpl.sendRequest(paramInt1, paramInt2, paramByte, paramString1, paramString2, paramArrayOfByte, paramLong, paramIBaseActionListener);
  }

  public static int sendVerifyCode(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, String paramString3, String paramString4, int paramInt4, long paramLong, IBaseActionListener paramIBaseActionListener)
    throws Exception
  {
    return GlobalManagerImpl.sendVerifyCode(paramString1, paramString2, paramInt1, paramInt2, paramInt3, paramString3, paramString4, paramInt4, paramLong, paramIBaseActionListener);
  }

  public static int refreshVerifyPicBuffer(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, int paramInt4, long paramLong, IBaseActionListener paramIBaseActionListener)
    throws Exception
  {
    return GlobalManagerImpl.sendRefreshVerifyCode(paramString1, paramString2, paramInt1, paramInt2, paramInt3, paramInt4, paramLong, paramIBaseActionListener);
  }

  /**
   * Forgets the request a verify code was asked for.
   */
  public static void cancelVerifyCode(int paramInt)
  {
    GlobalManagerImpl.removeCallback(paramInt);
  }

  public static FromServiceMsg sendSyncMsg(ToServiceMsg paramToServiceMsg)
    throws Exception
  {
    return GlobalManagerImpl.sendSync(paramToServiceMsg);
  }
}
