/*
 * Gives the flow controllers access to one MsfQQ core, with each method forwarding to a field or
 * method of that core. Replies reach the upper layer through handleServiceMsg, which passes them
 * to noticeListener. Requests started here report to the engine's push result listener. Login
 * parameters are read with getLoginParam2 and stored with saveLoginParam2.
 */
package com.tencent.msfqq2011.im;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.logic.LogicLayerInterface;
import com.tencent.msfqq2011.im.service.ServiceCenter;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;
import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qphone.base.util.PushHelper;

/**
 * The core as its flow controllers see it.
 */
class SaveProgressTask implements LogicLayerInterface
{
  final MsfQQ msfQQ;

  SaveProgressTask(MsfQQ msfQQ)
  {
    this.msfQQ = msfQQ;
  }

  /**
   * Pushes the controllers register for go to the flows and the upper layer.
   */
  @Override
  public BaseActionListener getActionListener()
  {
    return this.msfQQ.msfEngine.pushResultListener;
  }

  @Override
  public CacheAccountManager getCacheAccountManager()
  {
    return this.msfQQ.cacheAccountManager;
  }

  @Override
  public DBData getDBData(String uin)
  {
    return this.msfQQ.getDBData(uin);
  }

  @Override
  public LoginParam getLoginParam(String uin)
  {
    return this.msfQQ.getLoginParam2(uin);
  }

  @Override
  public PushHelper getPushHelper()
  {
    return this.msfQQ.getPushHelper();
  }

  @Override
  public ServiceCenter getServiceCenter()
  {
    return this.msfQQ.serviceCenter;
  }

  @Override
  public BaseServiceHelper getServiceHelper()
  {
    return this.msfQQ.getServiceHelper();
  }

  @Override
  public void handleServiceMsg(FromServiceMsg msg)
  {
    this.msfQQ.noticeListener.onActionResult(msg);
  }

  @Override
  public boolean isFriendListCached(String uin)
  {
    // The answer is the core's freshness check of that uin's friend list.
    return this.msfQQ.isFriendListFresh(uin);
  }

  @Override
  public void saveLoginParam(LoginParam loginParam)
  {
    this.msfQQ.saveLoginParam2(loginParam);
  }

  /**
   * The troop's member marks changed on the server: its member list is loaded again.
   */
  @Override
  public void setAccountField(String troopUin, String troopCode, String selfUin)
  {
    // Passes the flag true, a start of 0L and an empty string with the troop uin and code. The
    // reply goes to the listener that getActionListener returns.
    this.msfQQ.serviceCenter.getFriendListService().getTroopMemberList(getActionListener(), selfUin, true, troopUin, troopCode, 0L, "");
  }

  @Override
  public void setStatus(String uin, int status)
  {
    this.msfQQ.updateAccountValue(uin, status);
  }

  @Override
  public void updateLastLogin(String uin, long time, String nickName)
  {
    this.msfQQ.updateSignatureAndNickname(uin, time, nickName);
  }
}
