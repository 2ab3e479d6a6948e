/*
 * Turns a ToServiceMsg into a WUP-encoded request for the encounter, neighbor, QZone, card or
 * accost service, picked by the message's serviceCmd in handleRequest. Each command's method
 * builds Jce structures and most hand them to sendWupRequest. That method encodes them, attaches a
 * ServiceActionListener for the packet and sends them through the packet's SendHandler. All
 * methods share the requestId counter. Encounter and neighbor lookups also keep paging UserData
 * between calls and first call requestLocation, which blocks until LbsLocationListener writes
 * location and notifies. If no location arrives, the packet is answered at once with a failed
 * FromServiceMsg and nothing is sent.
 */
package com.tencent.msfqq2011.im.service.lbs;

import AccostSvc.ClientMsg;
import AccostSvc.Msg;
import AccostSvc.MsgItem;
import AccostSvc.ReqDeleteBlackList;
import AccostSvc.ReqGetBlackList;
import AccostSvc.ReqInsertBlackList;
import AccostSvc.RichMsg;
import AccostSvc.UserInfo;

import EncounterSvc.ReqGetEncounterV2;
import EncounterSvc.ReqUserInfo;
import EncounterSvc.UserData;

import NeighborComm.LocalInfoType;
import NeighborComm.ReqHeader;

import NeighborSvc.GPS;
import NeighborSvc.ReqGetNeighbors;
import NeighborSvc.ReqSetUserState;

import QQService.FaceInfo;
import QQService.ReqAddFace;
import QQService.ReqCommonCard;
import QQService.ReqDelFace;
import QQService.ReqFaceInfo;
import QQService.ReqHYCommonCard;
import QQService.ReqHYMakeFriendsCard;
import QQService.ReqHead;
import QQService.ReqPicSafetyCheck;

import android.os.Handler;
import android.os.Looper;

import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.lbsapi.QLBSNotification;
import com.tencent.lbsapi.QLBSService;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.service.ServiceActionListener;
import com.tencent.msfqq2011.im.service.ServiceDecoderBase;
import com.tencent.msfqq2011.im.service.ServiceEncoderBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.msfqq2011.im.service.ServicePacket;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class ServiceLbsEncoder extends ServiceEncoderBase
{
  public static final int shVersion = 0;
  /**
   * Carried from one encounter request to the next. It is replaced by a fresh UserData when it is
   * null or the request's "first" flag is true, and it can be swapped through
   * setEncounterUserData.
   */
  UserData encounterUserData;
  /**
   * The neighbor counterpart of encounterUserData, with the same reset on null or "first";
   * setNeighborUserData replaces it.
   */
  NeighborSvc.UserData neighborUserData;
  /**
   * Written by LbsLocationListener when its code is 1 and cleared by requestLocation before each
   * wait. requestLocation returns whatever it holds after waking.
   */
  byte[] location;
  /**
   * Starts at 1. Each UniPacket request id and each ReqHead seq built from it takes the current
   * value and increments it, so both draw on one sequence.
   */
  private int requestId = 1;
  private ServiceLayerInterface serviceLayer = null;
  /**
   * Field initializers run before the constructor body, so the listener already exists when the
   * constructor hands it to QLBSService.
   */
  private QLBSNotification locationListener = new LbsLocationListener(this);
  /**
   * Also the monitor for the wait/notify handshake between requestLocation and
   * LbsLocationListener.
   */
  QLBSService locationService;

  public ServiceLbsEncoder(ServiceLayerInterface serviceLayer)
  {
    this.serviceLayer = serviceLayer;
    // The same app id and key strings are set again on the ReqUserInfo of encounter and neighbor
    // requests.
    this.locationService = new QLBSService(BaseApplication.getContext(), this.locationListener, "YOUR_LBS_APP_ID", "YOUR_LBS_APP_KEY", "QQHD_mini");
    this.locationService.setGpsEnabled(true);
  }

  /**
   * Long.parseLong throws NumberFormatException for a non-numeric uin. Only sendQzoneBlogInfo uses
   * this builder, and it sets no request id.
   */
  private UniPacket createUniPacket(String uin)
  {
    UniPacket localUniPacket = new UniPacket();
    initUniPacket(localUniPacket);
    localUniPacket.put("uin", Long.parseLong(uin));
    return localUniPacket;
  }

  private void initUniPacket(UniPacket uniPacket)
  {
    uniPacket.setEncodeName("utf8");
    uniPacket.put("version", Integer.valueOf(1091030));
    uniPacket.put("Q-UA", "ADQZ_B5_10/100084&NA/000000&ADR&NA&Android&V2");
    uniPacket.put("rupt", Boolean.valueOf(false));
  }

  /**
   * Blocks on requestLocation first, so it must not run on the main thread. It does not use
   * sendWupRequest: it puts two entries (header and request) into one packet and sets a 10 s
   * timeout on the message.
   */
  private void sendEncounterRequest(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    byte[] localInfo = requestLocation();
    if (localInfo != null)
    {
      // When "first" is true, encounterUserData is reset below, so the paging data from earlier
      // calls is dropped.
      boolean first = packet.getExtraData().getBoolean("first");
      ReqHeader localReqHeader = new ReqHeader();
      localReqHeader.version = 0;
      localReqHeader.userId = createUserId(Long.parseLong(packet.getUin()));
      localReqHeader.appId = AppSetting.APP_ID;
      localReqHeader.businessType = 0;
      localReqHeader.platformType = 2;
      ReqUserInfo localReqUserInfo = new ReqUserInfo();
      localReqUserInfo.setAppName("YOUR_LBS_APP_ID");
      localReqUserInfo.setAppKey("YOUR_LBS_APP_KEY");
      localReqUserInfo.setSourceType(0);
      localReqUserInfo.setLocalInfoType(LocalInfoType.LocalInfoType_Encode.value());
      localReqUserInfo.setLocalInfo(localInfo);
      // Otherwise the UserData from the last call is reused, including one replaced through
      // setEncounterUserData.
      if ((this.encounterUserData == null) || (first))
        this.encounterUserData = new UserData();
      int gender = packet.getExtraData().getInt("gender");
      ReqGetEncounterV2 encounterReq = new ReqGetEncounterV2();
      encounterReq.setUserInfo(localReqUserInfo);
      encounterReq.setUserData(this.encounterUserData);
      encounterReq.setGender(gender);
      encounterReq.setListSize(-1);
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      // Takes one value from the shared counter, e.g. requestId 3 gives request id 3 and leaves
      // the counter at 4.
      int id = this.requestId;
      this.requestId = (1 + this.requestId);
      localUniPacket.setRequestId(id);
      localUniPacket.setServantName("EncounterObj");
      localUniPacket.setFuncName("CMD_GET_ENCOUNTERV2");
      localUniPacket.put("ReqHeader", localReqHeader);
      localUniPacket.put("ReqGetEncounterV2", encounterReq);
      byte[] wupBuffer = localUniPacket.encode();
      ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "EncounterSvc.ReqGetEncounter");
      msg.actionListener = new ServiceActionListener(packet);
      // 10000 ms, that is 10 s.
      msg.setTimeout(10000L);
      msg.putWupBuffer(wupBuffer);
      // An exception from sendMsg is caught and dropped here; no failure response is built for the
      // packet, unlike the no-location branch below.
      try
      {
        localSendHandler.sendMsg(msg);
      }
      catch (Exception localException)
      {
      }
    }
    else
    {
      // No location was obtained, so the packet gets a failed response under its own service
      // command and nothing goes to the network.
      FromServiceMsg localFromServiceMsg = new FromServiceMsg(packet.getUin(), packet.getServiceCmd());
      localFromServiceMsg.setMsgFail();
      packet.handleResponse(localFromServiceMsg);
    }
  }

  /**
   * The shared send path. It puts one key/body pair into a UniPacket with the next request id,
   * sets no timeout on the message and lets ServiceActionListener route the reply back to the
   * packet.
   */
  private void sendWupRequest(ServicePacket packet, String servantName, String funcName, String key, Object body, String serviceCmd)
  {
    SendHandler localSendHandler = packet.sendHandler;
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    int i = this.requestId;
    this.requestId = (1 + this.requestId);
    localUniPacket.setRequestId(i);
    localUniPacket.setServantName(servantName);
    localUniPacket.setFuncName(funcName);
    localUniPacket.put(key, body);
    byte[] wupBuffer = localUniPacket.encode();
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), serviceCmd);
    msg.actionListener = new ServiceActionListener(packet);
    msg.putWupBuffer(wupBuffer);
    try
    {
      localSendHandler.sendMsg(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  // Prepends a 4-byte length that counts the data plus the length field itself
  private byte[] prefixWithLength(byte[] packet)
  {
    byte[] result = null;
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
    try
    {
      // The length counts its own 4 bytes, e.g. a 100-byte packet is written as the int 104
      // followed by the 100 bytes, 104 bytes in all.
      localDataOutputStream.writeInt(4 + packet.length);
      localDataOutputStream.write(packet);
      result = localByteArrayOutputStream.toByteArray();
    }
    catch (Exception localException1)
    {
    }
    finally
    {
      try
      {
        localByteArrayOutputStream.close();
        localDataOutputStream.close();
      }
      catch (Exception localException2)
      {
      }
    }
    // null only when writing threw, since result is assigned after both writes succeed.
    return result;
  }

  /**
   * Needs no location. The header sets only version, userId and appId and leaves businessType and
   * platformType unset, unlike sendGetNeighbors.
   */
  private void sendSetUserState(ServicePacket packet)
  {
    NeighborSvc.ReqHeader localReqHeader = new NeighborSvc.ReqHeader();
    localReqHeader.version = 0;
    localReqHeader.userId = createUserId(Long.parseLong(packet.getUin()));
    localReqHeader.appId = AppSetting.APP_ID;
    ReqSetUserState localReqSetUserState = new ReqSetUserState(localReqHeader, 0);
    sendWupRequest(packet, "NeighborObj", "CMD_SET_USER_STATE", "ReqSetUserState", localReqSetUserState, "NeighborSvc.ReqSetUserState");
  }

  /**
   * Same flow as sendEncounterRequest: it blocks on requestLocation and answers with a failure
   * when that returns null. On success it goes through sendWupRequest, so no timeout is set.
   */
  private void sendGetNeighbors(ServicePacket packet)
  {
    byte[] localInfo = requestLocation();
    if (localInfo != null)
    {
      boolean first = packet.getExtraData().getBoolean("first");
      NeighborSvc.ReqHeader localReqHeader = new NeighborSvc.ReqHeader();
      localReqHeader.version = 0;
      localReqHeader.userId = createUserId(Long.parseLong(packet.getUin()));
      localReqHeader.appId = AppSetting.APP_ID;
      localReqHeader.businessType = 0;
      localReqHeader.platformType = 2;
      NeighborSvc.ReqUserInfo localReqUserInfo = new NeighborSvc.ReqUserInfo();
      // GPS, cell and wifi are sent empty; the position travels only in the encoded localInfo
      // bytes.
      localReqUserInfo.setGps(new GPS());
      localReqUserInfo.setCellList(new ArrayList(1));
      localReqUserInfo.setWifiList(new ArrayList(1));
      localReqUserInfo.setAppName("YOUR_LBS_APP_ID");
      localReqUserInfo.setAppKey("YOUR_LBS_APP_KEY");
      localReqUserInfo.setLocalInfoType(LocalInfoType.LocalInfoType_Encode.value());
      localReqUserInfo.setLocalInfo(localInfo);
      // "first" or no earlier data starts paging over with a new NeighborSvc.UserData.
      if ((this.neighborUserData == null) || (first))
        this.neighborUserData = new NeighborSvc.UserData();
      ReqGetNeighbors localReqGetNeighbors = new ReqGetNeighbors(localReqHeader, localReqUserInfo, this.neighborUserData, -1);
      sendWupRequest(packet, "NeighborObj", "CMD_GET_NEIGHBORS", "ReqGetNeighbors", localReqGetNeighbors, "NeighborSvc.ReqGetNeighbors");
      return;
    }
    // Reached only when requestLocation returned null.
    FromServiceMsg localFromServiceMsg = new FromServiceMsg(packet.getUin(), packet.getServiceCmd());
    localFromServiceMsg.setMsgFail();
    packet.handleResponse(localFromServiceMsg);
  }

  // Keeps only the lower six bytes of the uin
  private static long createUserId(long uin)
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(8);
    DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
    try
    {
      // writeLong is big-endian, so bytes 0 and 1 are the two highest-order bytes.
      localDataOutputStream.writeLong(uin);
      byte[] longBytes = localByteArrayOutputStream.toByteArray();
      // Example: 0x0001000000001234 becomes bytes 00 01 00 00 00 00 12 34, and zeroing the first
      // two gives 0x1234. A uin below 2^48 comes back unchanged.
      longBytes[0] = 0;
      longBytes[1] = 0;
      DataInputStream localDataInputStream = new DataInputStream(new ByteArrayInputStream(longBytes));
      return localDataInputStream.readLong();
    }
    catch (IOException localIOException)
    {
    }
    // 0 is returned only if the stream operations threw.
    return 0L;
  }

  /**
   * Unlike the other requests, the inner ps/pn attributes are encoded on their own and stored as
   * bytes under "cannon". The outer packet comes from createUniPacket, takes no value from
   * requestId and gets a 4-byte length prefix before sending.
   */
  private void sendQzoneBlogInfo(ServicePacket packet)
  {
    SendHandler localSendHandler = packet.sendHandler;
    UniPacket localUniPacket = createUniPacket(packet.getUin());
    localUniPacket.setServantName("QzoneServer");
    localUniPacket.setFuncName("knrsNew");
    new UniAttribute();
    UniAttribute localUniAttribute = new UniAttribute();
    localUniAttribute.setEncodeName("utf8");
    int i = packet.getExtraData().getInt("ps");
    int j = packet.getExtraData().getInt("pn");
    localUniAttribute.put("ps", Integer.valueOf(i));
    localUniAttribute.put("pn", Integer.valueOf(j));
    localUniPacket.put("cannon", localUniAttribute.encode());
    // If prefixWithLength fails this is null, and the message is still built and sent with it.
    byte[] wupBuffer = prefixWithLength(localUniPacket.encode());
    ToServiceMsg msg = new ToServiceMsg("MAIN_SERVICE", packet.getUin(), "QzoneService.BaddBlogInfo");
    msg.actionListener = new ServiceActionListener(packet);
    msg.putWupBuffer(wupBuffer);
    try
    {
      localSendHandler.sendMsg(msg);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * One call uses two values of the shared counter: seq takes one and sendWupRequest takes the
   * next. E.g. requestId 5 gives seq 5 and request id 6, leaving 7.
   */
  private void sendCommonCard(ServicePacket packet)
  {
    ReqHead localReqHead = new ReqHead();
    localReqHead.version = 0;
    int i = this.requestId;
    this.requestId = (i + 1);
    localReqHead.seq = i;
    localReqHead.uin = Long.parseLong(packet.getUin());
    ReqCommonCard localReqCommonCard = new ReqCommonCard(localReqHead);
    sendWupRequest(packet, "MCardSvc", "ReqCommonCard", "ReqCommonCard", localReqCommonCard, "MCardSvc.ReqCommonCard");
  }

  /**
   * The head's uin comes from the "selfuin" extra rather than the packet's uin, and its seq is a
   * fresh random int rather than a requestId value. Exactly one FaceInfo carrying the file key is
   * sent.
   */
  private void sendAddFace(ServicePacket packet)
  {
    long selfUin = packet.getExtraData().getLong("selfuin");
    byte[] fileKey = packet.getExtraData().getByteArray("filekey");
    // A missing "timestamp" falls back to 0 through the two-argument getter.
    int timestamp = packet.getExtraData().getInt("timestamp", 0);
    ReqHead localReqHead = new ReqHead(selfUin, (short)1, new Random().nextInt(), (byte)0, (byte)0);
    FaceInfo localFaceInfo = new FaceInfo(fileKey);
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(localFaceInfo);
    ReqAddFace localReqAddFace = new ReqAddFace(localReqHead, timestamp, localArrayList);
    sendWupRequest(packet, "MCardSvc", "ReqAddFace", "ReqAddFace", localReqAddFace, "MCardSvc.ReqAddFace");
  }

  /**
   * Like sendCommonCard, it uses two counter values. A missing or non-numeric "friendUin" makes
   * Long.parseLong throw before anything is sent.
   */
  private void sendHYCommonCard(ServicePacket packet)
  {
    ReqHead localReqHead = new ReqHead();
    localReqHead.version = 0;
    int i = this.requestId;
    this.requestId = (i + 1);
    localReqHead.seq = i;
    localReqHead.uin = Long.parseLong(packet.getUin());
    long friendUin = Long.parseLong(packet.getExtraData().getString("friendUin"));
    byte reqType = packet.getExtraData().getByte("bReqType");
    ReqHYCommonCard localReqHYCommonCard = new ReqHYCommonCard(localReqHead, friendUin, reqType);
    sendWupRequest(packet, "MCardSvc", "ReqHYCommonCard", "ReqHYCommonCard", localReqHYCommonCard, "MCardSvc.ReqHYCommonCard");
  }

  /**
   * The request type goes both into the head and into the request body. The service command is set
   * on the packet after sending, and true is returned in every case; handleRequest ignores the
   * value.
   */
  private boolean sendHYMakeFriendsCard(ServicePacket packet)
  {
    ReqHead localReqHead = new ReqHead();
    localReqHead.version = 0;
    int i = this.requestId;
    this.requestId = (i + 1);
    localReqHead.seq = i;
    localReqHead.uin = Long.parseLong(packet.getUin());
    long friendUin = Long.parseLong(packet.getExtraData().getString("friendUin"));
    localReqHead.reqType = packet.getExtraData().getByte("bReqType");
    int faceTimeStamp = packet.getExtraData().getInt("uFaceTimeStamp");
    ReqHYMakeFriendsCard localReqHYMakeFriendsCard = new ReqHYMakeFriendsCard(localReqHead, friendUin, localReqHead.reqType, faceTimeStamp);
    sendWupRequest(packet, "MCardSvc", "ReqHYMakeFriendsCard", "ReqHYMakeFriendsCard", localReqHYMakeFriendsCard, "MCardSvc.ReqHYMakeFriendsCard");
    packet.setServiceCmd("MCardSvc.ReqHYMakeFriendsCard");
    return true;
  }

  /**
   * The head carries the uin whose face is asked for, not the user's own. The friend lookup needs
   * both a service layer and DBData for the user; if either is missing the lookup yields null.
   */
  private void sendFaceInfo(ServicePacket packet)
  {
    long selfUin = Long.parseLong(packet.getUin());
    long faceUin = packet.getExtraData().getLong("uin");
    int timestamp = packet.getExtraData().getInt("timestamp", 0);
    ReqHead localReqHead = new ReqHead(faceUin, (short)1, new Random().nextInt(), (byte)0, (byte)0);
    DBData localDBData = null;
    if (this.serviceLayer != null)
      localDBData = this.serviceLayer.getDBData(String.valueOf(selfUin));
    Friends localFriends = null;
    if (localDBData != null)
      localFriends = localDBData.getFriendByUin(String.valueOf(faceUin));
    // 1 when the face belongs to someone who is neither the user nor a friend
    int strangerFlag = 0;
    // Examples: the user's own uin gives 0. A uin found and marked as a friend gives 0. A uin that
    // is absent, or present but not a friend, gives 1, including when no DBData was available.
    if ((faceUin != selfUin) && ((localFriends == null) || (!localFriends.isFriend())))
      strangerFlag = 1;
    ReqFaceInfo localReqFaceInfo = new ReqFaceInfo(localReqHead, faceUin, timestamp, (byte)strangerFlag);
    sendWupRequest(packet, "MCardSvc", "ReqFaceInfo", "ReqFaceInfo", localReqFaceInfo, "MCardSvc.ReqFaceInfo");
  }

  /**
   * The text passes through EmoWindow.decodeEmo into one MsgItem. It is wrapped with the nickname
   * in a RichMsg, serialized to UTF-8 Jce bytes and sent as the Msg body; the sender is the
   * packet's uin and the receiver the "to" extra.
   */
  private boolean sendClientMsg(ServicePacket packet)
  {
    AccostSvc.ReqHeader localReqHeader = new AccostSvc.ReqHeader();
    localReqHeader.version = 0;
    localReqHeader.userId = createUserId(Long.parseLong(packet.getUin()));
    localReqHeader.appId = AppSetting.APP_ID;
    long toUin = packet.getExtraData().getLong("to");
    String msg = packet.getExtraData().getString("msg");
    boolean hello = packet.getExtraData().getBoolean("hello");
    byte type = packet.getExtraData().getByte("cType");
    String nickname = packet.getExtraData().getString("pyNickname");
    packet.getExtraData().getString("strDescription");
    byte[] msgBytes = EmoWindow.decodeEmo(msg);
    long msgSeq = packet.getExtraData().getLong("msgSeq");
    MsgItem localMsgItem = new MsgItem(type, msgBytes);
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(localMsgItem);
    // UserInfo gets an empty nickname rather than null when "pyNickname" is absent.
    if (nickname == null)
      nickname = "";
    UserInfo localUserInfo = new UserInfo(nickname);
    RichMsg localRichMsg = new RichMsg(localArrayList, null, localUserInfo);
    JceOutputStream localJceOutputStream = new JceOutputStream();
    localJceOutputStream.setServerEncoding("utf-8");
    localRichMsg.writeTo(localJceOutputStream);
    // The timestamp is whole seconds, e.g. 1500000000123 ms becomes 1500000000. The hello flag
    // maps to 1 when true and 2 when false.
    Msg localMsg = new Msg((short)5, msgSeq, Long.valueOf(packet.getUin()).longValue(), toUin, (int)(System.currentTimeMillis() / 1000L), hello ? 1 : 2, localJceOutputStream.toByteArray());
    ClientMsg localClientMsg = new ClientMsg(localReqHeader, localMsg);
    sendWupRequest(packet, "AccostObj", "CMD_CLT_Msg", "ClientMsg", localClientMsg, "AccostSvc.ClientMsg");
    return true;
  }

  /**
   * Deletes exactly one uin. Long.valueOf throws NumberFormatException if "deleteUin" is missing
   * or not numeric.
   */
  private boolean sendDeleteBlackList(ServicePacket packet)
  {
    AccostSvc.ReqHeader localReqHeader = new AccostSvc.ReqHeader();
    localReqHeader.version = 0;
    localReqHeader.userId = createUserId(Long.parseLong(packet.getUin()));
    localReqHeader.appId = AppSetting.APP_ID;
    String deleteUin = packet.getExtraData().getString("deleteUin");
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(Long.valueOf(deleteUin));
    ReqDeleteBlackList localReqDeleteBlackList = new ReqDeleteBlackList(localReqHeader, localArrayList);
    sendWupRequest(packet, "AccostObj", "CMD_DELETE_BlackList", "ReqDeleteBlackList", localReqDeleteBlackList, "AccostSvc.ReqDeleteBlackList");
    return true;
  }

  /**
   * Inserts exactly one uin, with the same parsing rule as sendDeleteBlackList.
   */
  private boolean sendInsertBlackList(ServicePacket packet)
  {
    AccostSvc.ReqHeader localReqHeader = new AccostSvc.ReqHeader();
    localReqHeader.version = 0;
    localReqHeader.userId = createUserId(Long.parseLong(packet.getUin()));
    localReqHeader.appId = AppSetting.APP_ID;
    String insertUin = packet.getExtraData().getString("insertUin");
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(Long.valueOf(insertUin));
    ReqInsertBlackList localReqInsertBlackList = new ReqInsertBlackList(localReqHeader, localArrayList);
    sendWupRequest(packet, "AccostObj", "CMD_INSERT_BlackList", "ReqInsertBlackList", localReqInsertBlackList, "AccostSvc.ReqInsertBlackList");
    return true;
  }

  /**
   * Sends only when "lNextMid" is 0 or more and then returns true. A negative value sends nothing,
   * builds no response and returns false, yet handleRequest still reports the command as handled.
   */
  private boolean sendGetBlackList(ServicePacket packet)
  {
    boolean sent = false;
    AccostSvc.ReqHeader localReqHeader = new AccostSvc.ReqHeader();
    localReqHeader.version = 0;
    localReqHeader.userId = createUserId(Long.parseLong(packet.getUin()));
    localReqHeader.appId = AppSetting.APP_ID;
    long nextMid = packet.getExtraData().getLong("lNextMid");
    if (nextMid >= 0L)
    {
      ReqGetBlackList localReqGetBlackList = new ReqGetBlackList(localReqHeader, nextMid, 1);
      sendWupRequest(packet, "AccostObj", "CMD_GET_BlackList", "ReqGetBlackList", localReqGetBlackList, "AccostSvc.ReqGetBlackList");
      sent = true;
    }
    return sent;
  }

  /**
   * Reads "timestamp" as a long and narrows it to int, while sendAddFace reads an int. Sets a 10 s
   * timeout and the service command on the packet before sending.
   */
  private void sendDelFace(ServicePacket packet)
  {
    long selfUin = packet.getExtraData().getLong("selfuin");
    byte[] fileKey = packet.getExtraData().getByteArray("filekey");
    int timestamp = (int)packet.getExtraData().getLong("timestamp");
    ReqHead localReqHead = new ReqHead(selfUin, (short)1, new Random().nextInt(), (byte)0, (byte)0);
    FaceInfo localFaceInfo = new FaceInfo(fileKey);
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(localFaceInfo);
    ReqDelFace localReqDelFace = new ReqDelFace(localReqHead, timestamp, localArrayList);
    packet.setTimeout(10000L);
    packet.setServiceCmd("MCardSvc.ReqDelFace");
    sendWupRequest(packet, "MCardSvc", "ReqDelFace", "ReqDelFace", localReqDelFace, "MCardSvc.ReqDelFace");
  }

  /**
   * Uses two counter values like sendCommonCard. "otherUin" must be a numeric string, or
   * Long.parseLong throws before sending.
   */
  private void sendPicSafetyCheck(ServicePacket packet)
  {

    ReqHead localReqHead = new ReqHead();
    localReqHead.uin = Long.parseLong(packet.getUin());
    localReqHead.version = 0;
    int i = this.requestId;
    this.requestId = (i + 1);
    localReqHead.seq = i;

    long otherUin = Long.parseLong(packet.getExtraData().getString("otherUin"));
    int reportScene = packet.getExtraData().getInt("report_scene");

    ReqPicSafetyCheck localReqPicSafetyCheck = new ReqPicSafetyCheck(localReqHead, otherUin, reportScene);

    sendWupRequest(packet, "MCardSvc", "ReqPicSafetyCheck", "ReqPicSafetyCheck", localReqPicSafetyCheck, "MCardSvc.ReqPicSafetyCheck");
  }

  /**
   * The next encounter request uses this data unless it carries "first".
   */
  protected void setEncounterUserData(UserData encounterUserData)
  {
    this.encounterUserData = encounterUserData;
  }

  /**
   * The next neighbor request uses this data unless it carries "first".
   */
  protected void setNeighborUserData(NeighborSvc.UserData neighborUserData)
  {
    this.neighborUserData = neighborUserData;
  }

  @Override
  public void sendBuffer(byte[] buffer, ServicePacket packet)
  {
  }

  /**
   * Matches serviceCmd exactly against 15 commands and wraps each match in a new ServicePacket for
   * its sender; the senders' return values are ignored. Returns true for any match, even when the
   * sender ends up sending nothing, and false for any other command.
   */
  @Override
  public boolean handleRequest(UniformCacheProcessor cacheProcessor, ServiceDecoderBase decoder, SendHandler sendHandler, ToServiceMsg msg)
  {
    boolean handled = false;
    if (msg.serviceCmd.equals("EncounterSvc.ReqGetEncounter"))
    {
      sendEncounterRequest(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("NeighborSvc.ReqGetNeighbors"))
    {
      sendGetNeighbors(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("NeighborSvc.ReqSetUserState"))
    {
      sendSetUserState(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("QzoneService.BaddBlogInfo"))
    {
      sendQzoneBlogInfo(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("MCardSvc.ReqCommonCard"))
    {
      sendCommonCard(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("MCardSvc.ReqAddFace"))
    {
      sendAddFace(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("MCardSvc.ReqDelFace"))
    {
      sendDelFace(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("MCardSvc.ReqHYCommonCard"))
    {
      sendHYCommonCard(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("MCardSvc.ReqHYMakeFriendsCard"))
    {
      sendHYMakeFriendsCard(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("MCardSvc.ReqFaceInfo"))
    {
      sendFaceInfo(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("AccostSvc.ClientMsg"))
    {
      sendClientMsg(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("AccostSvc.ReqInsertBlackList"))
    {
      sendInsertBlackList(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("AccostSvc.ReqGetBlackList"))
    {
      sendGetBlackList(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if (msg.serviceCmd.equals("AccostSvc.ReqDeleteBlackList"))
    {
      sendDeleteBlackList(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    else if ("MCardSvc.ReqPicSafetyCheck".equals(msg.serviceCmd))
    {
      sendPicSafetyCheck(new ServicePacket(this.serviceLayer, cacheProcessor, this, decoder, sendHandler, msg));
      handled = true;
    }
    return handled;
  }

  // Starts location on the main thread and blocks until the listener notifies
  public byte[] requestLocation()
  {
    synchronized (this.locationService)
    {
      QLog.d("LBS", "Start Location.");
      // Cleared first, so a wake-up from any callback other than a code-1 notification returns
      // null.
      this.location = null;
      Handler localHandler = new Handler(Looper.getMainLooper());
      localHandler.post(new LocationStartTask(this));
      try
      {
        this.locationService.wait();
      }
      catch (InterruptedException localInterruptedException)
      {
        // After an interrupt the method returns whatever location holds, normally null.
        localInterruptedException.printStackTrace();
      }
    }
    return this.location;
  }
}
