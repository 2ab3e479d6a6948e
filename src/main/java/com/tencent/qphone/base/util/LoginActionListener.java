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
  public abstract void onLoginSucc(SimpleAccount account);

  public abstract void onLoginFailed(String uin, int errCode, String errMsg);

  public abstract void onLoginPassError(String uin, String errMsg);

  public abstract void onLoginRecvVerifyCode(String uin, byte[] pic, String noteStr);

  public abstract void onLoginTimeout(String uin);

  public abstract void onSendLoginMsgError(String uin, int errCode, String errMsg);

  public abstract void onChangeTokenSucc(ToServiceMsg request, FromServiceMsg response);

  /**
   * Replies without a login callback of their own are not reported.
   */
  @Override
  public void onActionResult(FromServiceMsg msg)
  {
    QLog.d("LoginActionListener", 4, "skip " + msg);
  }
}
