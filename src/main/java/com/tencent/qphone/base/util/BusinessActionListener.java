package com.tencent.qphone.base.util;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Listener of business requests that may need a verify code: the code request, its answer, its
 * timeout and a lost login come through their own callbacks.
 */
public abstract class BusinessActionListener extends BaseActionListener
{
  public abstract void onRecvBusinCode(int seq, int wupRequestId, String verifySid, int verifyAppSeq, byte[] pic, String noteStr);

  public abstract void onRecvBusinResp(ToServiceMsg request, FromServiceMsg response);

  public abstract void onRecvBusinCodeTimeout(FromServiceMsg response);

  public abstract void onUserNoLogin(String uin, ToServiceMsg request, FromServiceMsg response);
}
