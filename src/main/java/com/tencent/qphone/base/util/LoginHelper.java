package com.tencent.qphone.base.util;

import android.content.Context;

import com.tencent.qphone.base.kernel.AccountCenter;
import com.tencent.qphone.base.kernel.AccountKernel;
import com.tencent.qphone.base.kernel.GlobalManager;
import com.tencent.qphone.base.kernel.ServiceSender;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

/**
 * Sends the login packets (login, verify code, refresh of the verify picture) and, for a caller
 * with its own LoginActionListener, the token changes after login. Keeps the difference between
 * server and client clock that goes into every login packet.
 */
public class LoginHelper
{
  private static int serverTimeDiff = 0;
  private int appid;
  private LoginActionListener listener;

  public LoginHelper(Context paramContext, int appid, LoginActionListener listener)
  {
    this.appid = appid;
    this.listener = listener;
  }

  public static int getServerTimeDiff()
  {
    return serverTimeDiff;
  }

  public static void setServerTimeDiff(int paramInt)
  {
    serverTimeDiff = paramInt;
  }

  /**
   * Puts the login packet (password digest in the A1 block) into the message and sends it.
   */
  public static int sendLogin(ToServiceMsg paramToServiceMsg, byte[] paramArrayOfByte1, boolean paramBoolean1, int paramInt1, int paramInt2, boolean paramBoolean2, byte[] paramArrayOfByte2)
    throws Exception
  {
    paramToServiceMsg.putWupBuffer(AccountCenter.buildLoginPacket(paramToServiceMsg.getUin(), paramArrayOfByte1, paramBoolean1, paramInt1, paramInt2, paramBoolean2, paramArrayOfByte2));
    return GlobalManager.sendSsoMsg(paramToServiceMsg);
  }

  /**
   * The code typed by the user is in extraData "verifyCode".
   */
  public static int sendLoginVerifyCode(ToServiceMsg paramToServiceMsg)
    throws Exception
  {
    byte[] arrayOfByte = AccountCenter.buildVerifyPacket(paramToServiceMsg.getUin(), paramToServiceMsg.extraData.getString("verifyCode"), paramToServiceMsg.getServiceCmd(), paramToServiceMsg.getAppId(), paramToServiceMsg.actionListener);
    if (arrayOfByte == null)
      return -1;
    paramToServiceMsg.putWupBuffer(arrayOfByte);
    paramToServiceMsg.setRequestSsoSeq(GlobalManager.getNextSeq());
    return GlobalManager.sendSsoMsg(paramToServiceMsg);
  }

  public static int referLoginVerifyCode(ToServiceMsg paramToServiceMsg)
    throws Exception
  {
    byte[] arrayOfByte = AccountCenter.buildRefreshPacket(paramToServiceMsg.getUin(), paramToServiceMsg.getServiceCmd(), paramToServiceMsg.getAppId(), paramToServiceMsg.actionListener);
    if (arrayOfByte == null)
      return -1;
    paramToServiceMsg.putWupBuffer(arrayOfByte);
    paramToServiceMsg.setRequestSsoSeq(GlobalManager.getNextSeq());
    return GlobalManager.sendSsoMsg(paramToServiceMsg);
  }

  /**
   * Like BaseServiceHelper.changeTokenAfterLogin, answered through this helper's login listener
   * (onChangeTokenSucc or a login failure).
   */
  public void changeTokenAfterLogin(String paramString, int paramInt1, HashMap paramHashMap, int paramInt2)
    throws Exception
  {
    byte[] arrayOfByte = AccountKernel.encodeRequest(paramString, paramInt1, paramHashMap);
    if (arrayOfByte != null)
    {
      ServiceSender.sendRequest(GlobalManager.getNextSeq(), this.appid, (byte)0, paramString, "login.chgTok", arrayOfByte, paramInt2, this.listener);
      return;
    }
    this.listener.onLoginFailed(paramString, 1007, "组装凭据包错误");
  }
}
