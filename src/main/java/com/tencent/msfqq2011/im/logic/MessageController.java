/*
 * Keeps an account's friend and group messages coming from the server. On login or reconnect it
 * fetches friend messages, registers push, then asks for the unread count of each known group; on
 * logout or disconnect it clears that push state. handleServiceMsg reads replies by service
 * command and either sends follow-up requests (one fetch per group with unread messages, bounded
 * retries on result code 1002) or updates stored troop state and login info. Requests go out
 * through the logic layer's message and profile services, and replies come back through
 * MessagePacket. Friend fetches are serialized on syncLock: one runs at a time, and a push notify
 * that arrives meanwhile queues one more fetch for when the current one ends.
 */
package com.tencent.msfqq2011.im.logic;

import QQService.protocol.SvcRespRegister;

import android.os.RemoteException;
import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.msfqq2011.im.logic.flow.FlowActionBaseRecentList;
import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageController
{
  private static final String TAG = "MessageController";
  /**
   * Server timestamp from the first successful StatSvc.register reply; it stays 0 if the first
   * reply failed.
   */
  long registerTimeStamp = 0L;
  /**
   * Set by the first StatSvc.register reply of either outcome, so saveLoginInfo runs once; nothing
   * in this class clears it again.
   */
  boolean timeStampReported = false;
  BaseActionListener defaultListener = new MessageActionListener(this);

  /**
   * Set by registerFriendMessagePush and cleared by unRegisterMessagePush and onDisconnect.
   */
  protected boolean pushRegistered = false;
  protected boolean groupPushRegistered = false;
  /**
   * fetchingFriendMsg marks a GetMsgV2 request in flight; friendMsgPending marks that a push
   * notify arrived and one more fetch is owed. The fetch methods read and write both under
   * syncLock.
   */
  protected boolean fetchingFriendMsg = false;
  protected boolean friendMsgPending = false;

  private String uin;
  /**
   * A zero-length array used only as the monitor object for the two friend-fetch flags.
   */
  protected int[] syncLock = new int[0];

  private final int maxRetryCount = 2;
  private final int retryStep = 1;
  /**
   * Counts consecutive friend-fetch replies with result code 1002; any other reply resets it to 0,
   * as does reaching the retry limit.
   */
  private int friendMsgRetries = 0;

  /**
   * Same counter for GetGroupMsg replies, with a limit of one retry.
   */
  private int groupMsgRetries = 0;

  LogicLayerInterface logicLayer = null;
  QQAppProxy appProxy;
  private LogicLayerInteractInterface interactInterface;
  /**
   * Decodes the buffer as a UTF-8 UniPacket and takes out the named struct, using proto as the
   * template object. Any exception during decoding returns null, which the StatSvc.register branch
   * checks before use.
   */
  private Object decodePacket(byte[] buffer, String name, Object proto)
  {
    UniPacket uniPacket = new UniPacket(true);
    try
    {
      uniPacket.setEncodeName("utf-8");
      uniPacket.decode(buffer);
    }
    catch (RuntimeException localRuntimeException)
    {
      return null;
    }
    catch (Exception localException)
    {
      return null;
    }
    return uniPacket.getByClass(name, proto);
  }

  /**
   * Records markTime for a troop and makes sure its troop data is known locally, asking the
   * profile service for group info when the self info or troop code is missing.
   */
  private void updateTroopMemberTime(String troopUin, String selfUin, long markTime)
  {
    if (this.logicLayer == null)
      return;
    System.currentTimeMillis();
    if ((troopUin == null) || (troopUin.length() <= 0))
      return;
    DBData dbData = this.logicLayer.getDBData(selfUin);
    if (dbData != null)
    {
      TroopSelfInfo selfInfo = dbData.getTroopSelfInfo(troopUin);
      if (selfInfo == null)
      {
        new MessagePacket(this, null, 0);
        this.logicLayer.getServiceCenter().getProfileService().getGroupInfo(null, this.uin, true, troopUin, "");
        return;
      }
      String troopCode = String.valueOf(selfInfo.troopcode);
      if (TextUtils.isEmpty(troopCode))
      {
        this.logicLayer.getServiceCenter().getProfileService().getGroupInfo(null, this.uin, true, troopUin, "");
        return;
      }
      // The stored mark only moves forward unless seqnick is 0. With 100 stored, a markTime of 150
      // is saved and 80 is ignored.
      if ((selfInfo.seqnick == 0) || (selfInfo.troopmembermarktime < markTime))
      {
        selfInfo.troopmembermarktime = markTime;
        dbData.saveTroopSelfInfo(selfInfo);
        this.logicLayer.setAccountField(troopUin, troopCode, selfUin);
      }
    }
    // This runs after the update as well, so a troop that has self info but no TroopInfo row still
    // gets its group info requested.
    if ((dbData != null) && (dbData.getTroopInfo(troopUin) == null))
    {
      MessagePacket packet = new MessagePacket(this, null, 0);
      this.logicLayer.getServiceCenter().getProfileService().getGroupInfo(packet, this.uin, true, troopUin, "");
    }
  }

  /**
   * Called after failed friend-fetch replies so that the next requestFriendMessageFromServer is
   * not turned away by a stale in-flight flag.
   */
  private void resetPushFlags()
  {
    this.fetchingFriendMsg = false;
    this.friendMsgPending = false;
  }

  /**
   * Copies the cached sync status of this.uin into the logic layer and then clears it from the
   * cache. The cached account must exist whenever DBData does.
   */
  private void syncLoginState()
  {
    if ((this.logicLayer != null) && (this.logicLayer.getDBData(this.uin) != null))
    {
      this.logicLayer.setStatus(this.uin, this.logicLayer.getCacheAccountManager().getAccount(this.uin).getSyncInfo().getStatus());
      this.logicLayer.getCacheAccountManager().getAccount(this.uin).getSyncInfo().clearStatus();
    }
  }

  public void requestFriendMessage(BaseActionListener listener, String selfUin)
  {
    requestFriendMessageFromServer();
  }

  /**
   * A stored status of 0 is replaced by 11 and saved back, so the default is written once and
   * later calls read it from the login param.
   */
  private int getLoginStatus()
  {
    LoginParam loginParam = this.logicLayer.getLoginParam(this.uin);
    long status = loginParam.loginStatus;
    if (status == 0L)
    {
      status = 11L;
      loginParam.loginStatus = 11L;
      this.logicLayer.saveLoginParam(loginParam);
    }
    return (int)status;
  }

  public MessageController(String uin, QQAppProxy appProxy, LogicLayerInterface logicLayer, LogicLayerInteractInterface interactInterface)
  {
    this.uin = uin;
    // This writes a static field, so the value changes for every reader of BaseConstants in the
    // process, not only for this controller.
    BaseConstants.waitDataIntervTime = -1L;
    this.appProxy = appProxy;
    this.logicLayer = logicLayer;
    this.interactInterface = interactInterface;
  }

  /**
   * The troop list is loaded: the messages its troops hold for the account are fetched (on a first
   * login the list was not known when the account logged in).
   */
  public void onGroupSyncNeeded(String selfUin)
  {
    if (!isGroupPushRegistered())
      requestUnreadGroupNum();
    requestGroupMessagesOfList();
  }

  /**
   * Same order as onLoginSuccess: friend fetch, then push registration, then group counts. Unlike
   * it, this uses this.uin and sends no sign request.
   */
  public void onReconnect()
  {
    onLoginFriendMessage(this.uin);
    registerPushForLogin(this.uin);
    onLoginGroupMessage(this.uin);
  }

  public void setRegPushSuccess(boolean pushRegistered)
  {
    this.pushRegistered = pushRegistered;
  }

  public void onFriendMsgFinished()
  {
    // Ends the current fetch and starts another if a notify arrived during it. fetchingFriendMsg
    // is cleared first so the follow-up passes the in-flight check. Java monitors are reentrant,
    // so the nested synchronized block in that call does not block.
    synchronized (this.syncLock)
    {
      this.fetchingFriendMsg = false;
      if (this.friendMsgPending)
      {
        QQLog.d("MessageController", "getFriendMsgMore...");
        requestFriendMessageFromServer();
      }
      return;
    }
  }

  /**
   * The MessagePacket carries the caller's listener, so that listener receives the reply instead
   * of the logic layer.
   */
  public void requestGroupMessageRange(BaseActionListener listener, String selfUin, String groupUin, int roamGroup, long roamBegin, long roamCount)
  {
    MessagePacket packet = new MessagePacket(this, listener, 0);
    this.logicLayer.getServiceCenter().getMessageService().getGroupMsg(packet, selfUin, groupUin, "", roamGroup, roamBegin, roamCount);
  }

  public void onLoginSuccess(String selfUin)
  {
    // A null or empty uin stops here, before any request is sent.
    if ((selfUin == null) || (selfUin.length() <= 0))
      return;
    onLoginFriendMessage(selfUin);
    registerPushForLogin(selfUin);
    onLoginGroupMessage(selfUin);
    this.logicLayer.getServiceCenter().getMessageService().sendGetSign(null, selfUin, 1, AppSetting.APP_ID, (byte)4, new byte[0], "");
    QQLog.d("MessageController", "onLoginSuc and register push");
  }

  /**
   * Registers push for id 1 with the login status and the friend-list timestamp, then registers
   * the force-offline and notify commands to the logic layer's listener, and last asks for group
   * push.
   */
  public void registerFriendMessagePush()
  {
    QQLog.d("MessageController", "start registerFriendMessagePush...");
    try
    {
      LoginParam loginParam = this.logicLayer.getLoginParam(this.uin);
      long[] pushIds = new long[1];
      pushIds[0] = 1L;
      // loginAccount true maps to 0 and false to 1, the same mapping as getLoginAccountType.
      byte accountType = (byte)(loginParam.loginAccount ? 0 : 1);
      long timeStamp = loginParam.friendListTimeStamp;
      this.logicLayer.getPushHelper().registerPushWithTimeStamp(this.uin, pushIds, getLoginStatus(), accountType, (byte)0, timeStamp);
      this.logicLayer.getPushHelper().registerPush(this.uin, "MessageSvc.PushForceOffline", this.logicLayer.getActionListener());
      this.logicLayer.getPushHelper().registerPush(this.uin, "MessageSvc.PushNotify", this.logicLayer.getActionListener());
      MessagePacket packet = new MessagePacket(this, null, 0);
      this.logicLayer.getServiceCenter().getMessageService().pushGroup(packet, this.uin, AppSetting.APP_ID, "");
    }
    catch (Exception localException)
    {
      this.pushRegistered = false;
      localException.printStackTrace();
    }
    this.pushRegistered = true;
    QQLog.d("MessageController", "start registerFriendMessagePush...isRegPushSuccess = " + this.pushRegistered);
  }

  public void requestGroupMessages(BaseActionListener listener, String selfUin, String[] groupUins, int onlineType, int roamingSendCount)
  {
    MessagePacket packet = new MessagePacket(this, listener, 0);
    this.logicLayer.getServiceCenter().getMessageService().getGroupMsgNum(packet, selfUin, groupUins, "", onlineType, roamingSendCount);
  }

  /**
   * Returns true only for a friend-fetch reply with code 1002, for every PushNotify reply, and for
   * a successful GetGroupMsg reply whose extras hold nonemsg true. Every other path returns false.
   */
  public boolean handleServiceMsg(FromServiceMsg msg)
  {
    if (msg.serviceCmd.contains("MessageSvc"))
    {
      QLog.w("MessageController", "MessageSvc cmd :" + msg.serviceCmd);
    }
    String selfUin = msg.getUin();
    if ((msg.serviceCmd.equals("MessageSvc.GetMsgV2")) || (msg.serviceCmd.equals("AccostSvc.SvrMsg")))
    {
      if (msg.resultCode == 1002)
      {
        if (this.logicLayer != null)
          this.logicLayer.getCacheAccountManager().getAccount(msg.uin).getSyncInfo().friendSyncState = -1;
        // The flags are cleared first so the retry below passes the in-flight check.
        resetPushFlags();
        // Allows two retries. With the counter at 0 or 1, a new fetch is sent and the counter
        // rises; the third 1002 in a row finds 2, resets the counter to 0 and sends nothing.
        if (this.friendMsgRetries < 2)
        {
          requestFriendMessageFromServer();
          this.friendMsgRetries = (1 + this.friendMsgRetries);
        }
        else
        {
          this.friendMsgRetries = 0;
        }
        return true;
      }
      if (msg.resultCode != BaseConstants.CODE_OK)
      {
        if (this.logicLayer != null)
          this.logicLayer.getCacheAccountManager().getAccount(msg.uin).getSyncInfo().friendSyncState = -1;
        resetPushFlags();
        this.friendMsgRetries = 0;
        QLog.i("push", " resp.resultCode != BaseConstants.CODE_OK resp.serviceCmd = " + msg.serviceCmd);
        return false;
      }
      this.friendMsgRetries = 0;
      // A successful fetch ends the in-flight state and starts the owed fetch if a notify came in.
      onFriendMsgFinished();
      QLog.i("push", "friend message is more" + msg.serviceCmd);
    }
    else if (msg.serviceCmd.equals("MessageSvc.PushNotify"))
    {
      if (msg.resultCode == BaseConstants.CODE_OK)
      {
        // Marking pending first matters while a fetch runs: the request below then returns early
        // and onFriendMsgFinished serves the notify. When idle, the fetch starts at once and
        // clears pending again.
        onPushNotify();
        requestFriendMessageFromServer();
      }
      return true;
    }
    else if (msg.serviceCmd.equals("MessageSvc.PushGroupMsg"))
    {
      if (msg.resultCode == BaseConstants.CODE_OK)
      {
        String groupUin = msg.extraData.getString("groupuin");
        if (groupUin != null)
          updateTroopMemberTime(groupUin, msg.uin, msg.extraData.getLong("extra_bundle_put_group_message_linfoseq"));
      }
    }
    else if (msg.serviceCmd.equals("MessageSvc.GetGroupMsg"))
    {
      String groupUin = msg.extraData.getString("groupuin");
      if (msg.resultCode == 1002)
      {
        if (this.logicLayer != null)
          this.logicLayer.getCacheAccountManager().getAccount(msg.uin).getSyncInfo().setGroupSyncState(groupUin, 0L);
        // Only one retry: a counter of 0 triggers a new count request for all groups, and a second
        // 1002 in a row resets the counter and stops.
        if (this.groupMsgRetries < 1)
        {
          this.groupMsgRetries = (1 + this.groupMsgRetries);
          requestGroupMessagesOfList();
        }
        else
        {
          this.groupMsgRetries = 0;
        }
        return false;
      }
      if (msg.resultCode != BaseConstants.CODE_OK)
      {
        if (this.logicLayer != null)
          this.logicLayer.getCacheAccountManager().getAccount(msg.uin).getSyncInfo().setGroupSyncState(groupUin, 0L);
        this.groupMsgRetries = 0;
        return false;
      }
      this.groupMsgRetries = 0;
      if (groupUin != null)
        updateTroopMemberTime(groupUin, msg.uin, msg.extraData.getLong("extra_bundle_put_group_message_linfoseq"));
      // Group push keeps being requested after each successful group fetch until the flag is set,
      // as a successful MessageSvc.reqPushGroup reply does.
      if (!isGroupPushRegistered())
        requestUnreadGroupNum();
      if ((msg.extraData != null) && (msg.extraData.getBoolean("nonemsg")))
        return true;
    }
    else if ((msg.serviceCmd.equals("MessageSvc.GetGroupMsgNum")) || (msg.serviceCmd.equals("MessageSvc.GetGroupUnRead")))
    {
      if ((msg.resultCode == BaseConstants.CODE_OK) && (msg.extraData != null))
      {
        List groupUins = msg.extraData.getStringArrayList("groupuin");
        ArrayList<Integer> msgNums = msg.extraData.getIntegerArrayList("msgnum");
        int onlineType = msg.extraData.getInt("extra_bundle_get_group_msgnum_online_type");
        // onlineType comes back in the reply extras and picks the follow-up. Type 1 fetches the
        // last 3 messages of each group in the static groupseqList. Type 2 fetches
        // roamingSendCount plus 15 messages from each roaming group. Any other type fetches only
        // groups whose count is above zero.
        if (1 == onlineType)
        {
          Iterator iterator = FlowActionBaseRecentList.groupseqList.entrySet().iterator();
          while (iterator.hasNext())
          {
            Map.Entry entry = (Map.Entry)iterator.next();
            String groupUin = (String)entry.getKey();
            Long localLong = (Long)entry.getValue();
            MessagePacket packet = new MessagePacket(this, null, 0);
            this.logicLayer.getServiceCenter().getMessageService().getGroupMsg(packet, selfUin, groupUin, "", onlineType, 0L, 3L);
          }
        }
        else if (2 == onlineType)
        {
          int roamingSendCount = msg.extraData.getInt("extra_bundle_get_group_msgnum_roming_sendcount");
          List roamingGroupUins = msg.extraData.getStringArrayList("groupUinRomingList");
          if ((roamingGroupUins != null) && (roamingGroupUins.size() > 0))
          {
            for (int k = 0; k < roamingGroupUins.size(); k++)
            {
              MessagePacket packet = new MessagePacket(this, null, 0);
              this.logicLayer.getServiceCenter().getMessageService().getGroupMsg(packet, selfUin, (String)roamingGroupUins.get(k), "", onlineType, 0L, roamingSendCount + 15);
            }
          }
        }
        else
        {
          // Example: groups [a, b] with counts [0, 4] fetch b only and give a total of 4, so no
          // group push request follows; if all counts are 0, group push is asked for when not yet
          // registered. msgnum is read with the same index k, so it must be at least as long as
          // groupuin.
          int unreadTotal = 0;
          if ((groupUins != null) && (groupUins.size() > 0))
          {
            for (int k = 0; k < groupUins.size(); k++)
            {
              if ((msgNums != null) && (msgNums.get(k).intValue() > 0))
              {
                MessagePacket packet = new MessagePacket(this, null, 0);
                this.logicLayer.getServiceCenter().getMessageService().getGroupMsg(packet, selfUin, (String)groupUins.get(k), "", onlineType, 0L, 0L);
                unreadTotal += msgNums.get(k).intValue();
              }
            }
          }
          if ((unreadTotal == 0) && (!isGroupPushRegistered()))
            requestUnreadGroupNum();
        }
      }
    }
    else if (msg.serviceCmd.equals("MessageSvc.reqPushGroup"))
    {
      QLog.i("push", "Register troop push success");
      if (msg.resultCode == BaseConstants.CODE_OK)
        setGroupPushRegistered(true);
    }
    else if (msg.serviceCmd.equals("MessageSvc.SetGroupFilter"))
    {
      if ((msg.resultCode == BaseConstants.CODE_OK) && (!isGroupPushRegistered()))
        requestUnreadGroupNum();
    }
    else if (msg.serviceCmd.equals("StatSvc.register"))
    {
      if (msg.resultCode == BaseConstants.CODE_OK)
      {
        SvcRespRegister registerResp = (SvcRespRegister)decodePacket(msg.getWupBuffer(), "SvcRespRegister", new SvcRespRegister());
        if (registerResp != null)
        {
          QQLog.i("MessageController", "login_flow:PushService.register suc, ret timeStamp:" + registerResp.timeStamp);
          // Only the first register reply is reported; a later one, even a successful one, is
          // logged but not saved.
          if (!this.timeStampReported)
          {
            this.registerTimeStamp = registerResp.timeStamp;
            this.interactInterface.saveLoginInfo(selfUin, true, registerResp.timeStamp);
            this.timeStampReported = true;
          }
        }
      }
      else if (!this.timeStampReported)
      {
        // A failed first reply is reported as a failure with timestamp 0, and it also blocks any
        // later report.
        this.timeStampReported = true;
        this.interactInterface.saveLoginInfo(selfUin, false, 0L);
      }
    }
    return false;
  }

  public void onPushNotify()
  {
    synchronized (this.syncLock)
    {
      this.friendMsgPending = true;
      return;
    }
  }

  /**
   * Order: flags cleared, cached status synced, then push unregistered.
   */
  public void onAccountLogout(String selfUin)
  {
    resetPushFlags();
    syncLoginState();
    unRegisterMessagePush();
  }

  /**
   * If updateReadState returns 0, the group is fetched as a list request. Otherwise the range runs
   * from that value to roamingSendCount plus 15.
   */
  public void requestGroupMessage(BaseActionListener listener, String selfUin, String groupUin, int roamingSendCount)
  {
    // Without DBData roamBegin stays 0, so the list path is taken.
    DBData dbData = this.logicLayer.getDBData(selfUin);
    int roamBegin = 0;
    if (dbData != null)
      roamBegin = dbData.updateReadState(groupUin, true);
    if (roamBegin == 0)
    {
      String[] groupUins = new String[1];
      groupUins[0] = groupUin;
      requestGroupMessages(listener, selfUin, groupUins, 2, roamingSendCount);
      return;
    }
    requestGroupMessageRange(listener, selfUin, groupUin, 2, roamBegin, 15 + roamingSendCount);
  }

  public void onUnregisterPush(String selfUin)
  {
    unRegisterMessagePush();
  }

  /**
   * fetchingFriendMsg is checked and set under the lock, but the request is sent outside it, so
   * concurrent callers start at most one GetMsgV2 while the flag is set.
   */
  public void requestFriendMessageFromServer()
  {
    synchronized (this.syncLock)
    {
      if (this.fetchingFriendMsg)
      {
        QQLog.i("MessageController", "is getting friend message");
        return;
      }
      this.fetchingFriendMsg = true;
      // A fetch that starts now also covers any notify marked before it, so pending is cleared
      // here.
      this.friendMsgPending = false;
    }
    QQLog.d("MessageController", "getFriendMessageFromServer...");
    MessagePacket packet = new MessagePacket(this, null, 0);
    this.logicLayer.getServiceCenter().getMessageService().getMsgV2(packet, this.uin, "");
  }

  public void registerPushForLogin(String selfUin)
  {
    registerFriendMessagePush();
  }

  public void onLoginFriendMessage(String selfUin)
  {
    requestFriendMessageFromServer();
  }

  public void onLoginGroupMessage(String selfUin)
  {
    requestGroupMessagesOfList();
  }

  public void onGroupLogin(String selfUin)
  {
    requestUnreadGroupNum();
  }

  /**
   * Only the flags change here; unlike onAccountLogout, no unregister request is sent.
   */
  public void onDisconnect()
  {
    setGroupPushRegistered(false);
    setRegPushSuccess(false);
    this.pushRegistered = false;
    this.groupPushRegistered = false;
    QLog.d("MessageController", "   onDisconnect... ");
  }

  public void requestGroupMessagesOfList()
  {
    // Needs DBData for this.uin to exist. A null or empty profile list sends nothing, and each
    // element must be a String for toArray to succeed.
    List profiles = this.logicLayer.getDBData(this.uin).getAllProfiles();
    String[] groupUins;
    if ((profiles != null) && (profiles.size() > 0))
    {
      groupUins = (String[])profiles.toArray(new String[0]);
      if (groupUins != null)
      {
        MessagePacket packet = new MessagePacket(this, null, 0);
        this.logicLayer.getServiceCenter().getMessageService().getGroupMsgNum(packet, this.uin, groupUins, "", 0, 0);
      }
    }
  }

  /**
   * Sends pushGroup, the same request that registerFriendMessagePush ends with.
   */
  public void requestUnreadGroupNum()
  {
    MessagePacket packet = new MessagePacket(this, null, 0);
    this.logicLayer.getServiceCenter().getMessageService().pushGroup(packet, this.uin, AppSetting.APP_ID, "");
  }

  public void setGroupPushRegistered(boolean groupPushRegistered)
  {
    this.groupPushRegistered = groupPushRegistered;
  }

  public boolean isGroupPushRegistered()
  {
    return this.groupPushRegistered;
  }

  byte getLoginAccountType()
  {
    return (byte)(this.logicLayer.getLoginParam(this.uin).loginAccount ? 0 : 1);
  }

  public void unRegisterMessagePush()
  {
    boolean succeeded = true;
    try
    {
      QQLog.d("MessageController", "start unRegisterMessagePush...");
      // The flags are cleared before any call, so they read false even when an unregister call
      // throws. Push id 1 matches the id that was registered.
      this.pushRegistered = false;
      this.groupPushRegistered = false;
      long[] pushIds = new long[1];
      pushIds[0] = 1L;
      QQLog.d("MessageController", "start unRegisterMessagePush....un ok = " + this.logicLayer.getPushHelper().unRegisterPush(this.uin, pushIds));
      this.logicLayer.getPushHelper().unRegisterPush(this.uin, "MessageSvc.PushNotify");
      this.logicLayer.getPushHelper().unRegisterPush(this.uin, "MessageSvc.PushGroupMsg");
      this.logicLayer.getPushHelper().unRegisterPush(this.uin, "MessageSvc.PushForceOffline");
    }
    catch (Exception localException)
    {
      QLog.i("push", "unRegisterPush fail");
      succeeded = false;
    }
    if (succeeded)
      QLog.i("push", "unRegisterPush success");
  }

  // Passes each result to the controller's default listener, then to the caller's listener or the logic layer.
  public static class MessagePacket extends BaseActionListener
  {
    final MessageController controller;
    protected int type = 0;
    protected BaseActionListener l;

    public MessagePacket(MessageController controller, BaseActionListener listener, int type)
    {
      super();
      this.controller = controller;
      this.l = listener;
      this.type = type;
    }

    @Override
    public void onActionResult(FromServiceMsg msg)
      throws RemoteException
    {
      // defaultListener runs first whatever l is; if it throws, neither l nor the logic layer gets
      // the reply.
      this.controller.defaultListener.onActionResult(msg);
      if (this.l != null)
      {
        this.l.onActionResult(msg);
        return;
      }
      this.controller.logicLayer.handleServiceMsg(msg);
    }
  }
}
