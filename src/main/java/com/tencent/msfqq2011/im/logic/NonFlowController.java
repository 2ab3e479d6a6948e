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
  private LogicLayerInterface logicLayer = null;

  public NonFlowController(String paramString, LogicLayerInterface paramInterface, LogicLayerInteractInterface paramILoginInfoCallBack)
  {
    this.uin = paramString;
    this.logicLayer = paramInterface;
    this.interactInterface = paramILoginInfoCallBack;
  }

  private IBaseActionListener to(BaseActionListener paramBaseActionListener)
  {
    return paramBaseActionListener != null ? paramBaseActionListener : this.logicLayer.getActionListener();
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
  private void reply(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    FromServiceMsg localFromServiceMsg = new FromServiceMsg(paramString1, paramString2);
    localFromServiceMsg.setMsgSuccess();
    try
    {
      to(paramBaseActionListener).onRecvFromMsg(localFromServiceMsg);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  // ---- friends -----------------------------------------------------------------------------------

  public void queryAddFriendPermission(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    friends().getUserAddFriendSetting(to(paramBaseActionListener), paramString1, paramString2, "");
  }

  public void removeFriend(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    friends().delFriend(to(paramBaseActionListener), paramString1, paramString2, (byte)2, 0, "");
  }

  /**
   * The friend leaves the friend list for the black list (the decoder files it there).
   */
  public void deleteFriend(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte paramByte, int paramInt)
  {
    friends().delFriend(to(paramBaseActionListener), paramString1, paramString2, paramByte, paramInt, "");
  }

  public void moveFriendsToGroups(BaseActionListener paramBaseActionListener, String paramString, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    friends().moveGroupMember(to(paramBaseActionListener), paramString, paramArrayOfString, paramArrayOfInt, "");
  }

  public void createGroup(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, int paramInt)
  {
    friends().setGroup(to(paramBaseActionListener), paramString1, paramString2, paramInt, "");
  }

  public void setRemark(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    profiles().changeFriendName(to(paramBaseActionListener), paramString1, paramString2, paramString3, "");
  }

  public void setSignature(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    profiles().setSignature(to(paramBaseActionListener), paramString1, paramString2, "");
  }

  /** Looks a user up by uin (the answer carries nick, face, sex and age). */
  public void requestSimpleInfo(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, boolean paramBoolean, String paramString3)
  {
    profiles().getSimpleInfo(to(paramBaseActionListener), paramString1, paramString2, paramBoolean, paramString3, "");
  }

  public void requestFriendDetail(BaseActionListener paramBaseActionListener, String paramString1, boolean paramBoolean, String paramString2, short[] paramArrayOfShort)
  {
    profiles().getFriendInfo(to(paramBaseActionListener), paramString1, paramBoolean, paramString2, paramArrayOfShort == null ? FRIEND_INFO_FIELDS : paramArrayOfShort, "");
  }

  public void requestFullInfo(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, boolean paramBoolean)
  {
    profiles().getFullUserInfo(to(paramBaseActionListener), paramString1, "", new String[] { paramString2 }, paramBoolean, "");
  }

  public void setStatus(BaseActionListener paramBaseActionListener, String paramString, int paramInt)
  {
    profiles().setStatus(to(paramBaseActionListener), paramString, paramInt, "");
  }

  public void refreshStatus(BaseActionListener paramBaseActionListener, String paramString)
  {
    profiles().refreshStatus(to(paramBaseActionListener), paramString, "");
  }

  public void requestRecentList(BaseActionListener paramBaseActionListener, String paramString)
  {
    profiles().requestRecentList(to(paramBaseActionListener), paramString, "0", "");
  }

  /** The group message filters (MessageSvc.BatchSetGroupFilter). */
  public void setGroupFilters(BaseActionListener paramBaseActionListener, String paramString, String[] paramArrayOfString, int[] paramArrayOfInt1, int[] paramArrayOfInt2)
  {
    profiles().setGroupFilter(to(paramBaseActionListener), paramString, paramArrayOfString, paramArrayOfInt1, paramArrayOfInt2, "");
  }

  public void getAvatarUrl(BaseActionListener paramBaseActionListener, String paramString1, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, byte[] paramArrayOfByte4, short[] paramArrayOfShort, ArrayList paramArrayList, String paramString2, String paramString3)
  {
    profiles().getAvatarUrl(to(paramBaseActionListener), paramString1, paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3, paramArrayOfByte4, paramArrayOfShort, paramArrayList, paramString2, paramString3, "");
  }

  public void setFace(BaseActionListener paramBaseActionListener, String paramString, byte[] paramArrayOfByte)
  {
    lbs().updateQQFace(to(paramBaseActionListener), paramString, paramArrayOfByte, "");
  }

  public void addFace(BaseActionListener paramBaseActionListener, String paramString, byte[] paramArrayOfByte)
  {
    lbs().addFace(to(paramBaseActionListener), paramString, paramArrayOfByte, 0, "");
  }

  /** The account's own card (its nick and signature). */
  public void requestCard(BaseActionListener paramBaseActionListener, String paramString)
  {
    lbs().getCommonCard(to(paramBaseActionListener), paramString, "");
  }

  public void uploadClientLog(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    friends().uploadClientLog(to(paramBaseActionListener), paramString1, paramString2, paramString3, "");
  }

  // ---- troops -------------------------------------------------------------------------------------

  /** The troop code kept for the troop uin, or the uin itself when the troop is not known yet. */
  private String troopCode(String paramString1, String paramString2)
  {
    DBData localDBData = this.logicLayer.getDBData(paramString1);
    TroopInfo localTroopInfo = localDBData == null ? null : localDBData.getTroopInfo(paramString2);
    return (localTroopInfo == null) || (localTroopInfo.troopcode == null) ? paramString2 : localTroopInfo.troopcode;
  }

  /** The troop code kept for the troop uin, or the uin itself when the troop is not known yet. */
  public String troopCodeOf(String paramString1, String paramString2)
  {
    return troopCode(paramString1, paramString2);
  }

  public void requestTroopInfo(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, boolean paramBoolean)
  {
    profiles().getGroupInfo(to(paramBaseActionListener), paramString1, paramBoolean, paramString2, "");
  }

  public void groupManage(BaseActionListener paramBaseActionListener, String paramString1, int paramInt, String paramString2, String paramString3, byte[] paramArrayOfByte, String paramString4, ArrayList paramArrayList)
  {
    profiles().groupManage(to(paramBaseActionListener), paramString1, paramInt, paramString2, paramString3, paramArrayOfByte == null ? new byte[0] : paramArrayOfByte, paramString4 == null ? "" : paramString4, paramArrayList == null ? new ArrayList() : paramArrayList, "");
  }

  public void setTroopMask(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, boolean paramBoolean)
  {
    messages().setGroupFilter(to(paramBaseActionListener), paramString1, paramString2, paramBoolean, "");
  }

  /** Older troop messages, count of them before the seq given (0: the newest). */
  public void requestTroopHistory(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, long paramLong, long paramLong1)
  {
    messages().getGroupMsg(to(paramBaseActionListener), paramString1, paramString2, "", 1, paramLong, paramLong1);
  }

  /** The troop's messages up to the seq are read on the server too. */
  public void markTroopRead(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, long paramLong)
  {
    messages().delGroupMsg(to(paramBaseActionListener), paramString1, paramString2, paramLong, "");
  }

  // ---- messages ---------------------------------------------------------------------------------

  public void sendC2CMessage(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, long paramLong, byte paramByte1, byte paramByte2)
  {
    messages().sendOfflineMsg(to(paramBaseActionListener), paramString1, paramString2, paramString3, "", paramLong, paramByte1, paramByte2);
  }

  public void sendTroopMessage(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, long paramLong, int paramInt)
  {
    messages().sendGroupMsg(to(paramBaseActionListener), paramString1, paramString2, paramString3, "", paramLong, paramInt);
  }

  public void sendTroopTempMessage(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt, long paramLong)
  {
    messages().sendTmpTalkMsg(paramBaseActionListener != null ? paramBaseActionListener : this.logicLayer.getActionListener(), paramString1, paramString2, paramString3, paramString4, paramInt, paramLong);
  }

  public void sendStrangerMessage(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, byte paramByte, boolean paramBoolean, String paramString4, String paramString5, String paramString6, long paramLong)
  {
    lbs().sendClientMsg(to(paramBaseActionListener), paramString1, paramString2, paramString3, paramByte, paramBoolean, paramString4, paramString5, paramString6 == null ? "" : paramString6, paramLong);
  }

  /** Video call signalling to the peer. */
  public void sendVideoMsg(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte[] paramArrayOfByte)
  {
    messages().sendVideoMsg(to(paramBaseActionListener), paramString1, paramString2, paramArrayOfByte, "");
  }

  public void sendOfflineBinaryMsg(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte[] paramArrayOfByte, long paramLong)
  {
    messages().sendOfflineBinaryMsg(to(paramBaseActionListener), paramString1, paramString2, paramArrayOfByte, "", paramLong);
  }

  public void sendOfflineFileById(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, int paramInt, long paramLong)
  {
    messages().sendOfflineFileById(to(paramBaseActionListener), paramString1, paramString2, paramString3, paramInt, paramLong, "");
  }

  /** A file sent (or its transfer result, byte) to the peer by its server path. */
  public void sendOfflineFileByUin(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte paramByte, String paramString3)
  {
    messages().sendOfflineFileByUin(to(paramBaseActionListener), paramString1, paramString2, paramByte, paramString3, "");
  }

  public void sendOfflineFileFtn(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte[] paramArrayOfByte)
  {
    messages().sendOfflineFileFtn(to(paramBaseActionListener), paramString1, paramString2, paramArrayOfByte, "");
  }

  public void requestFileSignature(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    messages().sendOfflineFileType1(to(paramBaseActionListener), paramString1, paramString2, "");
  }

  public void requestSign(BaseActionListener paramBaseActionListener, String paramString, int paramInt1, int paramInt2, byte paramByte, byte[] paramArrayOfByte)
  {
    messages().sendGetSign(to(paramBaseActionListener), paramString, paramInt1, paramInt2, paramByte, paramArrayOfByte, "");
  }

  public void sendGroupPicMsg(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, long paramLong)
  {
    messages().sendGroupPttMsg(to(paramBaseActionListener), paramString1, paramString2, paramString3, paramString4, paramString5, "", paramLong);
  }

  public void sendVoiceReq(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, long paramLong)
  {
    messages().sendVoiceReq(to(paramBaseActionListener), paramString1, paramString2, paramArrayOfByte1, paramArrayOfByte2, "", paramLong);
  }

  public void sendVoiceResp(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, byte paramByte, byte[] paramArrayOfByte, long paramLong)
  {
    messages().sendVoiceResp(to(paramBaseActionListener), paramString1, paramString2, paramByte, paramArrayOfByte, "", paramLong);
  }

  public void uploadPhoto(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3, long paramLong1, byte[] paramArrayOfByte, long paramLong2)
  {
    if (paramLong1 <= 0L)
      paramLong1 = new File(paramString3).length();
    messages().uploadPhoto(to(paramBaseActionListener), paramString1, paramString2, paramString3, paramLong1, paramArrayOfByte, "", paramLong2);
  }

  public void downloadPhoto(BaseActionListener paramBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    messages().downloadPhoto(to(paramBaseActionListener), paramString1, paramString2, paramString3, "");
  }

  // ---- answered here ------------------------------------------------------------------------------

  public void removeFromBlackList(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    DBData localDBData = this.logicLayer.getDBData(paramString1);
    if (localDBData != null)
      localDBData.deleteBlackListRecord(paramString2);
    lbs().changeBlackList(to(null), paramString1, paramString2, false, "");
    reply(paramBaseActionListener, paramString1, "friendlist.delFriend");
  }

  /** The server keeps the black list too (it hands it back with the friend list). */
  public void addToBlackList(BaseActionListener paramBaseActionListener, String paramString1, String paramString2)
  {
    lbs().changeBlackList(to(paramBaseActionListener), paramString1, paramString2, true, "");
  }
}
