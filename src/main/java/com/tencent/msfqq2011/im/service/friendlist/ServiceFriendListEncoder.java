/*
 * Turns friend-list, group, troop and client-log commands into encoded UniPacket requests and
 * sends them to the main service. handleRequest matches the message's command, wraps the message
 * in a ServicePacket and hands it to one builder method. Each builder checks the uins it needs,
 * fills a request struct and encodes it with a fresh request id. It then sends a ToServiceMsg
 * whose ServiceActionListener carries the packet, so the reply can reach it. A zero own or target
 * uin is answered at once through notifyFailure, and a cached friend list can be answered with no
 * network request. State shared across calls is the requestId counter and the service layer
 * reference.
 */
package com.tencent.msfqq2011.im.service.friendlist;

import android.os.Bundle;

import com.qq.jce.wup.UniPacket;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.msfqq2011.im.service.ServiceActionListener;
import com.tencent.msfqq2011.im.service.ServiceDecoderBase;
import com.tencent.msfqq2011.im.service.ServiceEncoderBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.msfqq2011.im.service.ServicePacket;
import com.tencent.msfqq2011.utils.MQQUtils;
import com.tencent.padqq.utils.httputils.PkgTools;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.report.StrupBuff;
import com.tencent.qphone.base.util.QLog;

import friendlist.AddFriendReq;
import friendlist.AnswerAddedFriendReq;
import friendlist.CheckFriendReq;
import friendlist.DelFriendReq;
import friendlist.GetFriendListReq;
import friendlist.GetMultiTroopInfoReq;
import friendlist.GetSimpleOnlineFriendInfoReq;
import friendlist.GetTroopListReq;
import friendlist.GetTroopMemberListReq;
import friendlist.GetTroopRemarkReq;
import friendlist.GetUserAddFriendSettingReq;
import friendlist.MovGroupMemReq;
import friendlist.SetGroupReq;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class ServiceFriendListEncoder extends ServiceEncoderBase
{
  private static final int GET_COUNT_PER = 200;
  private static final String TAG = "ServiceFriendListEncoder";
  /**
   * Request id for the next encoded UniPacket. Each encode reads it and then advances it by one,
   * so ids within this instance run 1, 2, 3 and so on in call order.
   */
  private int requestId = 1;
  /**
   * Used for the cached friend check and the push registrar. getFriendGroupList tolerates null
   * here, but getOnlineFriend calls through it directly and needs it non-null.
   */
  ServiceLayerInterface serviceLayer;
  
  public ServiceFriendListEncoder(ServiceLayerInterface serviceLayer)
  {
    this.serviceLayer = serviceLayer;
  }
  
  /**
   * Builds the GetFriendListReq encoding shared by both friend-list entry points. Arguments go
   * into the struct in order, apart from the two count substitutions below.
   */
  private byte[] encodeGetFriendListReq(int reqType, byte ifReflush, long uin, short startIndex, short friendCount, byte groupId, byte ifGetGroupInfo, byte groupStartIndex, byte groupCount)
  {
    // Every builder in this class sets up its UniPacket the same way: UTF-8 strings, the next
    // request id, a servant name, and a function name that matches the struct put under a short
    // key.
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("GetFriendListReq");
    // zero values fall back to the defaults
    int count = friendCount;
    if (friendCount == 0) {
      count = 200;
    }
    // A group count of 0 becomes the byte -56, whose bit pattern read unsigned is 200, the same as
    // the friend-count default.
    if (groupCount == 0) {
      groupCount = -56;
    }
    // For example, encodeGetFriendListReqForUin passes friendCount 20 and groupCount 0, so the
    // struct carries 20 friends and the group count -56.
    localUniPacket.put("FL", new GetFriendListReq(reqType, ifReflush, uin, startIndex, (short)count, groupId, ifGetGroupInfo, groupStartIndex, groupCount));
    return localUniPacket.encode();
  }
  
  /**
   * Asks for the first 20 friends from index 0 with group info on. Long.valueOf throws
   * NumberFormatException if uin is not a decimal number, and nothing here catches it.
   */
  private byte[] encodeGetFriendListReqForUin(String uin)
  {
    return encodeGetFriendListReq(3, (byte)1, Long.valueOf(uin).longValue(), (short)0, (short)20, (byte)0, (byte)1, (byte)0, (byte)0);
  }
  
  /**
   * Answers from cached data when possible, and otherwise sends a GetFriendListReq for the
   * packet's own uin.
   */
  private void getFriendGroupList(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    // answer from the cached data unless a refresh is forced
    if ((!packet.getBundle().getBoolean("force_refresh")) && (this.serviceLayer != null))
    {
      // Only a DBData that already has friends short-circuits. An absent or friendless one falls
      // through to the network request.
      DBData localDBData = this.serviceLayer.getDBData(packet.getUin());
      if ((localDBData != null) && (localDBData.hasFriends()))
      {
        // The cache-hit reply carries CODE_OK and no friend data of its own.
        FromServiceMsg localFromServiceMsg = new FromServiceMsg(packet.getUin(), packet.getServiceCmd());
        localFromServiceMsg.resultCode = BaseConstants.CODE_OK;
        packet.sendResponse(localFromServiceMsg);
        return;
      }
    }
    // The outgoing message uses the packet's own command, where the other builders name a fixed
    // command.
    byte[] wupBuffer = encodeGetFriendListReqForUin(packet.getUin());
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), packet.getServiceCmd());
    msg.actionListener = new ServiceActionListener(packet);
    msg.putWupBuffer(wupBuffer);
    try
    {
      // A send that throws is only logged, and the packet gets no response from this method.
      localSendHandler.sendMsg(msg);
    }
    catch (Exception localException)
    {
      QLog.e("ServiceFriendListEncoder", "getfriendlist RemoteException");
    }
  }
  
  /**
   * Sends DelFriendReq after three checks, each answered by notifyFailure: the own uin parses
   * nonzero, the target uin parses nonzero, and the two differ.
   */
  private void deleteFriend(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    // A result of 0 is treated as an unusable uin in every builder.
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    Bundle localBundle = packet.getBundle();
    long delUin = MQQUtils.convertUin(localBundle.getString("uin"));
    if (delUin == 0L)
    {
      notifyFailure(packet);
    }
    else if (selfUin == delUin)
    {
      notifyFailure(packet);
    }
    else
    {
      // getByte returns 0 for a missing key. Values 1 and 2 go through as they are, and every
      // other value, including 0, becomes 1; for example, del_type 5 is sent as 1.
      byte delType = localBundle.getByte("del_type");
      int sentType = delType;
      if (delType != 1)
      {
        sentType = delType;
        if (delType != 2) {
          sentType = 1;
        }
      }
      DelFriendReq delFriendReq = new DelFriendReq();
      delFriendReq.uin = selfUin;
      delFriendReq.delUin = delUin;
      delFriendReq.delType = ((byte)sentType);
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      int j = this.requestId;
      this.requestId = (j + 1);
      localUniPacket.setRequestId(j);
      localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
      localUniPacket.setFuncName("DelFriendReq");
      localUniPacket.put("DF", delFriendReq);
      byte[] wupBuffer = localUniPacket.encode();
      // The command is fixed to the same text that handleRequest matched for this builder.
      ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.delFriend");
      msg.actionListener = new ServiceActionListener(packet);
      msg.putWupBuffer(wupBuffer);
      try
      {
        localSendHandler.sendMsg(msg);
      }
      catch (Exception localException)
      {
        QLog.e("ServiceFriendListEncoder", "delete friend RemoteException");
      }
    }
  }
  
  /**
   * Sends a SetGroupReq with reqType 0 whose body packs a sort id and a group name. Only the own
   * uin is checked.
   */
  private void setGroup(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    Bundle localBundle = packet.getBundle();
    String groupName = localBundle.getString("cmd_param_add_friends_group_name");
    // getInt yields 0 when the key is missing, and only the low 8 bits of the value reach the
    // body.
    int sortId = localBundle.getInt("cmd_param_add_friends_group_sortid");
    byte[] empty = new byte[0];
    byte[] nameBytes = PkgTools.convertUnicode2UTF8Byte(groupName);
    // A null or empty conversion leaves a two-byte body: the sort id and a zero length.
    if ((nameBytes == null) || (nameBytes.length <= 0)) {
      nameBytes = empty;
    }
    // sort id byte, name length byte, then the UTF-8 name
    byte[] body = new byte[nameBytes.length + 2];
    // For example, sort id 3 and the name "ab" give the four bytes 3, 2, 'a', 'b'.
    body[0] = ((byte)sortId);
    body[1] = ((byte)nameBytes.length);
    PkgTools.copyData(body, 2, nameBytes, nameBytes.length);
    SetGroupReq localSetGroupReq = new SetGroupReq();
    localSetGroupReq.reqType = 0;
    localSetGroupReq.uin = selfUin;
    localSetGroupReq.body = body;
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int j = this.requestId;
    this.requestId = (j + 1);
    localUniPacket.setRequestId(j);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("SetGroupReq");
    localUniPacket.put("SetGroupReq", localSetGroupReq);
    byte[] wupBuffer = localUniPacket.encode();
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.SetGroupReq");
    msg.actionListener = new ServiceActionListener(packet);
    msg.putWupBuffer(wupBuffer);
    try
    {
      localSendHandler.sendMsg(msg);
    }
    catch (Exception localException)
    {
      QLog.e("ServiceFriendListEncoder", "delete friend RemoteException");
    }
  }
  
  /**
   * Moves each listed friend to the group found at the same index in group_id, packing all pairs
   * into one request.
   */
  private void moveGroupMember(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    String[] memberUinTexts = packet.getBundle().getStringArray("uin");
    int[] groupIds = packet.getBundle().getIntArray("group_id");
    // Missing arrays, unequal lengths or an empty list return without any response, unlike the uin
    // checks below, which do answer.
    if ((memberUinTexts == null) || (groupIds == null) || (groupIds.length != memberUinTexts.length) || (memberUinTexts.length == 0)) {
      return;
    }
    long[] memberUins = new long[memberUinTexts.length];
    for (int i = 0; i < memberUinTexts.length; i++)
    {
      memberUins[i] = MQQUtils.convertUin(memberUinTexts[i]);
      // The own uin is checked inside the loop, so with at least one member a zero own uin also
      // fails here. The first member uin that does not parse ends the call with notifyFailure
      // before anything is built.
      if ((selfUin == 0L) || (memberUins[i] == 0L))
      {
        notifyFailure(packet);
        return;
      }
    }
    // flag byte, body length word, a 4-byte uin and 1-byte group id per member, then a zero word
    byte[] arrayOfByte = new byte[3 + memberUinTexts.length * 5 + 2];
    arrayOfByte[0] = 1;
    // The word counts only the entry bytes, five per member. With two members the buffer is 3 + 10
    // + 2 = 15 bytes, the word at offset 1 is 10, entries sit at offsets 3 to 7 and 8 to 12, and
    // the closing zero word starts at 13.
    PkgTools.Word2Byte(arrayOfByte, 1, (short)(memberUinTexts.length * 5));
    int i = 3;
    for (int j = 0; j < memberUins.length; j++)
    {
      long memberUin = memberUins[j];
      int groupId = groupIds[j];
      // The uin fills the four bytes starting at i, and the group id after it is cut to one byte.
      PkgTools.DWord2Byte(arrayOfByte, i, memberUin);
      i += 4;
      arrayOfByte[i] = ((byte)groupId);
      i++;
    }
    PkgTools.Word2Byte(arrayOfByte, i, (short)0);
    MovGroupMemReq localMovGroupMemReq = new MovGroupMemReq(selfUin, (byte)1, arrayOfByte);
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("MovGroupMemReq");
    localUniPacket.put("MovGroupMemReq", localMovGroupMemReq);
    arrayOfByte = localUniPacket.encode();
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.MovGroupMemReq");
    msg.actionListener = new ServiceActionListener(packet);
    msg.putWupBuffer(arrayOfByte);
    try
    {
      localSendHandler.sendMsg(msg);
    }
    catch (Exception localException) {}
  }
  
  /**
   * Answers an incoming friend request with an allow flag and an optional refusal reason. Both
   * uins must parse nonzero.
   */
  private void answerAddedFriend(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    long friendUin = MQQUtils.convertUin(packet.getBundle().getString("uin"));
    if ((selfUin == 0L) || (friendUin == 0L))
    {
      notifyFailure(packet);
      return;
    }
    // The flag is passed through as read, and getInt gives 0 when it is absent.
    int i = packet.getBundle().getInt("myAllowFlag");
    String refuseReason = packet.getBundle().getString("refuseReason");
    // The length byte counts the reason's bytes in the platform default charset; as in addFriend
    // the reason is held to at most 126 bytes. A null reason sends length 0 together with a null
    // string.
    byte reasonLength = 0;
    if (refuseReason != null) {
      refuseReason = cutToBytes(refuseReason, 126);
      reasonLength = (byte)refuseReason.getBytes().length;
    }
    // The byte after the allow flag is fixed at 0 in every call.
    AnswerAddedFriendReq localAnswerAddedFriendReq = new AnswerAddedFriendReq(selfUin, friendUin, i, (byte)0, reasonLength, refuseReason);
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    // i is reused for the request id once the struct holds the flag.
    i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("AnswerAddedFriendReq");
    localUniPacket.put("AnsAddF", localAnswerAddedFriendReq);
    byte[] wupBuffer = localUniPacket.encode();
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.answerAddedFriend");
    msg.actionListener = new ServiceActionListener(packet);
    msg.putWupBuffer(wupBuffer);
    try
    {
      localSendHandler.sendMsg(msg);
    }
    catch (Exception localException) {}
  }
  
  /**
   * Asks for details of several troops at once from a string array of troop uins, dropping entries
   * it cannot use.
   */
  private void getMultiTroopInfo(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    String[] troopUinTexts = packet.getBundle().getStringArray("cmd_param_troopinfo_list_params");
    GetMultiTroopInfoReq localGetMultiTroopInfoReq = new GetMultiTroopInfoReq();
    localGetMultiTroopInfoReq.uin = selfUin;
    // A missing or empty array ends the call without any response, even though the own-uin check
    // has passed.
    if ((troopUinTexts == null) || (troopUinTexts.length == 0)) {
      return;
    }
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < troopUinTexts.length; i++)
    {
      String text = troopUinTexts[i];
      // null, the empty string and the text "null" in any letter case are skipped before parsing.
      if ((text == null) || (text.equalsIgnoreCase("")) || (text.equalsIgnoreCase("null"))) {
        continue;
      }
      long troopUin = 0L;
      try
      {
        troopUin = Long.parseLong(text);
      }
      catch (Exception localException) {}
      // entries that are not numbers stay 0 and are skipped
      if (troopUin != 0L) {
        localArrayList.add(Long.valueOf(troopUin));
      }
    }
    // If every entry was dropped, for example {"null", "abc", "0"}, nothing is sent and no
    // response is made.
    if ((localArrayList == null) || (localArrayList.size() == 0)) {
      return;
    }
    localGetMultiTroopInfoReq.troopUinList = localArrayList;
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int j = this.requestId;
    this.requestId = (j + 1);
    localUniPacket.setRequestId(j);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("GetMultiTroopInfoReq");
    localUniPacket.put("GMTIREQ", localGetMultiTroopInfoReq);
    byte[] wupBuffer = localUniPacket.encode();
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.getMultiTroopInfo");
    msg.actionListener = new ServiceActionListener(packet);
    msg.putWupBuffer(wupBuffer);
    try
    {
      localSendHandler.sendMsg(msg);
    }
    catch (Exception localException) {}
  }
  
  /**
   * Requests the troop list with only the own uin set in the struct.
   */
  private void getTroopList(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    packet.getBundle().getBoolean("force_refresh");
    GetTroopListReq localGetTroopListReq = new GetTroopListReq();
    localGetTroopListReq.uin = selfUin;
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("GetTroopListReq");
    localUniPacket.put("GTL", localGetTroopListReq);
    byte[] wupBuffer = localUniPacket.encode();
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.getTroopList");
    msg.actionListener = new ServiceActionListener(packet);
    msg.putWupBuffer(wupBuffer);
    try
    {
      localSendHandler.sendMsg(msg);
    }
    catch (Exception localException) {}
  }
  
  /**
   * Requests simple online-friend info for the own uin, with the fixed values 1 and 0 and a null
   * list.
   */
  private void getOnlineFriend(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    GetSimpleOnlineFriendInfoReq localGetSimpleOnlineFriendInfoReq = new GetSimpleOnlineFriendInfoReq(selfUin, (byte)1, (byte)0, null);
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("GetSimpleOnlineFriendInfoReq");
    localUniPacket.put("FSOLREQ", localGetSimpleOnlineFriendInfoReq);
    byte[] wupBuffer = localUniPacket.encode();
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.getOnlineFriend");
    msg.actionListener = new ServiceActionListener(packet);
    // The same listener is registered with the push registrar under this command before the send,
    // so it is already in place when the request goes out.
    this.serviceLayer.getPushRegistrar().registerPush(packet.getUin(), "friendlist.getOnlineFriend", msg.actionListener);
    msg.putWupBuffer(wupBuffer);
    try
    {
      localSendHandler.sendMsg(msg);
    }
    catch (Exception localException)
    {
      QLog.e("ServiceFriendListEncoder", "check friend RemoteException");
    }
  }
  
  /**
   * Sends CheckFriendReq for the uin in the bundle. Both uins must parse nonzero, but they may be
   * equal.
   */
  private void checkFriend(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    long friendUin = MQQUtils.convertUin(packet.getBundle().getString("uin"));
    if (friendUin == 0L)
    {
      notifyFailure(packet);
    }
    else
    {
      CheckFriendReq localCheckFriendReq = new CheckFriendReq();
      localCheckFriendReq.uin = selfUin;
      localCheckFriendReq.friendUin = friendUin;
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      int i = this.requestId;
      this.requestId = (i + 1);
      localUniPacket.setRequestId(i);
      localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
      localUniPacket.setFuncName("CheckFriendReq");
      localUniPacket.put("CF", localCheckFriendReq);
      byte[] wupBuffer = localUniPacket.encode();
      ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.checkFriend");
      msg.actionListener = new ServiceActionListener(packet);
      msg.putWupBuffer(wupBuffer);
      try
      {
        localSendHandler.sendMsg(msg);
      }
      catch (Exception localException)
      {
        QLog.e("ServiceFriendListEncoder", "check friend RemoteException");
      }
    }
  }
  
  /**
   * Sends AddFriendReq after the same three uin checks as deleteFriend, with the verification
   * message measured and cut in bytes.
   */
  private void addFriend(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    Bundle localBundle = packet.getBundle();
    long addUin = MQQUtils.convertUin(localBundle.getString("uin"));
    if (addUin == 0L)
    {
      notifyFailure(packet);
    }
    else if (selfUin == addUin)
    {
      notifyFailure(packet);
    }
    else
    {
      // When the keys are absent, friend_setting and group_id read as 0 and allow_added reads as
      // false.
      int i = localBundle.getInt("friend_setting");
      boolean allowAdded = localBundle.getBoolean("allow_added");
      byte groupId = localBundle.getByte("group_id");
      String msg = localBundle.getString("msg");
      // A null or empty message keeps length 0.
      byte msgLength = 0;
      if ((msg != null) && (msg.length() > 0))
      {
        // The cut and msgLength both count bytes in the platform default charset, so the text is
        // held to at most 126 bytes. A message of exactly 127 bytes is cut to 126, and one of 126
        // stays whole.
        if (msg.getBytes().length >= 127) {
          msg = cutToBytes(msg, 126);
        }
        msgLength = (byte)msg.getBytes().length;
      }
      AddFriendReq localAddFriendReq = new AddFriendReq();
      localAddFriendReq.uin = selfUin;
      localAddFriendReq.addUin = addUin;
      localAddFriendReq.friendSetting = i;
      // The boolean is sent as a single byte, 1 or 0.
      localAddFriendReq.allowAdded = (allowAdded ? (byte)1 : (byte)0);
      localAddFriendReq.msgLength = msgLength;
      // With a null message the struct's msg field keeps whatever the constructor set. An empty
      // message is sent as an empty string with length 0.
      if (msg != null) {
        localAddFriendReq.msg = msg;
      }
      localAddFriendReq.groupId = groupId;
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      // i is reused here for the request id after friend_setting has been stored.
      i = this.requestId;
      this.requestId = (i + 1);
      localUniPacket.setRequestId(i);
      localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
      localUniPacket.setFuncName("AddFriendReq");
      localUniPacket.put("AF", localAddFriendReq);
      byte[] wupBuffer = localUniPacket.encode();
      ToServiceMsg request = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.addFriend");
      request.actionListener = new ServiceActionListener(packet);
      request.putWupBuffer(wupBuffer);
      try
      {
        localSendHandler.sendMsg(request);
      }
      catch (Exception localException)
      {
        QLog.e("ServiceFriendListEncoder", "add friend RemoteException");
      }
    }
  }
  
  /**
   * Returns the longest prefix of text that ends on a code point boundary and whose
   * default-charset encoding fits in maxBytes. It drops one code point at a time from the end and
   * re-encodes the prefix each round. With a UTF-8 default, 125 ASCII letters followed by one
   * three-byte character weigh 128 bytes against a limit of 126, so that character is dropped and
   * 125 letters remain. Empty text yields the empty string.
   */
  private static String cutToBytes(String text, int maxBytes)
  {
    int end = text.length();
    while ((end > 0) && (text.substring(0, end).getBytes().length > maxBytes)) {
      // offsetByCodePoints steps back over a whole surrogate pair, so a character outside the
      // basic plane is never split in half.
      end = text.offsetByCodePoints(end, -1);
    }
    return text.substring(0, end);
  }
  
  /**
   * Sends GetUserAddFriendSettingReq for the uin in the bundle. Both uins must parse nonzero, and
   * the two may be equal, unlike in addFriend and deleteFriend.
   */
  private void getUserAddFriendSetting(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    long queryUin = MQQUtils.convertUin(packet.getBundle().getString("uin"));
    if (queryUin == 0L)
    {
      notifyFailure(packet);
    }
    else
    {
      GetUserAddFriendSettingReq localGetUserAddFriendSettingReq = new GetUserAddFriendSettingReq();
      localGetUserAddFriendSettingReq.uin = selfUin;
      localGetUserAddFriendSettingReq.queryUin = queryUin;
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      int i = this.requestId;
      this.requestId = (i + 1);
      localUniPacket.setRequestId(i);
      localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
      localUniPacket.setFuncName("GetUserAddFriendSettingReq");
      localUniPacket.put("FS", localGetUserAddFriendSettingReq);
      byte[] wupBuffer = localUniPacket.encode();
      ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.getUserAddFriendSetting");
      msg.actionListener = new ServiceActionListener(packet);
      msg.putWupBuffer(wupBuffer);
      try
      {
        localSendHandler.sendMsg(msg);
      }
      catch (Exception localException)
      {
        QLog.e("ServiceFriendListEncoder", "check friend RemoteException");
      }
    }
  }
  
  /**
   * Sends one client log entry to the CliLogSvc servant rather than the friend-list servant. The
   * tag maps to a one-element list holding the content's UTF-8 bytes.
   */
  private void uploadLog(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    Bundle localBundle = packet.getBundle();
    StrupBuff localStrupBuff = new StrupBuff();
    String tag = localBundle.getString("tag");
    localStrupBuff.prefix = "";
    String content = localBundle.getString("content");
    ArrayList localArrayList = new ArrayList();
    try
    {
      // Java requires every runtime to support UTF-8, so the early return in the catch is not
      // reached in practice.
      localArrayList.add(content.getBytes("utf-8"));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
      return;
    }
    HashMap localHashMap = new HashMap();
    localHashMap.put(tag, localArrayList);
    // The struct gets its own HashMap built from the local one, with the same single tag entry.
    localStrupBuff.logstring = new HashMap(localHashMap);
    localStrupBuff.encoding = 2;
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("QQService.CliLogSvc.MainServantObj");
    localUniPacket.setFuncName("UploadReq");
    localUniPacket.put("Data", localStrupBuff);
    byte[] wupBuffer = localUniPacket.encode();
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "CliLogSvc.UploadReq");
    msg.actionListener = new ServiceActionListener(packet);
    msg.putWupBuffer(wupBuffer);
    try
    {
      localSendHandler.sendMsg(msg);
    }
    catch (Exception localException)
    {
      QLog.e("ServiceFriendListEncoder", "check friend RemoteException");
    }
  }
  
  /**
   * Replies to the packet at once with CODE_FAIL and no payload, under the packet's own uin and
   * command. Every builder uses it for rejected uins.
   */
  private void notifyFailure(ServicePacket packet)
  {
    FromServiceMsg localFromServiceMsg = new FromServiceMsg(packet.getUin(), packet.getServiceCmd());
    localFromServiceMsg.resultCode = FromServiceMsg.CODE_FAIL;
    packet.sendResponse(localFromServiceMsg);
  }
  
  /**
   * Does nothing. Every builder here sends its own ToServiceMsg through the packet's send handler
   * instead.
   */
  @Override
  public void sendBuffer(byte[] buffer, ServicePacket packet) {}
  
  /**
   * Routes by serviceCmd, compared ignoring case, in a fixed order. For the chosen builder it
   * makes a fresh ServicePacket from the service layer, processor, decoder, handler and message.
   * Returns true once a builder has run, whether or not that builder sent anything, and false for
   * any other command.
   */
  @Override
  public boolean handleRequest(UniformCacheProcessor cacheProcessor, ServiceDecoderBase decoder, SendHandler sendHandler, ToServiceMsg msg)
  {
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.getFriendGroupList"))
    {
      getFriendGroupList(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.delFriend"))
    {
      deleteFriend(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.addFriend"))
    {
      addFriend(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.checkFriend"))
    {
      checkFriend(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.getUserAddFriendSetting"))
    {
      getUserAddFriendSetting(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.getTroopList"))
    {
      getTroopList(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.getMultiTroopInfo"))
    {
      getMultiTroopInfo(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.getTroopMemberList"))
    {
      getTroopMemberList(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.getTroopRemark"))
    {
      getTroopRemark(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.getOnlineFriend"))
    {
      getOnlineFriend(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.answerAddedFriend"))
    {
      answerAddedFriend(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.MovGroupMemReq"))
    {
      moveGroupMember(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("friendlist.SetGroupReq"))
    {
      setGroup(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    if (msg.serviceCmd.equalsIgnoreCase("CliLogSvc.UploadReq"))
    {
      uploadLog(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      return true;
    }
    return false;
  }
  
  /**
   * Encodes one page of the friend list starting at startIndex, without group info. A friendCount
   * of 0 asks for 200 friends and the group count becomes -56.
   */
  protected byte[] encodeGetFriendListReqPaged(String uin, short startIndex, short friendCount)
  {
    return encodeGetFriendListReq(3, (byte)1, Long.valueOf(uin).longValue(), startIndex, friendCount, (byte)0, (byte)0, (byte)0, (byte)0);
  }
  
  /**
   * Requests a troop's member list. troop_uin, troop_code and nextuin go through unchecked and
   * read as 0 when absent.
   */
  protected void getTroopMemberList(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    Bundle localBundle = packet.getBundle();
    GetTroopMemberListReq localGetTroopMemberListReq = new GetTroopMemberListReq();
    localGetTroopMemberListReq.uin = selfUin;
    localGetTroopMemberListReq.troopUin = localBundle.getLong("troop_uin");
    localGetTroopMemberListReq.troopCode = localBundle.getLong("troop_code");
    localGetTroopMemberListReq.nextUin = localBundle.getLong("nextuin");
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("GetTroopMemberListReq");
    localUniPacket.put("GTML", localGetTroopMemberListReq);
    byte[] wupBuffer = localUniPacket.encode();
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.getTroopMemberList");
    msg.actionListener = new ServiceActionListener(packet);
    msg.putWupBuffer(wupBuffer);
    try
    {
      localSendHandler.sendMsg(msg);
    }
    catch (Exception localException) {}
  }
  
  /**
   * Unlike getTroopMemberList, a zero troop_uin or troop_code is answered with notifyFailure
   * instead of being sent.
   */
  protected void getTroopRemark(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    long selfUin = MQQUtils.convertUin(packet.getUin());
    if (selfUin == 0L)
    {
      notifyFailure(packet);
      return;
    }
    Bundle localBundle = packet.getBundle();
    GetTroopRemarkReq localGetTroopRemarkReq = new GetTroopRemarkReq();
    localGetTroopRemarkReq.uin = selfUin;
    localGetTroopRemarkReq.troopUin = localBundle.getLong("troop_uin");
    localGetTroopRemarkReq.troopCode = localBundle.getLong("troop_code");
    if ((localGetTroopRemarkReq.troopUin == 0L) || (localGetTroopRemarkReq.troopCode == 0L))
    {
      notifyFailure(packet);
    }
    else
    {
      localGetTroopRemarkReq.nextUin = localBundle.getLong("nextuin");
      // startIndex is always 0, and only nextuin comes from the caller.
      localGetTroopRemarkReq.startIndex = 0L;
      localBundle.getBoolean("force_refresh");
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      int i = this.requestId;
      this.requestId = (i + 1);
      localUniPacket.setRequestId(i);
      localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
      localUniPacket.setFuncName("GetTroopRemarkReq");
      localUniPacket.put("GTR", localGetTroopRemarkReq);
      byte[] wupBuffer = localUniPacket.encode();
      ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "friendlist.getTroopRemark");
      msg.actionListener = new ServiceActionListener(packet);
      msg.putWupBuffer(wupBuffer);
      try
      {
        localSendHandler.sendMsg(msg);
      }
      catch (Exception localException) {}
    }
  }
}
