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

  public LoginHelper(Context context, int appid, LoginActionListener listener)
  {
    this.appid = appid;
    this.listener = listener;
  }

  public static int getServerTimeDiff()
  {
    return serverTimeDiff;
  }

  public static void setServerTimeDiff(int diff)
  {
    serverTimeDiff = diff;
  }

  /**
   * Puts the login packet (password digest in the A1 block) into the message and sends it.
   */
  public static int sendLogin(ToServiceMsg msg, byte[] pic, boolean ckey, int buFlag, int businessType, boolean useCache, byte[] sigSession)
    throws Exception
  {
    msg.putWupBuffer(AccountCenter.buildLoginPacket(msg.getUin(), pic, ckey, buFlag, businessType, useCache, sigSession));
    return GlobalManager.sendSsoMsg(msg);
  }

  /**
   * The code typed by the user is in extraData "verifyCode".
   */
  public static int sendLoginVerifyCode(ToServiceMsg msg)
    throws Exception
  {
    byte[] packet = AccountCenter.buildVerifyPacket(msg.getUin(), msg.extraData.getString("verifyCode"), msg.getServiceCmd(), msg.getAppId(), msg.actionListener);
    if (packet == null)
      return -1;
    msg.putWupBuffer(packet);
    msg.setRequestSsoSeq(GlobalManager.getNextSeq());
    return GlobalManager.sendSsoMsg(msg);
  }

  public static int referLoginVerifyCode(ToServiceMsg msg)
    throws Exception
  {
    byte[] packet = AccountCenter.buildRefreshPacket(msg.getUin(), msg.getServiceCmd(), msg.getAppId(), msg.actionListener);
    if (packet == null)
      return -1;
    msg.putWupBuffer(packet);
    msg.setRequestSsoSeq(GlobalManager.getNextSeq());
    return GlobalManager.sendSsoMsg(msg);
  }

  /**
   * Like BaseServiceHelper.changeTokenAfterLogin, answered through this helper's login listener
   * (onChangeTokenSucc or a login failure).
   */
  public void changeTokenAfterLogin(String uin, int cmdNo, HashMap args, int timeout)
    throws Exception
  {
    byte[] packet = AccountKernel.encodeRequest(uin, cmdNo, args);
    if (packet != null)
    {
      ServiceSender.sendRequest(GlobalManager.getNextSeq(), this.appid, (byte)0, uin, "login.chgTok", packet, timeout, this.listener);
      return;
    }
    this.listener.onLoginFailed(uin, 1007, "组装凭据包错误");
  }
}
