/*
 * Turns each account request into one call on the friend-list, profile, location or message
 * service, reached through the logic layer's ServiceCenter. The private accessors look the service
 * up again on each call rather than caching it, so they follow whatever ServiceCenter the logic
 * layer holds at that moment. Most methods pass their arguments straight through, filling some
 * null arguments with empty values and adding an empty string argument. removeFromBlackList alone
 * also edits local data and answers the caller itself through reply().
 */
package com.tencent.msfqq2011.im.logic;

import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.service.ServiceCenter;
import com.tencent.msfqq2011.im.service.friendlist.ServiceFriendList;
import com.tencent.msfqq2011.im.service.lbs.ServiceLBS;
import com.tencent.msfqq2011.im.service.message.ServiceMessage;
import com.tencent.msfqq2011.im.service.profile.ServiceProfile;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.util.BaseActionListener;

import java.io.File;
import java.util.ArrayList;

/**
 * The single requests of an account that start no flow: each goes to one service. The reply goes
 * to the caller's listener, or, without one, to the core's listener (which hands it to the UI).
 */
public class NonFlowController
{
  /** Troop management request types of ProfileService.GroupMngReq. */
  public static final int GROUP_MNG_QUERY = 0;
  /**
   * groupManage forwards reqType without checking it against these values, so any int reaches the
   * service as it is.
   */
  public static final int GROUP_MNG_JOIN = 1;
  public static final int GROUP_MNG_QUIT = 2;
  public static final int GROUP_MNG_MEMBER_LIST = 3;
  public static final int GROUP_MNG_AUTH_REQUEST = 4;
  public static final int GROUP_MNG_AUTH_REJECT = 5;
  public static final int GROUP_MNG_AUTH_AGREE = 6;
  public static final int GROUP_MNG_AUTH_REPLY = 7;
  public static final int GROUP_MNG_INVITE = 8;
  /** Fields of ProfileService.getFriendInfoReq when the caller names none: nick to address. */
  private static final short[] FRIEND_INFO_FIELDS = { 20002, 20003, 20004, 20005, 20006, 20007, 20009, 20011 };
  private String uin;
  private LogicLayerInteractInterface interactInterface;
  /**
   * The source of ServiceCenter, DBData and the fallback listener; each request method
   * dereferences it, so it must be non-null by the first request.
   */
  private LogicLayerInterface logicLayer = null;

  public NonFlowController(String uin, LogicLayerInterface logicLayer, LogicLayerInteractInterface interactInterface)
  {
    this.uin = uin;
    this.logicLayer = logicLayer;
    this.interactInterface = interactInterface;
  }

  /**
   * The return type is the interface, so both a caller's BaseActionListener and the logic layer's
   * listener fit the services' listener parameter.
   */
  private IBaseActionListener to(BaseActionListener listener)
  {
    return listener != null ? listener : this.logicLayer.getActionListener();
  }

  private ServiceCenter services()
  {
    return this.logicLayer.getServiceCenter();
  }

  private ServiceFriendList friends()
  {
    return services().getFriendListService();
  }

  private ServiceMessage messages()
  {
    return services().getMessageService();
  }

  private ServiceProfile profiles()
  {
    return services().getProfileService();
  }

  private ServiceLBS lbs()
  {
    return services().getLbsService();
  }

  /** A reply made here, for requests answered from the local data. */
  private void reply(BaseActionListener listener, String selfUin, String serviceCmd)
  {
    FromServiceMsg msg = new FromServiceMsg(selfUin, serviceCmd);
    msg.setMsgSuccess();
    try
    {
      // Delivered through onRecvFromMsg of the chosen listener. Any Exception the listener throws
      // is printed and not rethrown, so the caller of reply() carries on.
      to(listener).onRecvFromMsg(msg);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  // ---- friends -----------------------------------------------------------------------------------

  public void queryAddFriendPermission(BaseActionListener listener, String selfUin, String friendUin)
  {
    friends().getUserAddFriendSetting(to(listener), selfUin, friendUin, "");
  }

  public void removeFriend(BaseActionListener listener, String selfUin, String friendUin)
  {
    // Uses a fixed delType of 2 and delFriendToBlack of 0, unlike deleteFriend, which lets the
    // caller choose both.
    friends().delFriend(to(listener), selfUin, friendUin, (byte)2, 0, "");
  }

  /**
   * The friend leaves the friend list for the black list (the decoder files it there).
   */
  public void deleteFriend(BaseActionListener listener, String selfUin, String friendUin, byte delType, int delFriendToBlack)
  {
    friends().delFriend(to(listener), selfUin, friendUin, delType, delFriendToBlack, "");
  }

  public void moveFriendsToGroups(BaseActionListener listener, String selfUin, String[] friendUins, int[] groupIds)
  {
    friends().moveGroupMember(to(listener), selfUin, friendUins, groupIds, "");
  }

  public void createGroup(BaseActionListener listener, String selfUin, String groupName, int groupId)
  {
    friends().setGroup(to(listener), selfUin, groupName, groupId, "");
  }

  public void setRemark(BaseActionListener listener, String selfUin, String friendUin, String remark)
  {
    profiles().changeFriendName(to(listener), selfUin, friendUin, remark, "");
  }

  public void setSignature(BaseActionListener listener, String selfUin, String signature)
  {
    profiles().setSignature(to(listener), selfUin, signature, "");
  }

  /** Looks a user up by uin (the answer carries nick, face, sex and age). */
  public void requestSimpleInfo(BaseActionListener listener, String selfUin, String friendUin, boolean refresh, String infoFlag)
  {
    profiles().getSimpleInfo(to(listener), selfUin, friendUin, refresh, infoFlag, "");
  }

  public void requestFriendDetail(BaseActionListener listener, String selfUin, boolean refresh, String friendUin, short[] fieldIds)
  {
    // A null fieldIds selects FRIEND_INFO_FIELDS; a non-null array, even an empty one, is sent as
    // given.
    profiles().getFriendInfo(to(listener), selfUin, refresh, friendUin, fieldIds == null ? FRIEND_INFO_FIELDS : fieldIds, "");
  }

  public void requestFullInfo(BaseActionListener listener, String selfUin, String friendUin, boolean refresh)
  {
    // The single uin is wrapped in a one-element array, and an empty string fills the argument
    // before it.
    profiles().getFullUserInfo(to(listener), selfUin, "", new String[] { friendUin }, refresh, "");
  }

  public void setStatus(BaseActionListener listener, String selfUin, int status)
  {
    profiles().setStatus(to(listener), selfUin, status, "");
  }

  public void refreshStatus(BaseActionListener listener, String selfUin)
  {
    profiles().refreshStatus(to(listener), selfUin, "");
  }

  public void requestRecentList(BaseActionListener listener, String selfUin)
  {
    profiles().requestRecentList(to(listener), selfUin, "0", "");
  }

  /** The group message filters (MessageSvc.BatchSetGroupFilter). */
  public void setGroupFilters(BaseActionListener listener, String selfUin, String[] troopCodes, int[] groupOps, int[] groupOops)
  {
    profiles().setGroupFilter(to(listener), selfUin, troopCodes, groupOps, groupOops, "");
  }

  public void getAvatarUrl(BaseActionListener listener, String selfUin, byte[] userTypes, byte[] imageTypes, byte[] getSystemAvatarUrl, byte[] sysHeadTypes, short[] systemHeadIds, ArrayList uinList, String troopUin, String fromType)
  {
    profiles().getAvatarUrl(to(listener), selfUin, userTypes, imageTypes, getSystemAvatarUrl, sysHeadTypes, systemHeadIds, uinList, troopUin, fromType, "");
  }

  public void setFace(BaseActionListener listener, String selfUin, byte[] fileKey)
  {
    lbs().updateQQFace(to(listener), selfUin, fileKey, "");
  }

  public void addFace(BaseActionListener listener, String selfUin, byte[] fileKey)
  {
    // Passes a fixed 0 with the same fileKey that setFace sends to updateQQFace.
    lbs().addFace(to(listener), selfUin, fileKey, 0, "");
  }

  /** The account's own card (its nick and signature). */
  public void requestCard(BaseActionListener listener, String selfUin)
  {
    lbs().getCommonCard(to(listener), selfUin, "");
  }

  public void uploadClientLog(BaseActionListener listener, String selfUin, String tag, String msg)
  {
    friends().uploadClientLog(to(listener), selfUin, tag, msg, "");
  }

  // ---- troops -------------------------------------------------------------------------------------

  /** The troop code kept for the troop uin, or the uin itself when the troop is not known yet. */
  private String troopCode(String selfUin, String troopUin)
  {
    // A missing DBData, a missing TroopInfo and a null troopcode all fall back to troopUin, so the
    // result is null only when troopUin is null.
    DBData dbData = this.logicLayer.getDBData(selfUin);
    TroopInfo troopInfo = dbData == null ? null : dbData.getTroopInfo(troopUin);
    return (troopInfo == null) || (troopInfo.troopcode == null) ? troopUin : troopInfo.troopcode;
  }

  /** The troop code kept for the troop uin, or the uin itself when the troop is not known yet. */
  public String troopCodeOf(String selfUin, String troopUin)
  {
    return troopCode(selfUin, troopUin);
  }

  public void requestTroopInfo(BaseActionListener listener, String selfUin, String troopUin, boolean refresh)
  {
    profiles().getGroupInfo(to(listener), selfUin, refresh, troopUin, "");
  }

  public void groupManage(BaseActionListener listener, String selfUin, int reqType, String troopUin, String requestUin, byte[] auth, String backMsg, ArrayList inviteUins)
  {
    // Null auth, backMsg and inviteUins become an empty byte array, an empty string and a new
    // empty list, so the service does not receive null for these three.
    profiles().groupManage(to(listener), selfUin, reqType, troopUin, requestUin, auth == null ? new byte[0] : auth, backMsg == null ? "" : backMsg, inviteUins == null ? new ArrayList() : inviteUins, "");
  }

  public void setTroopMask(BaseActionListener listener, String selfUin, String groupUin, boolean shield)
  {
    // shield goes to the message service's single-group setGroupFilter, unlike setGroupFilters,
    // which sends arrays through the profile service.
    messages().setGroupFilter(to(listener), selfUin, groupUin, shield, "");
  }

  /** Older troop messages, count of them before the seq given (0: the newest). */
  public void requestTroopHistory(BaseActionListener listener, String selfUin, String groupUin, long roamBegin, long roamCount)
  {
    // Sends a fixed type 1 here, whereas MessageController.requestGroupMessageRange is called with
    // type 2 by requestGroupMessage.
    messages().getGroupMsg(to(listener), selfUin, groupUin, "", 1, roamBegin, roamCount);
  }

  /** The troop's messages up to the seq are read on the server too. */
  public void markTroopRead(BaseActionListener listener, String selfUin, String groupUin, long maxSeq)
  {
    messages().delGroupMsg(to(listener), selfUin, groupUin, maxSeq, "");
  }

  // ---- messages ---------------------------------------------------------------------------------

  public void sendC2CMessage(BaseActionListener listener, String selfUin, String peerUin, String content, long msgId, byte bodyType, byte autoReply)
  {
    messages().sendOfflineMsg(to(listener), selfUin, peerUin, content, "", msgId, bodyType, autoReply);
  }

  public void sendTroopMessage(BaseActionListener listener, String selfUin, String groupUin, String groupMsg, long msgId, int richMsgId)
  {
    messages().sendGroupMsg(to(listener), selfUin, groupUin, groupMsg, "", msgId, richMsgId);
  }

  public void sendTroopTempMessage(BaseActionListener listener, String selfUin, String toUin, String troopCode, String content, int talkType, long msgId)
  {
    // Written out rather than through to(), but with the same null fallback; sendTmpTalkMsg takes
    // no empty string argument.
    messages().sendTmpTalkMsg(listener != null ? listener : this.logicLayer.getActionListener(), selfUin, toUin, troopCode, content, talkType, msgId);
  }

  public void sendStrangerMessage(BaseActionListener listener, String selfUin, String toUin, String msg, byte type, boolean hello, String nickname, String headUrl, String description, long msgSeq)
  {
    // Only description is defaulted to an empty string; nickname and headUrl go through as given,
    // null included.
    lbs().sendClientMsg(to(listener), selfUin, toUin, msg, type, hello, nickname, headUrl, description == null ? "" : description, msgSeq);
  }

  /** Video call signalling to the peer. */
  public void sendVideoMsg(BaseActionListener listener, String selfUin, String peerUin, byte[] videoMsg)
  {
    messages().sendVideoMsg(to(listener), selfUin, peerUin, videoMsg, "");
  }

  public void sendOfflineBinaryMsg(BaseActionListener listener, String selfUin, String peerUin, byte[] content, long msgId)
  {
    messages().sendOfflineBinaryMsg(to(listener), selfUin, peerUin, content, "", msgId);
  }

  public void sendOfflineFileById(BaseActionListener listener, String selfUin, String peerUin, String filePath, int chatterType, long msgId)
  {
    messages().sendOfflineFileById(to(listener), selfUin, peerUin, filePath, chatterType, msgId, "");
  }

  /** A file sent (or its transfer result, byte) to the peer by its server path. */
  public void sendOfflineFileByUin(BaseActionListener listener, String selfUin, String peerUin, byte result, String filePath)
  {
    messages().sendOfflineFileByUin(to(listener), selfUin, peerUin, result, filePath, "");
  }

  public void sendOfflineFileFtn(BaseActionListener listener, String selfUin, String peerUin, byte[] ftnMsg)
  {
    messages().sendOfflineFileFtn(to(listener), selfUin, peerUin, ftnMsg, "");
  }

  public void requestFileSignature(BaseActionListener listener, String selfUin, String peerUin)
  {
    messages().sendOfflineFileType1(to(listener), selfUin, peerUin, "");
  }

  public void requestSign(BaseActionListener listener, String selfUin, int ssoVersion, int appId, byte a2Type, byte[] a2)
  {
    messages().sendGetSign(to(listener), selfUin, ssoVersion, appId, a2Type, a2, "");
  }

  public void sendGroupPicMsg(BaseActionListener listener, String selfUin, String groupUin, String groupCode, String groupMsg, String pttFilePath, long msgId)
  {
    messages().sendGroupPttMsg(to(listener), selfUin, groupUin, groupCode, groupMsg, pttFilePath, "", msgId);
  }

  public void sendVoiceReq(BaseActionListener listener, String selfUin, String peerUin, byte[] imMsg, byte[] ftnMsg, long msgId)
  {
    messages().sendVoiceReq(to(listener), selfUin, peerUin, imMsg, ftnMsg, "", msgId);
  }

  public void sendVoiceResp(BaseActionListener listener, String selfUin, String peerUin, byte channel, byte[] voiceMsg, long msgId)
  {
    messages().sendVoiceResp(to(listener), selfUin, peerUin, channel, voiceMsg, "", msgId);
  }

  public void uploadPhoto(BaseActionListener listener, String selfUin, String peerUin, String fileName, long fileSize, byte[] fileMd5, long msgId)
  {
    // A fileSize of zero or less is replaced by the length of the file at fileName. File.length()
    // gives 0 for a missing file, so the service then gets 0.
    if (fileSize <= 0L)
      fileSize = new File(fileName).length();
    messages().uploadPhoto(to(listener), selfUin, peerUin, fileName, fileSize, fileMd5, "", msgId);
  }

  public void downloadPhoto(BaseActionListener listener, String selfUin, String peerUin, String filePath)
  {
    messages().downloadPhoto(to(listener), selfUin, peerUin, filePath, "");
  }

  // ---- answered here ------------------------------------------------------------------------------

  public void removeFromBlackList(BaseActionListener listener, String selfUin, String otherUin)
  {
    // The local record is deleted first when DBData exists; without DBData only the server call
    // runs.
    DBData dbData = this.logicLayer.getDBData(selfUin);
    if (dbData != null)
      dbData.deleteBlackListRecord(otherUin);
    // The server's answer goes to the logic layer's listener, not the caller's, because to(null)
    // picks the fallback.
    lbs().changeBlackList(to(null), selfUin, otherUin, false, "");
    // The caller gets a locally made success reply under the command friendlist.delFriend at once,
    // before the server answers and whatever the server's answer is.
    reply(listener, selfUin, "friendlist.delFriend");
  }

  /** The server keeps the black list too (it hands it back with the friend list). */
  public void addToBlackList(BaseActionListener listener, String selfUin, String otherUin)
  {
    // Unlike removeFromBlackList, this touches no local record and builds no local reply, so the
    // caller hears only the server's answer.
    lbs().changeBlackList(to(listener), selfUin, otherUin, true, "");
  }
}
