/*
 * Turns server replies for the neighbor, encounter, card, face, blacklist, client-message and
 * blog-info commands into responses for the requester. decode is the entry point: when the
 * transport result is CODE_OK it dispatches on serviceCmd, otherwise it forwards the message
 * unchanged. Most handlers unpack the WUP buffer with decodePacket, choose success or failure from
 * the reply header's result or replyCode, attach the decoded object and request keys copied onto
 * the reply, then call sendResponse. Neighbor and encounter replies also hand their userData to
 * the shared encoder, and card replies are saved through the service layer's DBData.
 */
package com.tencent.msfqq2011.im.service.lbs;

import AccostSvc.RespClientMsg;
import AccostSvc.RespDeleteBlackList;
import AccostSvc.RespInsertBlackList;

import EncounterSvc.RespGetEncounterV2;

import NeighborComm.RespHeader;

import NeighborSvc.RespGetNeighbors;
import NeighborSvc.RespSetUserState;

import QQService.CommonCard;
import QQService.MakeFriendsCard;
import QQService.RespAddFace;
import QQService.RespCommonCard;
import QQService.RespDelFace;
import QQService.RespFaceInfo;
import QQService.RespHYCommonCard;
import QQService.RespHYMakeFriendsCard;
import QQService.RespPicSafetyCheck;

import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.HexUtil;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.service.ServiceDecoderBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.msfqq2011.im.service.ServicePacket;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

public class ServiceLbsDecoder extends ServiceDecoderBase
{
  /**
   * Used only to reach the account's DBData; when it is null, card replies are still reported as
   * success without being saved.
   */
  private ServiceLayerInterface serviceLayer;
  /**
   * The same encoder instance the service sends through; decode writes userData from neighbor and
   * encounter replies into it.
   */
  private ServiceLbsEncoder encoder;

  public ServiceLbsDecoder(ServiceLayerInterface serviceLayer, ServiceLbsEncoder encoder)
  {
    this.serviceLayer = serviceLayer;
    this.encoder = encoder;
  }

  /**
   * Decodes the buffer as a UTF-8 UniPacket and returns the object stored under name, read into
   * proto's class. Any exception during decode yields null; getByClass runs outside the try, so
   * its failures propagate.
   */
  private Object decodePacket(byte[] buffer, String name, Object proto)
  {
    UniPacket localUniPacket = new UniPacket(true);
    try
    {
      localUniPacket.setEncodeName("utf-8");
      localUniPacket.decode(buffer);
    }
    catch (RuntimeException localRuntimeException)
    {
      return null;
    }
    catch (Exception localException)
    {
      return null;
    }
    return localUniPacket.getByClass(name, proto);
  }

  private void onFaceDeleted(String uin, int timestamp, String fileKey)
  {
  }

  /**
   * Reads a big-endian four-byte length that counts itself and returns the bytes after it. A
   * packet whose header says 104 and that holds 104 bytes in total gives a 100-byte body. A header
   * below 4, a header claiming more bytes than remain, or a packet shorter than four bytes makes
   * it return null. Bytes after the body are ignored.
   */
  private byte[] stripLengthHeader(byte[] packet)
  {
    byte[] body = null;
    ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(packet);
    DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);
    try
    {
      // the leading length counts its own four bytes
      int bodyLength = localDataInputStream.readInt() - 4;
      if ((bodyLength < 0) || (bodyLength > localDataInputStream.available()))
        throw new IOException("invalid body length " + bodyLength);
      body = new byte[bodyLength];
      localDataInputStream.read(body);
      try
      {
        localByteArrayInputStream.close();
        localDataInputStream.close();
        return body;
      }
      catch (Exception localCloseException)
      {
        return body;
      }
    }
    catch (Exception localReadException)
    {
      try
      {
        localByteArrayInputStream.close();
        localDataInputStream.close();
        return body;
      }
      catch (Exception localCloseException)
      {
        return body;
      }
    }
    finally
    {
      try
      {
        localByteArrayInputStream.close();
        localDataInputStream.close();
      }
      catch (Exception localCloseException)
      {
      }
    }
  }

  /**
   * Any reply code other than the two accepted ones is returned as eReplyCode. A missing packet or
   * header fails without a code. On success the reply's userData is stored on the encoder before
   * the response goes out, and the request's first flag is echoed.
   */
  private void handleGetNeighbors(ServicePacket packet)
  {
    FromServiceMsg localFromServiceMsg = packet.fromServiceMsg;
    RespGetNeighbors localRespGetNeighbors = (RespGetNeighbors)decodePacket(localFromServiceMsg.getWupBuffer(), "RespGetNeighbors", new RespGetNeighbors());
    if (localRespGetNeighbors != null)
    {
      if (localRespGetNeighbors.header != null)
      {
        // reply code 300 counts as success as well
        if ((localRespGetNeighbors.header.replyCode == 0) || (localRespGetNeighbors.header.replyCode == 300))
        {
          this.encoder.setNeighborUserData(localRespGetNeighbors.userData);
          localFromServiceMsg.setMsgSuccess();
          localFromServiceMsg.getAttributes().put("result", localRespGetNeighbors);
          localFromServiceMsg.getAttributes().put("first", Boolean.valueOf(packet.getRequestData().getBoolean("first")));
        }
        else
        {
          localFromServiceMsg.extraData.putInt("eReplyCode", localRespGetNeighbors.header.replyCode);
          localFromServiceMsg.setMsgFail();
        }
      }
      else
      {
        localFromServiceMsg.setMsgFail();
      }
    }
    else
    {
      localFromServiceMsg.setMsgFail();
    }
    packet.sendResponse(localFromServiceMsg);
  }

  /**
   * The blog reply carries a length prefix, which is stripped before the outer UniPacket decode.
   * Success needs two checks: the outer iRet, then ret inside the nested "cannon" attribute bytes;
   * a negative value at either level fails. On success the list "l" goes out as result, with ls
   * and vc as attributes. The reply is a new FromServiceMsg built from the packet's uin and
   * command, not the incoming message.
   */
  private void handleBlogInfo(ServicePacket packet)
  {
    byte[] wupBuffer = packet.fromServiceMsg.getWupBuffer();
    UniPacket localUniPacket = new UniPacket(true);
    localUniPacket.setEncodeName("utf-8");
    localUniPacket.decode(stripLengthHeader(wupBuffer));
    // iRet, and on the success path ret, ls and vc, must be present as Integer values, since each
    // is unboxed directly.
    int iRet = ((Integer)localUniPacket.get("iRet")).intValue();
    FromServiceMsg localFromServiceMsg = new FromServiceMsg(packet.getUin(), packet.getServiceCmd());
    if (iRet >= 0)
    {
      UniAttribute localUniAttribute = new UniAttribute();
      localUniAttribute.setEncodeName("utf-8");
      localUniAttribute.decode((byte[])localUniPacket.get("cannon"));
      if (((Integer)localUniAttribute.get("ret")).intValue() >= 0)
      {
        int ls = ((Integer)localUniAttribute.get("ls")).intValue();
        int vc = ((Integer)localUniAttribute.get("vc")).intValue();
        List localList = (List)localUniAttribute.get("l");
        localFromServiceMsg.setMsgSuccess();
        localFromServiceMsg.getAttributes().put("result", localList);
        localFromServiceMsg.getAttributes().put("ls", Integer.valueOf(ls));
        localFromServiceMsg.getAttributes().put("vc", Integer.valueOf(vc));
      }
      else
      {
        localFromServiceMsg.setMsgFail();
      }
    }
    else
    {
      localFromServiceMsg.setMsgFail();
    }
    packet.sendResponse(localFromServiceMsg);
  }

  /**
   * On result 0 the card fields and extInfo are saved under the account's own uin, then success is
   * reported; the card itself is not attached to the response. The save is skipped when no service
   * layer or DBData is available, but success is still reported.
   */
  private void handleCommonCard(ServicePacket packet)
  {
    FromServiceMsg localFromServiceMsg = packet.fromServiceMsg;
    RespCommonCard localRespCommonCard = (RespCommonCard)decodePacket(localFromServiceMsg.getWupBuffer(), "RespCommonCard", new RespCommonCard());
    if (localRespCommonCard.header.result == 0)
    {
      CommonCard localCommonCard;
      if (this.serviceLayer != null)
      {
        DBData localDBData = this.serviceLayer.getDBData(packet.getUin());
        if (localDBData != null)
        {
          localCommonCard = localRespCommonCard.card;
          localDBData.saveCommonCard(packet.getUin(), localCommonCard.nick, localCommonCard.gender, localCommonCard.age, localCommonCard.faceId, localCommonCard.description, localCommonCard.company, localCommonCard.school, localCommonCard.location, localRespCommonCard.extInfo);
        }
      }
      localFromServiceMsg.setMsgSuccess();
    }
    else
    {
      localFromServiceMsg.setMsgFail();
    }
    packet.sendResponse(localFromServiceMsg);
  }

  /**
   * friendUin from the request is put on the reply for both outcomes. On result 0 the friend's
   * card is saved under that uin, together with the reply's extra info fields.
   */
  private void handleHYCommonCard(ServicePacket packet)
  {
    FromServiceMsg localFromServiceMsg = packet.fromServiceMsg;
    RespHYCommonCard localRespHYCommonCard = (RespHYCommonCard)decodePacket(localFromServiceMsg.getWupBuffer(), "RespHYCommonCard", new RespHYCommonCard());
    String friendUin = packet.getRequestData().getString("friendUin");
    localFromServiceMsg.extraData.putString("friendUin", friendUin);
    if (localRespHYCommonCard.header.result == 0)
    {
      DBData localDBData = null;
      CommonCard localCommonCard;
      if (this.serviceLayer != null)
      {
        localDBData = this.serviceLayer.getDBData(packet.getUin());
        if (localDBData != null)
        {
          localCommonCard = localRespHYCommonCard.card;
          localDBData.saveHYCommonCard(friendUin, localCommonCard.nick, localCommonCard.gender, localCommonCard.age, localCommonCard.faceId, localCommonCard.description, localCommonCard.company, localCommonCard.school, localCommonCard.location, localRespHYCommonCard.weiboInfo, localRespHYCommonCard.qzoneInfo, localRespHYCommonCard.extInfo);
        }
      }
      localFromServiceMsg.setMsgSuccess();
      // a successful result is passed back here
      packet.sendResponse(localFromServiceMsg);
    }
    else
    {
      localFromServiceMsg.setMsgFail();
      packet.sendResponse(localFromServiceMsg);
    }
  }

  /**
   * The decoded reply is attached as result and friendUin is copied before the check, so a failed
   * reply still carries both. On result 0 the card's nick, face id, gender, age and rich info type
   * and content are flattened into extraData, along with the reply's two info bytes.
   */
  private void handleHYMakeFriendsCard(ServicePacket packet)
  {
    FromServiceMsg localFromServiceMsg = packet.fromServiceMsg;
    RespHYMakeFriendsCard localRespHYMakeFriendsCard = (RespHYMakeFriendsCard)decodePacket(localFromServiceMsg.getWupBuffer(), "RespHYMakeFriendsCard", new RespHYMakeFriendsCard());
    String friendUin = packet.getRequestData().getString("friendUin");
    localFromServiceMsg.extraData.putString("friendUin", friendUin);
    localFromServiceMsg.getAttributes().put("result", localRespHYMakeFriendsCard);
    if (localRespHYMakeFriendsCard.header.result == 0)
    {
      MakeFriendsCard localMakeFriendsCard = localRespHYMakeFriendsCard.card;
      localFromServiceMsg.extraData.putString("friendUin", friendUin);
      localFromServiceMsg.extraData.putString("strNick", localMakeFriendsCard.nick);
      localFromServiceMsg.extraData.putInt("nFaceID", localMakeFriendsCard.faceId);
      localFromServiceMsg.extraData.putShort("shGender", localMakeFriendsCard.gender);
      localFromServiceMsg.extraData.putShort("shAge", localMakeFriendsCard.age);
      localFromServiceMsg.extraData.putShort("shType", localMakeFriendsCard.richInfo.type);
      localFromServiceMsg.extraData.putByteArray("vContent", localMakeFriendsCard.richInfo.content);
      localFromServiceMsg.extraData.putByte("bWeiboInfo", localRespHYMakeFriendsCard.weiboInfo);
      localFromServiceMsg.extraData.putByte("bQzoneInfo", localRespHYMakeFriendsCard.qzoneInfo);
      localFromServiceMsg.setMsgSuccess();
    }
    else
    {
      localFromServiceMsg.setMsgFail();
    }
    packet.sendResponse(localFromServiceMsg);
  }

  /**
   * Echoes insertUin from the request so the reply names the uin it concerns; replyCode 0 is the
   * only success.
   */
  private void handleInsertBlackList(ServicePacket packet)
  {
    FromServiceMsg localFromServiceMsg = packet.fromServiceMsg;
    RespInsertBlackList localRespInsertBlackList = (RespInsertBlackList)decodePacket(localFromServiceMsg.getWupBuffer(), "RespInsertBlackList", new RespInsertBlackList());
    String insertUin = packet.getRequestData().getString("insertUin");
    localFromServiceMsg.extraData.putString("insertUin", insertUin);
    if (localRespInsertBlackList.header.replyCode == 0)
      localFromServiceMsg.setMsgSuccess();
    else
      localFromServiceMsg.setMsgFail();
    packet.sendResponse(localFromServiceMsg);
  }

  private void handleGetBlackList(ServicePacket packet)
  {
  }

  /**
   * Mirrors the insert handler but is keyed on deleteUin, which ServiceLBS.changeBlackList writes
   * when insert is false.
   */
  private void handleDeleteBlackList(ServicePacket packet)
  {
    FromServiceMsg localFromServiceMsg = packet.fromServiceMsg;
    RespDeleteBlackList localRespDeleteBlackList = (RespDeleteBlackList)decodePacket(localFromServiceMsg.getWupBuffer(), "RespDeleteBlackList", new RespDeleteBlackList());
    String deleteUin = packet.getRequestData().getString("deleteUin");
    localFromServiceMsg.extraData.putString("deleteUin", deleteUin);
    if (localRespDeleteBlackList.header.replyCode == 0)
      localFromServiceMsg.setMsgSuccess();
    else
      localFromServiceMsg.setMsgFail();
    packet.sendResponse(localFromServiceMsg);
  }

  /**
   * Each command string is matched by one branch only, so the order of branches does not change
   * the result. A transport result other than CODE_OK skips decoding and passes the message on as
   * received. A command that matches no branch gets no sendResponse call here.
   */
  @Override
  public void decode(ServicePacket packet)
  {
    FromServiceMsg localFromServiceMsg = packet.fromServiceMsg;
    if (localFromServiceMsg.resultCode == BaseConstants.CODE_OK)
    {
      if ("MCardSvc.ReqFaceInfo".equals(localFromServiceMsg.serviceCmd))
      {
        RespFaceInfo localRespFaceInfo = (RespFaceInfo)decodePacket(localFromServiceMsg.getWupBuffer(), "RespFaceInfo", new RespFaceInfo());
        // uin is read from the request rather than from the reply, so requestedUin names the face
        // that was asked for. The result is attached before the status check.
        Long localLong = Long.valueOf(packet.getRequestData().getLong("uin"));
        localFromServiceMsg.extraData.putLong("requestedUin", localLong.longValue());
        localFromServiceMsg.getAttributes().put("result", localRespFaceInfo);
        if (localRespFaceInfo.header.result == 0)
          localFromServiceMsg.setMsgSuccess();
        else
          localFromServiceMsg.setMsgFail();
        packet.sendResponse(localFromServiceMsg);
      }
      else if ("EncounterSvc.ReqGetEncounter".equals(localFromServiceMsg.serviceCmd))
      {
        // The buffer is decoded twice: first only its RespHeader, to check replyCode, then
        // RespGetEncounterV2 from the same bytes once the code is accepted.
        RespHeader localRespHeader = (RespHeader)decodePacket(localFromServiceMsg.getWupBuffer(), "RespHeader", new RespHeader());
        if (localRespHeader != null)
        {
          // reply code 300 counts as success as well
          if ((localRespHeader.replyCode == 0) || (localRespHeader.replyCode == 300))
          {
            RespGetEncounterV2 localRespGetEncounterV2 = (RespGetEncounterV2)decodePacket(localFromServiceMsg.getWupBuffer(), "RespGetEncounterV2", new RespGetEncounterV2());
            if (localRespGetEncounterV2 != null)
            {
              this.encoder.setEncounterUserData(localRespGetEncounterV2.userData);
              localFromServiceMsg.setMsgSuccess();
              // gender and first come from the request data, echoing what ServiceLBS.getEncounter
              // put there.
              localFromServiceMsg.getAttributes().put("gender", Integer.valueOf(packet.getRequestData().getInt("gender")));
              localFromServiceMsg.getAttributes().put("result", localRespGetEncounterV2);
              localFromServiceMsg.getAttributes().put("first", Boolean.valueOf(packet.getRequestData().getBoolean("first")));
            }
            else
            {
              localFromServiceMsg.setMsgFail();
            }
          }
          else
          {
            localFromServiceMsg.extraData.putInt("eReplyCode", localRespHeader.replyCode);
            localFromServiceMsg.setMsgFail();
          }
        }
        else
        {
          localFromServiceMsg.setMsgFail();
        }
        packet.sendResponse(localFromServiceMsg);
      }
      else if ("NeighborSvc.ReqGetNeighbors".equals(localFromServiceMsg.serviceCmd))
      {
        handleGetNeighbors(packet);
      }
      else if ("NeighborSvc.ReqSetUserState".equals(localFromServiceMsg.serviceCmd))
      {
        RespSetUserState localRespSetUserState = (RespSetUserState)decodePacket(localFromServiceMsg.getWupBuffer(), "RespSetUserState", new RespSetUserState());
        // Success is reported on a new message built from the packet's uin and command, whatever
        // the reply body holds.
        FromServiceMsg localResponseMsg = new FromServiceMsg(packet.getUin(), packet.getServiceCmd());
        localResponseMsg.setMsgSuccess();
        packet.sendResponse(localResponseMsg);
      }
      else if ("QzoneService.BaddBlogInfo".equals(localFromServiceMsg.serviceCmd))
      {
        handleBlogInfo(packet);
      }
      else if ("MCardSvc.ReqCommonCard".equals(localFromServiceMsg.serviceCmd))
      {
        handleCommonCard(packet);
      }
      else if ("MCardSvc.ReqAddFace".equals(localFromServiceMsg.serviceCmd))
      {
        RespAddFace localRespAddFace = (RespAddFace)decodePacket(localFromServiceMsg.getWupBuffer(), "RespAddFace", new RespAddFace());
        if (localRespAddFace.header.result == 0)
        {
          localFromServiceMsg.setMsgSuccess();
          localFromServiceMsg.getAttributes().put("result", localRespAddFace);
        }
        else
        {
          localFromServiceMsg.setMsgFail();
        }
        packet.sendResponse(localFromServiceMsg);
      }
      else if ("MCardSvc.ReqDelFace".equals(localFromServiceMsg.serviceCmd))
      {
        RespDelFace localRespDelFace = (RespDelFace)decodePacket(localFromServiceMsg.getWupBuffer(), "RespDelFace", new RespDelFace());
        // Results 1 and 2 are marked success with the reply attached. Result 0 attaches the reply,
        // copies the request's filekey onto it and passes the key as a hex string to
        // onFaceDeleted. Any other result fails.
        switch (localRespDelFace.header.result)
        {
        case 0:
          {
            localFromServiceMsg.getAttributes().put("result", localRespDelFace);
            byte[] fileKey = packet.getRequestData().getByteArray("filekey");
            localFromServiceMsg.extraData.putByteArray("filekey", fileKey);
            onFaceDeleted(localFromServiceMsg.uin, localRespDelFace.timestamp, HexUtil.bytes2HexStr(fileKey));
            break;
          }
        case 1:
        case 2:
          {
            localFromServiceMsg.setMsgSuccess();
            localFromServiceMsg.getAttributes().put("result", localRespDelFace);
            break;
          }
        default:
          localFromServiceMsg.setMsgFail();
          break;
        }
        packet.sendResponse(localFromServiceMsg);
      }
      else if ("MCardSvc.ReqHYCommonCard".equals(localFromServiceMsg.serviceCmd))
      {
        handleHYCommonCard(packet);
      }
      else if ("MCardSvc.ReqHYMakeFriendsCard".equals(localFromServiceMsg.serviceCmd))
      {
        handleHYMakeFriendsCard(packet);
      }
      else if ("AccostSvc.ClientMsg".equals(localFromServiceMsg.serviceCmd))
      {
        RespClientMsg localRespClientMsg = (RespClientMsg)decodePacket(localFromServiceMsg.getWupBuffer(), "RespClientMsg", new RespClientMsg());
        // Success is set without looking at the decoded reply's contents.
        localFromServiceMsg.setMsgSuccess();
        localFromServiceMsg.getAttributes().put("result", localRespClientMsg);
        packet.sendResponse(localFromServiceMsg);
      }
      else if ("AccostSvc.ReqInsertBlackList".equals(localFromServiceMsg.serviceCmd))
      {
        handleInsertBlackList(packet);
      }
      else if ("AccostSvc.ReqGetBlackList".equals(localFromServiceMsg.serviceCmd))
      {
        handleGetBlackList(packet);
      }
      else if ("AccostSvc.ReqDeleteBlackList".equals(localFromServiceMsg.serviceCmd))
      {
        handleDeleteBlackList(packet);
      }
      else if ("MCardSvc.ReqPicSafetyCheck".equals(localFromServiceMsg.serviceCmd))
      {
        handlePicSafetyCheck(packet);
      }
    }
    else
    {
      packet.sendResponse(localFromServiceMsg);
    }
  }

  /**
   * Reports success without attaching or inspecting the decoded reply.
   */
  public void handlePicSafetyCheck(ServicePacket packet)
  {
    FromServiceMsg localFromServiceMsg = packet.fromServiceMsg;
    RespPicSafetyCheck localRespPicSafetyCheck = (RespPicSafetyCheck)decodePacket(localFromServiceMsg.getWupBuffer(), "RespPicSafetyCheck", new RespPicSafetyCheck());
    localFromServiceMsg.setMsgSuccess();
    packet.sendResponse(localFromServiceMsg);
  }
}
