package com.tencent.qphone.base.util;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Login listener: AccountCenter reports each login outcome through its own callback instead of a
 * FromServiceMsg.
 */
public abstract class LoginActionListener extends BaseActionListener
{
  public abstract void onLoginSucc(SimpleAccount paramSimpleAccount);

  public abstract void onLoginFailed(String paramString1, int paramInt, String paramString2);

  public abstract void onLoginPassError(String paramString1, String paramString2);

  public abstract void onLoginRecvVerifyCode(String paramString1, byte[] paramArrayOfByte, String paramString2);

  public abstract void onLoginTimeout(String paramString);

  public abstract void onSendLoginMsgError(String paramString1, int paramInt, String paramString2);

  public abstract void onChangeTokenSucc(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg);

  /**
   * Replies without a login callback of their own are not reported.
   */
  @Override
  public void onActionResult(FromServiceMsg paramFromServiceMsg)
  {
    QLog.d("LoginActionListener", 4, "skip " + paramFromServiceMsg);
  }
}
