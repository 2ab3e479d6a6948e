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

/**
 * Turns friend list, troop and log upload commands into encoded UniPacket requests and sends them
 * through the packet's SendHandler. Input checks run first and answer through notifyFailure before
 * anything is encoded.
 */
public class ServiceFriendListEncoder extends ServiceEncoderBase
{
  private static final int GET_COUNT_PER = 200;
  private static final String TAG = "ServiceFriendListEncoder";
  /**
   * Starts at 1 and grows by one for every packet encoded by this instance, whatever the command.
   * The value is read before the increment, so the first packet carries id 1.
   */
  private int requestId = 1;
  /**
   * May be null. getFriendGroupList then skips its cache check and always asks the server.
   */
  ServiceLayerInterface serviceLayer;
  
  public ServiceFriendListEncoder(ServiceLayerInterface paramServiceLayerInterface)
  {
    this.serviceLayer = paramServiceLayerInterface;
  }
  
  /**
   * Builds the GetFriendListReq packet under the key "FL". All arguments pass straight into the
   * request except the two zero defaults below.
   */
  private byte[] encodeGetFriendListReq(int paramInt1, byte paramByte1, long paramLong, short paramShort1, short paramShort2, byte paramByte2, byte paramByte3, byte paramByte4, byte paramByte5)
  {
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("GetFriendListReq");
    // zero values fall back to the defaults
    int j = paramShort2;
    if (paramShort2 == 0) {
      j = 200;
    }
    // As a signed byte, -56 has the bit pattern 0xC8, which reads as 200 unsigned, the same
    // default as the count above.
    if (paramByte5 == 0) {
      paramByte5 = -56;
    }
    localUniPacket.put("FL", new GetFriendListReq(paramInt1, paramByte1, paramLong, paramShort1, (short)j, paramByte2, paramByte3, paramByte4, paramByte5));
    return localUniPacket.encode();
  }
  
  private byte[] encodeGetFriendListReqForUin(String paramString)
  {
    // Asks for 20 entries from index 0 for the given uin.
    return encodeGetFriendListReq(3, (byte)1, Long.valueOf(paramString).longValue(), (short)0, (short)20, (byte)0, (byte)1, (byte)0, (byte)0);
  }
  
  private void getFriendGroupList(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    // answer from the cached data unless a refresh is forced
    if ((!paramServicePacket.getBundle().getBoolean("force_refresh")) && (this.serviceLayer != null))
    {
      DBData localDBData = this.serviceLayer.getDBData(paramServicePacket.getUin());
      if ((localDBData != null) && (localDBData.hasFriends()))
      {
        FromServiceMsg localFromServiceMsg = new FromServiceMsg(paramServicePacket.getUin(), paramServicePacket.getServiceCmd());
        localFromServiceMsg.resultCode = 1000;
        paramServicePacket.sendResponse(localFromServiceMsg);
        return;
      }
    }
    // A null or non-numeric uin makes Long.valueOf throw NumberFormatException, which is not
    // caught in this method.
    byte[] arrayOfByte = encodeGetFriendListReqForUin(paramServicePacket.getUin());
    ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), paramServicePacket.getServiceCmd());
    localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
    localToServiceMsg.putWupBuffer(arrayOfByte);
    // A send failure is only logged, and no response reaches the caller from this method.
    try
    {
      localSendHandler.sendMsg(localToServiceMsg);
    }
    catch (Exception localException)
    {
      QLog.e("ServiceFriendListEncoder", "getfriendlist RemoteException");
    }
  }
  
  private void deleteFriend(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l2 = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l2 == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    Bundle localBundle = paramServicePacket.getBundle();
    long l1 = MQQUtils.convertUin(localBundle.getString("uin"));
    // A target uin that converts to 0, or that equals the own uin, is answered with failure and
    // nothing is sent.
    if (l1 == 0L)
    {
      notifyFailure(paramServicePacket);
    }
    else if (l2 == l1)
    {
      notifyFailure(paramServicePacket);
    }
    else
    {
      // A missing del_type reads as 0, and any value other than 1 or 2 is sent as 1.
      byte b = localBundle.getByte("del_type");
      int i = b;
      if (b != 1)
      {
        i = b;
        if (b != 2) {
          i = 1;
        }
      }
      Object localObject = new DelFriendReq();
      ((DelFriendReq)localObject).uin = l2;
      ((DelFriendReq)localObject).delUin = l1;
      ((DelFriendReq)localObject).delType = ((byte)i);
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      int j = this.requestId;
      this.requestId = (j + 1);
      localUniPacket.setRequestId(j);
      localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
      localUniPacket.setFuncName("DelFriendReq");
      localUniPacket.put("DF", localObject);
      localObject = localUniPacket.encode();
      ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.delFriend");
      localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
      localToServiceMsg.putWupBuffer((byte[])localObject);
      try
      {
        localSendHandler.sendMsg(localToServiceMsg);
      }
      catch (Exception localException)
      {
        QLog.e("ServiceFriendListEncoder", "delete friend RemoteException");
      }
    }
  }
  
  private void setGroup(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    Bundle localBundle = paramServicePacket.getBundle();
    String str = localBundle.getString("cmd_param_add_friends_group_name");
    int i = localBundle.getInt("cmd_param_add_friends_group_sortid");
    byte[] arrayOfByte1 = new byte[0];
    byte[] arrayOfByte2 = PkgTools.convertUnicode2UTF8Byte(str);
    // A null or empty group name becomes a zero-length name, giving a two-byte body of the sort id
    // and 0.
    if ((arrayOfByte2 == null) || (arrayOfByte2.length <= 0)) {
      arrayOfByte2 = arrayOfByte1;
    }
    // sort id byte, name length byte, then the UTF-8 name
    byte[] arrayOfByte3 = new byte[arrayOfByte2.length + 2];
    // Both header fields are cast to a byte. A sort id of 3 and the name "ab" give {3, 2, 'a',
    // 'b'}, four bytes in all, and a sort id or name length above 255 keeps only its low 8 bits.
    arrayOfByte3[0] = ((byte)i);
    arrayOfByte3[1] = ((byte)arrayOfByte2.length);
    PkgTools.copyData(arrayOfByte3, 2, arrayOfByte2, arrayOfByte2.length);
    SetGroupReq localSetGroupReq = new SetGroupReq();
    localSetGroupReq.reqType = 0;
    localSetGroupReq.uin = l;
    localSetGroupReq.body = arrayOfByte3;
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int j = this.requestId;
    this.requestId = (j + 1);
    localUniPacket.setRequestId(j);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("SetGroupReq");
    localUniPacket.put("SetGroupReq", localSetGroupReq);
    byte[] arrayOfByte4 = localUniPacket.encode();
    ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.SetGroupReq");
    localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
    localToServiceMsg.putWupBuffer(arrayOfByte4);
    try
    {
      localSendHandler.sendMsg(localToServiceMsg);
    }
    catch (Exception localException)
    {
      QLog.e("ServiceFriendListEncoder", "delete friend RemoteException");
    }
  }
  
  private void moveGroupMember(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l1 = MQQUtils.convertUin(paramServicePacket.getUin());
    String[] arrayOfString = paramServicePacket.getBundle().getStringArray("uin");
    int[] arrayOfInt = paramServicePacket.getBundle().getIntArray("group_id");
    // Missing, empty or unequal-length arrays return without any response, unlike the zero-uin
    // cases below, which report failure.
    if ((arrayOfString == null) || (arrayOfInt == null) || (arrayOfInt.length != arrayOfString.length) || (arrayOfString.length == 0)) {
      return;
    }
    long[] arrayOfLong = new long[arrayOfString.length];
    for (int i = 0; i < arrayOfString.length; i++)
    {
      arrayOfLong[i] = MQQUtils.convertUin(arrayOfString[i]);
      // The own-uin check runs inside the loop, so a zero own uin is reported only when there is
      // at least one member. The first member uin that converts to 0 also aborts the whole
      // request.
      if ((l1 == 0L) || (arrayOfLong[i] == 0L))
      {
        notifyFailure(paramServicePacket);
        return;
      }
    }
    // flag byte, body length word, a 4-byte uin and 1-byte group id per member, then a zero word
    byte[] arrayOfByte = new byte[3 + arrayOfString.length * 5 + 2];
    arrayOfByte[0] = 1;
    PkgTools.Word2Byte(arrayOfByte, 1, (short)(arrayOfString.length * 5));
    int i = 3;
    for (int j = 0; j < arrayOfLong.length; j++)
    {
      long l2 = arrayOfLong[j];
      int k = arrayOfInt[j];
      // Each uin is written in 4 bytes and each group id in 1 byte, so only the low 32 bits of a
      // uin and the low 8 bits of a group id reach the body.
      PkgTools.DWord2Byte(arrayOfByte, i, l2);
      i += 4;
      arrayOfByte[i] = ((byte)k);
      i++;
    }
    PkgTools.Word2Byte(arrayOfByte, i, (short)0);
    MovGroupMemReq localMovGroupMemReq = new MovGroupMemReq(l1, (byte)1, arrayOfByte);
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("MovGroupMemReq");
    localUniPacket.put("MovGroupMemReq", localMovGroupMemReq);
    arrayOfByte = localUniPacket.encode();
    ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.MovGroupMemReq");
    localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
    localToServiceMsg.putWupBuffer(arrayOfByte);
    // A send failure is swallowed without logging, and the caller gets no response from here.
    try
    {
      localSendHandler.sendMsg(localToServiceMsg);
    }
    catch (Exception localException) {}
  }
  
  private void answerAddedFriend(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l1 = MQQUtils.convertUin(paramServicePacket.getUin());
    long l2 = MQQUtils.convertUin(paramServicePacket.getBundle().getString("uin"));
    if ((l1 == 0L) || (l2 == 0L))
    {
      notifyFailure(paramServicePacket);
      return;
    }
    // A missing myAllowFlag reads as 0 and is sent as is.
    int i = paramServicePacket.getBundle().getInt("myAllowFlag");
    String str = paramServicePacket.getBundle().getString("refuseReason");
    // The length byte counts the reason's bytes in the platform default charset, cast to a byte. A
    // null reason sends length 0 together with a null string.
    byte j = 0;
    if (str != null) {
      j = (byte)str.getBytes().length;
    }
    AnswerAddedFriendReq localAnswerAddedFriendReq = new AnswerAddedFriendReq(l1, l2, i, (byte)0, j, str);
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("AnswerAddedFriendReq");
    localUniPacket.put("AnsAddF", localAnswerAddedFriendReq);
    byte[] arrayOfByte = localUniPacket.encode();
    ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.answerAddedFriend");
    localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
    localToServiceMsg.putWupBuffer(arrayOfByte);
    try
    {
      localSendHandler.sendMsg(localToServiceMsg);
    }
    catch (Exception localException) {}
  }
  
  private void getMultiTroopInfo(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    String[] arrayOfString = paramServicePacket.getBundle().getStringArray("cmd_param_troopinfo_list_params");
    GetMultiTroopInfoReq localGetMultiTroopInfoReq = new GetMultiTroopInfoReq();
    localGetMultiTroopInfoReq.uin = l;
    // Only a zero own uin is reported. A missing or empty list, or one whose entries are all
    // skipped, returns with no response at all.
    if ((arrayOfString == null) || (arrayOfString.length == 0)) {
      return;
    }
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < arrayOfString.length; i++)
    {
      String str = arrayOfString[i];
      // Null, empty and the literal text "null" in any letter case are dropped before parsing.
      if ((str == null) || (str.equalsIgnoreCase("")) || (str.equalsIgnoreCase("null"))) {
        continue;
      }
      long l1 = 0L;
      try
      {
        l1 = Long.parseLong(str);
      }
      catch (Exception localException) {}
      // entries that are not numbers stay 0 and are skipped
      if (l1 != 0L) {
        localArrayList.add(Long.valueOf(l1));
      }
    }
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
    byte[] arrayOfByte = localUniPacket.encode();
    ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.getMultiTroopInfo");
    localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
    localToServiceMsg.putWupBuffer(arrayOfByte);
    try
    {
      localSendHandler.sendMsg(localToServiceMsg);
    }
    catch (Exception localException) {}
  }
  
  private void getTroopList(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    paramServicePacket.getBundle().getBoolean("force_refresh");
    GetTroopListReq localGetTroopListReq = new GetTroopListReq();
    localGetTroopListReq.uin = l;
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("GetTroopListReq");
    localUniPacket.put("GTL", localGetTroopListReq);
    byte[] arrayOfByte = localUniPacket.encode();
    ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.getTroopList");
    localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
    localToServiceMsg.putWupBuffer(arrayOfByte);
    try
    {
      localSendHandler.sendMsg(localToServiceMsg);
    }
    catch (Exception localException) {}
  }
  
  private void getOnlineFriend(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    GetSimpleOnlineFriendInfoReq localGetSimpleOnlineFriendInfoReq = new GetSimpleOnlineFriendInfoReq(l, (byte)1, (byte)0, null);
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
    localUniPacket.setFuncName("GetSimpleOnlineFriendInfoReq");
    localUniPacket.put("FSOLREQ", localGetSimpleOnlineFriendInfoReq);
    byte[] arrayOfByte = localUniPacket.encode();
    ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.getOnlineFriend");
    localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
    // The listener is registered for pushes under this uin and command before the send, so it
    // stays registered even when the send throws.
    this.serviceLayer.getPushRegistrar().registerPush(paramServicePacket.getUin(), "friendlist.getOnlineFriend", localToServiceMsg.actionListener);
    localToServiceMsg.putWupBuffer(arrayOfByte);
    try
    {
      localSendHandler.sendMsg(localToServiceMsg);
    }
    catch (Exception localException)
    {
      QLog.e("ServiceFriendListEncoder", "check friend RemoteException");
    }
  }
  
  private void checkFriend(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l1 = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l1 == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    long l2 = MQQUtils.convertUin(paramServicePacket.getBundle().getString("uin"));
    // Only zero values are refused here; checking the own uin against itself is sent as a normal
    // request.
    if (l2 == 0L)
    {
      notifyFailure(paramServicePacket);
    }
    else
    {
      CheckFriendReq localCheckFriendReq = new CheckFriendReq();
      localCheckFriendReq.uin = l1;
      localCheckFriendReq.friendUin = l2;
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      int i = this.requestId;
      this.requestId = (i + 1);
      localUniPacket.setRequestId(i);
      localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
      localUniPacket.setFuncName("CheckFriendReq");
      localUniPacket.put("CF", localCheckFriendReq);
      byte[] arrayOfByte = localUniPacket.encode();
      ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.checkFriend");
      localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
      localToServiceMsg.putWupBuffer(arrayOfByte);
      try
      {
        localSendHandler.sendMsg(localToServiceMsg);
      }
      catch (Exception localException)
      {
        QLog.e("ServiceFriendListEncoder", "check friend RemoteException");
      }
    }
  }
  
  private void addFriend(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l2 = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l2 == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    Bundle localBundle = paramServicePacket.getBundle();
    long l1 = MQQUtils.convertUin(localBundle.getString("uin"));
    // As with deletion, a target uin of 0 or one equal to the own uin fails without sending.
    if (l1 == 0L)
    {
      notifyFailure(paramServicePacket);
    }
    else if (l2 == l1)
    {
      notifyFailure(paramServicePacket);
    }
    else
    {
      int i = localBundle.getInt("friend_setting");
      boolean bool = localBundle.getBoolean("allow_added");
      byte b2 = localBundle.getByte("group_id");
      String str = localBundle.getString("msg");
      byte b1 = 0;
      // A null or empty message sends msgLength 0. An empty string is still copied into msg, while
      // a null leaves the field as constructed.
      if ((str != null) && (str.length() > 0))
      {
        // The cut and msgLength both count bytes in the platform default charset, so the text is
        // held to at most 126 bytes. A message of exactly 127 bytes is cut to 126, and one of 126
        // stays whole.
        if (str.getBytes().length >= 127) {
          str = cutToBytes(str, 126);
        }
        b1 = (byte)str.getBytes().length;
      }
      AddFriendReq localAddFriendReq = new AddFriendReq();
      localAddFriendReq.uin = l2;
      localAddFriendReq.addUin = l1;
      localAddFriendReq.friendSetting = i;
      // The boolean is sent as a byte, 1 for true and 0 for false.
      localAddFriendReq.allowAdded = (bool ? (byte)1 : (byte)0);
      localAddFriendReq.msgLength = b1;
      if (str != null) {
        localAddFriendReq.msg = str;
      }
      localAddFriendReq.groupId = b2;
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      i = this.requestId;
      this.requestId = (i + 1);
      localUniPacket.setRequestId(i);
      localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
      localUniPacket.setFuncName("AddFriendReq");
      localUniPacket.put("AF", localAddFriendReq);
      byte[] arrayOfByte = localUniPacket.encode();
      ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.addFriend");
      localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
      localToServiceMsg.putWupBuffer(arrayOfByte);
      try
      {
        localSendHandler.sendMsg(localToServiceMsg);
      }
      catch (Exception localException)
      {
        QLog.e("ServiceFriendListEncoder", "add friend RemoteException");
      }
    }
  }
  
  private static String cutToBytes(String paramString, int paramInt)
  {
    int i = paramString.length();
    while ((i > 0) && (paramString.substring(0, i).getBytes().length > paramInt)) {
      i = paramString.offsetByCodePoints(i, -1);
    }
    return paramString.substring(0, i);
  }
  
  private void getUserAddFriendSetting(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l1 = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l1 == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    long l2 = MQQUtils.convertUin(paramServicePacket.getBundle().getString("uin"));
    if (l2 == 0L)
    {
      notifyFailure(paramServicePacket);
    }
    else
    {
      GetUserAddFriendSettingReq localGetUserAddFriendSettingReq = new GetUserAddFriendSettingReq();
      localGetUserAddFriendSettingReq.uin = l1;
      localGetUserAddFriendSettingReq.queryUin = l2;
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      int i = this.requestId;
      this.requestId = (i + 1);
      localUniPacket.setRequestId(i);
      localUniPacket.setServantName("mqq.IMService.FriendListServiceServantObj");
      localUniPacket.setFuncName("GetUserAddFriendSettingReq");
      localUniPacket.put("FS", localGetUserAddFriendSettingReq);
      byte[] arrayOfByte = localUniPacket.encode();
      ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.getUserAddFriendSetting");
      localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
      localToServiceMsg.putWupBuffer(arrayOfByte);
      try
      {
        localSendHandler.sendMsg(localToServiceMsg);
      }
      catch (Exception localException)
      {
        QLog.e("ServiceFriendListEncoder", "check friend RemoteException");
      }
    }
  }
  
  private void uploadLog(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    Bundle localBundle = paramServicePacket.getBundle();
    StrupBuff localStrupBuff = new StrupBuff();
    String str1 = localBundle.getString("tag");
    localStrupBuff.prefix = "";
    String str2 = localBundle.getString("content");
    ArrayList localArrayList = new ArrayList();
    try
    {
      // utf-8 is a charset every Java platform must support, so the early return in the catch is
      // not reached in practice.
      localArrayList.add(str2.getBytes("utf-8"));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
      return;
    }
    HashMap localHashMap = new HashMap();
    // The single tag maps to a one-element list holding the encoded content. A null tag is
    // accepted as a HashMap key.
    localHashMap.put(str1, localArrayList);
    localStrupBuff.logstring = new HashMap(localHashMap);
    localStrupBuff.encoding = 2;
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int i = this.requestId;
    this.requestId = (i + 1);
    localUniPacket.setRequestId(i);
    // Log uploads use their own servant and command but travel over the same MAIN_SERVICE channel
    // as the friend list requests.
    localUniPacket.setServantName("QQService.CliLogSvc.MainServantObj");
    localUniPacket.setFuncName("UploadReq");
    localUniPacket.put("Data", localStrupBuff);
    byte[] arrayOfByte = localUniPacket.encode();
    ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "CliLogSvc.UploadReq");
    localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
    localToServiceMsg.putWupBuffer(arrayOfByte);
    try
    {
      localSendHandler.sendMsg(localToServiceMsg);
    }
    catch (Exception localException)
    {
      QLog.e("ServiceFriendListEncoder", "check friend RemoteException");
    }
  }
  
  private void notifyFailure(ServicePacket paramServicePacket)
  {
    FromServiceMsg localFromServiceMsg = new FromServiceMsg(paramServicePacket.getUin(), paramServicePacket.getServiceCmd());
    // Every validation failure in this class is answered with result code 1001 and no payload,
    // while a cache hit for the friend list uses 1000.
    localFromServiceMsg.resultCode = 1001;
    paramServicePacket.sendResponse(localFromServiceMsg);
  }
  
  /**
   * Nothing is decoded here, and any buffer passed in is dropped.
   */
  @Override
  public void sendBuffer(byte[] paramArrayOfByte, ServicePacket paramServicePacket) {}
  
  @Override
  public boolean handleRequest(UniformCacheProcessor paramUniformCacheProcessor, ServiceDecoderBase paramServiceDecoderBase, SendHandler paramSendHandler, ToServiceMsg paramToServiceMsg)
  {
    // Commands are matched ignoring case, and each match wraps the incoming message in a fresh
    // ServicePacket.
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.getFriendGroupList"))
    {
      getFriendGroupList(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.delFriend"))
    {
      deleteFriend(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.addFriend"))
    {
      addFriend(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.checkFriend"))
    {
      checkFriend(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.getUserAddFriendSetting"))
    {
      getUserAddFriendSetting(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.getTroopList"))
    {
      getTroopList(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.getMultiTroopInfo"))
    {
      getMultiTroopInfo(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.getTroopMemberList"))
    {
      getTroopMemberList(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.getTroopRemark"))
    {
      getTroopRemark(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.getOnlineFriend"))
    {
      getOnlineFriend(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.answerAddedFriend"))
    {
      answerAddedFriend(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.MovGroupMemReq"))
    {
      moveGroupMember(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("friendlist.SetGroupReq"))
    {
      setGroup(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    if (paramToServiceMsg.serviceCmd.equalsIgnoreCase("CliLogSvc.UploadReq"))
    {
      uploadLog(new ServicePacket(this.serviceLayer, paramUniformCacheProcessor, this, paramServiceDecoderBase, paramSendHandler, paramToServiceMsg));
      return true;
    }
    // Returning false tells the caller that the command is not one of this encoder's.
    return false;
  }
  
  protected byte[] encodeGetFriendListReqPaged(String paramString, short paramShort1, short paramShort2)
  {
    // Same request as the single-uin form except that the seventh argument is 0 instead of 1. A
    // count of 0 becomes 200, and a null or non-numeric uin throws NumberFormatException.
    return encodeGetFriendListReq(3, (byte)1, Long.valueOf(paramString).longValue(), paramShort1, paramShort2, (byte)0, (byte)0, (byte)0, (byte)0);
  }
  
  protected void getTroopMemberList(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    Bundle localBundle = paramServicePacket.getBundle();
    GetTroopMemberListReq localGetTroopMemberListReq = new GetTroopMemberListReq();
    localGetTroopMemberListReq.uin = l;
    // Missing bundle keys read as 0 and are sent unchanged. Unlike getTroopRemark, nothing here
    // rejects a zero troop uin or code.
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
    byte[] arrayOfByte = localUniPacket.encode();
    ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.getTroopMemberList");
    localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
    localToServiceMsg.putWupBuffer(arrayOfByte);
    try
    {
      localSendHandler.sendMsg(localToServiceMsg);
    }
    catch (Exception localException) {}
  }
  
  protected void getTroopRemark(ServicePacket paramServicePacket)
  {
    SendHandler localSendHandler = paramServicePacket.sendHandler;
    long l = MQQUtils.convertUin(paramServicePacket.getUin());
    if (l == 0L)
    {
      notifyFailure(paramServicePacket);
      return;
    }
    Bundle localBundle = paramServicePacket.getBundle();
    GetTroopRemarkReq localGetTroopRemarkReq = new GetTroopRemarkReq();
    localGetTroopRemarkReq.uin = l;
    localGetTroopRemarkReq.troopUin = localBundle.getLong("troop_uin");
    localGetTroopRemarkReq.troopCode = localBundle.getLong("troop_code");
    // Both troop identifiers must be non-zero. A missing bundle key reads as 0 and is answered
    // with failure.
    if ((localGetTroopRemarkReq.troopUin == 0L) || (localGetTroopRemarkReq.troopCode == 0L))
    {
      notifyFailure(paramServicePacket);
    }
    else
    {
      localGetTroopRemarkReq.nextUin = localBundle.getLong("nextuin");
      // The start index is fixed at 0 for every request, and only nextuin varies between calls.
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
      byte[] arrayOfByte = localUniPacket.encode();
      ToServiceMsg localToServiceMsg = new ToServiceMsg("MAIN_SERVICE", paramServicePacket.getUin(), "friendlist.getTroopRemark");
      localToServiceMsg.actionListener = new ServiceActionListener(paramServicePacket);
      localToServiceMsg.putWupBuffer(arrayOfByte);
      try
      {
        localSendHandler.sendMsg(localToServiceMsg);
      }
      catch (Exception localException) {}
    }
  }
}
