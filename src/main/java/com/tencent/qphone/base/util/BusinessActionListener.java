package com.tencent.qphone.base.util;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Listener of business requests that may need a verify code: the code request, its answer, its
 * timeout and a lost login come through their own callbacks.
 */
public abstract class BusinessActionListener extends BaseActionListener
{
  public abstract void onRecvBusinCode(int paramInt1, int paramInt2, String paramString1, int paramInt3, byte[] paramArrayOfByte, String paramString2);

  public abstract void onRecvBusinResp(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg);

  public abstract void onRecvBusinCodeTimeout(FromServiceMsg paramFromServiceMsg);

  public abstract void onUserNoLogin(String paramString, ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg);
}
