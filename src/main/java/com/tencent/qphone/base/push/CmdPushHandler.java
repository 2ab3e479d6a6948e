package com.tencent.qphone.base.push;

import QQService.protocol.SvcReqRegister;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.kernel.GlobalManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Command pushes: listeners per pushed command, and the registration of one uin's push ids with
 * its online status (StatSvc.register). While registered, a StatSvc.get query keeps the
 * registration alive; the server pushes StatSvc.get to ask for a new registration.
 */
class CmdPushHandler
{
  private static String logTag = "CmdPushHandler";
  static String registerCmd = "StatSvc.register";
  static String pushCmd = "StatSvc.get";
  private static String servantName = "StatSvc";
  ConcurrentHashMap listeners = new ConcurrentHashMap();
  int queryIntervalSec = 180;
  private long queryIntervalMs = 180000L;
  private long nextQueryTime = System.currentTimeMillis() + this.queryIntervalMs;
  private long lastRegisterTime = -1L;
  private int retryCount = 0;
  private String pushUin;
  private long pushIds;
  private int status;
  private int appId;
  private byte accountType;
  private byte flag;
  private long timeStamp;
  private IBaseActionListener idListener;

  void registerCmdPush(String cmd, IBaseActionListener listener)
  {
    this.listeners.put(cmd, listener);
  }

  void unRegisterCmdPush(String cmd)
  {
    this.listeners.remove(cmd);
  }

  /**
   * Drops the push id registration of the uin; nothing is sent.
   */
  synchronized void clearCmdPush(String uin)
  {
    if ((uin != null) && (uin.equals(this.pushUin)))
    {
      this.pushUin = null;
      this.pushIds = 0L;
      this.idListener = null;
    }
  }

  /**
   * The ids are or-ed into one mask. The answer to the registration goes to the listener.
   */
  synchronized void registerPushIds(String uin, long[] ids, int status, IBaseActionListener idListener, byte accountType, byte flag, long timeStamp)
  {
    if ((uin == null) || (!uin.equals(this.pushUin)))
      this.pushIds = 0L;
    this.pushUin = uin;
    for (long id : ids)
      this.pushIds |= id;
    this.status = status;
    this.idListener = idListener;
    this.accountType = accountType;
    this.flag = flag;
    this.timeStamp = timeStamp;
    this.appId = GlobalManager.getAppid();
    sendRegister(registerCmd, RegisterPushCenter.registerListener);
  }

  /**
   * Returns false unless the uin is the registered one. With no id left the uin registers as
   * offline (status 21) and is forgotten.
   */
  synchronized boolean unRegisterPushIds(String uin, long[] ids)
  {
    if ((uin == null) || (!uin.equals(this.pushUin)))
      return false;
    for (long id : ids)
      this.pushIds &= (id ^ 0xFFFFFFFFFFFFFFFFL);
    if (this.pushIds == 0L)
      this.status = 21;
    sendRegister(registerCmd, RegisterPushCenter.registerListener);
    if (this.pushIds == 0L)
      this.pushUin = null;
    return true;
  }

  private void sendRegister(String cmd, IBaseActionListener listener)
  {
    if (this.pushUin == null)
      return;
    try
    {
      SvcReqRegister register = new SvcReqRegister();
      register.uin = Long.parseLong(this.pushUin);
      register.status = this.status;
      register.type = this.accountType;
      register.flag = this.flag;
      register.timeStamp = this.timeStamp;
      register.pushIds = this.pushIds;
      UniPacket packet = new UniPacket(true);
      packet.setEncodeName("utf-8");
      packet.setServantName(servantName);
      packet.setFuncName("SvcReqRegister");
      packet.put("SvcReqRegister", register);
      ToServiceMsg msg = new ToServiceMsg("", this.pushUin, cmd);
      msg.setAppId(this.appId);
      msg.setRequestSsoSeq(GlobalManager.getNextSeq());
      msg.setTimeout(30000L);
      msg.actionListener = listener;
      msg.putWupBuffer(packet.encode());
      GlobalManager.sendSsoMsg(msg);
      if (cmd.equals(registerCmd))
        this.lastRegisterTime = System.currentTimeMillis();
      QLog.d(logTag, 4, "send " + cmd + " of " + this.pushUin + " status " + this.status);
    }
    catch (Exception localException)
    {
      QLog.w(logTag, 4, "send " + cmd + " error " + localException, localException);
    }
    RegisterPushCenter.startQueryThread();
  }

  /**
   * The answer goes to the listener of the ids either way. A failure is retried after 60 s, the
   * fourth one after the query interval.
   */
  void onRegisterResp(ToServiceMsg request, FromServiceMsg response, UniPacket packet, boolean success)
  {
    IBaseActionListener listener = this.idListener;
    if (success)
    {
      this.retryCount = 0;
      setQueryInterval(this.queryIntervalSec * 1000);
    }
    else if (this.retryCount > 2)
    {
      this.retryCount = 0;
      setQueryInterval(this.queryIntervalSec * 1000);
    }
    else
    {
      this.retryCount += 1;
      setQueryInterval(60000);
    }
    RegisterPushCenter.scheduleAlarm();
    if (listener == null)
      return;
    try
    {
      listener.onRecvFromMsg(response);
    }
    catch (Exception localException)
    {
      QLog.w(logTag, 4, localException.toString(), localException);
    }
  }

  long getQueryDelay(long now)
  {
    if (now >= this.nextQueryTime)
      this.nextQueryTime = (now + 10000L);
    return this.nextQueryTime - now;
  }

  void setQueryInterval(int intervalMs)
  {
    if (intervalMs < 30000)
      intervalMs = 30000;
    this.queryIntervalMs = intervalMs;
    this.nextQueryTime = (System.currentTimeMillis() + intervalMs);
  }

  /**
   * Queries once the interval since the last registration has passed.
   */
  void checkAndQuery()
  {
    if ((this.pushUin != null) && (System.currentTimeMillis() - this.lastRegisterTime > RegisterPushCenter.defaultInterval))
      sendRegister(pushCmd, RegisterPushCenter.queryListener);
    this.nextQueryTime = (System.currentTimeMillis() + this.queryIntervalMs);
  }

  void onQueryResp(FromServiceMsg response, UniPacket packet)
  {
    setQueryInterval(this.queryIntervalSec * 1000);
    RegisterPushCenter.scheduleAlarm();
  }

  /**
   * The server lost the registration: register again.
   */
  synchronized void onPushMsg(FromServiceMsg msg)
  {
    if ((this.pushUin != null) && (this.pushUin.equals(msg.getUin())))
      sendRegister(registerCmd, RegisterPushCenter.registerListener);
  }
}
