/*
 * Builds outgoing message-service requests and hands them to the service layer. Each request
 * method checks its key identifiers, creates a ToServiceMsg from the same application id string,
 * the caller's own uin and a command name, attaches the caller's listener, and fills the extraData
 * bundle under fixed string keys before calling serviceLayer.sendMsg from ServiceBase. The
 * constructor gives the base class an encoder and a decoder through setCodec before any request
 * can be made. No request method returns a value or rethrows, so the listener stored on each
 * message is the caller's only handle on what happens to it.
 */
package com.tencent.msfqq2011.im.service.message;

import android.text.TextUtils;

import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.msfqq2011.im.service.ServiceBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.Recorder;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

/**
 * Reports itself to the base class with a fixed name and a service type of 1, and otherwise holds
 * no state besides the app proxy.
 */
public class ServiceMessage extends ServiceBase
{
  /**
   * Kept from the constructor and also given to the decoder; none of the request methods below
   * read it.
   */
  QQAppProxy appProxy;

  public ServiceMessage(QQAppProxy appProxy, ServiceLayerInterface serviceLayerInterface, UniformCacheProcessor cacheProcessor)
  {
    // The base class gets the layer and cache first, so serviceLayer is set before any request
    // method uses it.
    super(serviceLayerInterface, cacheProcessor);
    this.appProxy = appProxy;
    // The decoder is the only codec half that receives the app proxy; the encoder is built from
    // the service layer alone.
    ServiceMessageDecoder decoder = new ServiceMessageDecoder(serviceLayerInterface, appProxy);
    setCodec(new ServiceMessageEncoder(serviceLayerInterface), decoder);
  }

  /**
   * Builds a reply shell that carries the request's four identifiers: app id, request id, uin and
   * command. A request for uin 10001 with command X gives a FromServiceMsg holding 10001 and X.
   */
  public FromServiceMsg buildFromServiceMsg(ToServiceMsg toServiceMsg)
  {
    return new FromServiceMsg(toServiceMsg.getAppId(), toServiceMsg.getRequestId(), toServiceMsg.getUin(), toServiceMsg.getServiceCmd());
  }

  public String getServiceName()
  {
    return "MessageService";
  }

  /**
   * Fixed type constant that pairs with the name returned just above.
   */
  public int getServiceType()
  {
    return 1;
  }

  /**
   * Sends nothing when either uin is null or empty, and returns silently in that case.
   * requestFlowType is not checked, so a null value goes into the bundle as it is.
   */
  public void getGroupFilter(IBaseActionListener listener, String selfUin, String groupUin, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0) && (groupUin != null) && (groupUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.GetGroupFilter");
      msg.actionListener = listener;
      msg.extraData.putString("groupuin", groupUin);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        // Any exception from sendMsg is caught and dropped, so the method returns normally whether
        // or not the send succeeded. Every request method below handles a send failure this way.
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Uses the same guard as getGroupFilter. The three roam values are passed through without range
   * checks, so a begin of 0 and a count of 20 reach the bundle unchanged.
   */
  public void getGroupMsg(IBaseActionListener listener, String selfUin, String groupUin, String requestFlowType, int roamGroup, long roamBegin, long roamCount)
  {
    if ((selfUin != null) && (selfUin.length() > 0) && (groupUin != null) && (groupUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.GetGroupMsg");
      msg.actionListener = listener;
      msg.extraData.putString("groupuin", groupUin);
      msg.extraData.putString("request_flow_type", requestFlowType);
      msg.extraData.putInt("extra_bundle_get_chat_roam_group", roamGroup);
      msg.extraData.putLong("extra_bundle_get_chat_roam_group_begin", roamBegin);
      msg.extraData.putLong("extra_bundle_get_chat_roam_group_count", roamCount);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Only the array itself is checked for null or zero length. Its entries are stored as given, so
   * an array holding one null uin still passes the guard.
   */
  public void getGroupUnRead(IBaseActionListener listener, String selfUin, String[] groupUins, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0) && (groupUins != null) && (groupUins.length > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.GetGroupUnRead");
      msg.actionListener = listener;
      msg.extraData.putStringArray("array_groupuin", groupUins);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Uses the same array guard as getGroupUnRead and adds two int settings for online type and
   * roaming send count.
   */
  public void getGroupMsgNum(IBaseActionListener listener, String selfUin, String[] groupUins, String requestFlowType, int onlineType, int roamingSendCount)
  {
    if ((selfUin != null) && (selfUin.length() > 0) && (groupUins != null) && (groupUins.length > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.GetGroupMsgNum");
      msg.actionListener = listener;
      msg.extraData.putStringArray("array_groupuin", groupUins);
      msg.extraData.putString("request_flow_type", requestFlowType);
      msg.extraData.putInt("extra_bundle_get_group_msgnum_online_type", onlineType);
      msg.extraData.putInt("extra_bundle_get_group_msgnum_roming_sendcount", roamingSendCount);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * No guard here: the request is built and sent even when selfUin is null or empty.
   */
  public void getMsgNum(IBaseActionListener listener, String selfUin, String requestFlowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.getmsgnum");
    msg.actionListener = listener;
    msg.extraData.putString("request_flow_type", requestFlowType);
    try
    {
      serviceLayer.sendMsg(msg);
      return;
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Sends the bare command with only the listener attached and nothing placed in extraData.
   */
  public void getMsgV2(IBaseActionListener listener, String selfUin, String requestFlowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.GetMsgV2");
    msg.actionListener = listener;
    try
    {
      serviceLayer.sendMsg(msg);
      return;
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Has no work to do here, because the constructor has already set up the codec.
   */
  @Override
  public void init()
  {
  }

  /**
   * Stopping releases nothing, since this class holds no resources of its own.
   */
  public void onStop()
  {
  }

  /**
   * Only selfUin is checked. The app id is stored as an int and is not validated.
   */
  public void pushGroup(IBaseActionListener listener, String selfUin, int appId, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.reqPushGroup");
      msg.actionListener = listener;
      msg.extraData.putInt("app_id", appId);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Sent under a different service prefix from the MessageSvc commands but with the same guard and
   * bundle keys as pushGroup.
   */
  public void sendAccostMsg(IBaseActionListener listener, String selfUin, int appId, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "AccostSvc.SvrMsg");
      msg.actionListener = listener;
      msg.extraData.putInt("app_id", appId);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * selfUin is stored both as the message's uin and in the bundle. The a2 bytes and their type
   * byte go into the bundle as given, and a null array is not rejected.
   */
  public void sendGetSign(IBaseActionListener listener, String selfUin, int ssoVersion, int appId, byte a2Type, byte[] a2, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "TransService.ReqGetSign");
      msg.actionListener = listener;
      msg.extraData.putString("selfuin", selfUin);
      msg.extraData.putInt("ssover", ssoVersion);
      msg.extraData.putInt("app_id", appId);
      msg.extraData.putByte("a2type", a2Type);
      msg.extraData.putByteArray("a2", a2);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  public void sendGroupMsg(IBaseActionListener listener, String selfUin, String groupUin, String groupMsg, String requestFlowType, long msgId, int richMsgId)
  {
    // Text group messages need all three strings non-empty. If any one is null or empty, the
    // method sends nothing and returns silently.
    if ((selfUin != null) && (selfUin.length() > 0) && (groupUin != null) && (groupUin.length() > 0) && (groupMsg != null) && (groupMsg.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.SendGroupMsg");
      msg.actionListener = listener;
      msg.extraData.putString("groupuin", groupUin);
      msg.extraData.putString("group_msg", groupMsg);
      msg.extraData.putLong("cmd_param_msgid", msgId);
      msg.extraData.putInt("cmd_param_rich_msg_id", richMsgId);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Shares its command with sendOfflineMsg. Here msgcontenttype is true and the payload sits under
   * binarymsgcontent, while sendOfflineMsg sets it to false and uses msgcontent. Only the content
   * is checked, not the uins.
   */
  public void sendOfflineBinaryMsg(IBaseActionListener listener, String selfUin, String uin, byte[] content, String requestFlowType, long msgId)
  {
    if ((content != null) && (content.length > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.offlinemsg");
      msg.actionListener = listener;
      msg.extraData.putString("uin", uin);
      msg.extraData.putBoolean("msgcontenttype", true);
      msg.extraData.putByteArray("binarymsgcontent", content);
      msg.extraData.putString("request_flow_type", requestFlowType);
      msg.extraData.putLong("cmd_param_msgid", msgId);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * The four offline-file methods share one command and differ by the offfile_type int: 0 here, 1
   * in sendOfflineFileType1, 2 in sendOfflineFileByUin and 3 in sendOfflineFileFtn. Type 0 is the
   * only one that carries msgid and chatterType.
   */
  public void sendOfflineFileById(IBaseActionListener listener, String selfUin, String uin, String filePath, int chatterType, long msgId, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0) && (uin != null) && (uin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "TransService.ReqOffFilePack");
      msg.actionListener = listener;
      msg.extraData.putString("selfuin", selfUin);
      msg.extraData.putString("uin", uin);
      // String.getBytes() encodes the path with the platform default charset. For an ASCII path
      // such as a.txt, that gives the five bytes of its characters.
      msg.extraData.putByteArray("filepath", filePath.getBytes());
      msg.extraData.putInt("offfile_type", 0);
      msg.extraData.putString("request_flow_type", requestFlowType);
      msg.extraData.putLong("msgid", msgId);
      msg.extraData.putInt("chatterType", chatterType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Type 2 carries a result byte along with the path bytes but has no message id. It uses the same
   * two-uin guard as type 0.
   */
  public void sendOfflineFileByUin(IBaseActionListener listener, String selfUin, String uin, byte result, String filePath, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0) && (uin != null) && (uin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "TransService.ReqOffFilePack");
      msg.actionListener = listener;
      msg.extraData.putString("selfuin", selfUin);
      msg.extraData.putString("uin", uin);
      msg.extraData.putByteArray("filepath", filePath.getBytes());
      msg.extraData.putByte("result", result);
      msg.extraData.putInt("offfile_type", 2);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Type 3 checks only selfUin and sends the prebuilt ftn bytes in place of a file path.
   */
  public void sendOfflineFileFtn(IBaseActionListener listener, String selfUin, String uin, byte[] ftnMsg, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "TransService.ReqOffFilePack");
      msg.actionListener = listener;
      msg.extraData.putString("selfuin", selfUin);
      msg.extraData.putString("uin", uin);
      msg.extraData.putInt("offfile_type", 3);
      msg.extraData.putByteArray("offfile_ftn_msg", ftnMsg);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Type 1 carries only the two uins and the flow type, with no path or payload.
   */
  public void sendOfflineFileType1(IBaseActionListener listener, String selfUin, String uin, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "TransService.ReqOffFilePack");
      msg.actionListener = listener;
      msg.extraData.putString("selfuin", selfUin);
      msg.extraData.putString("uin", uin);
      msg.extraData.putInt("offfile_type", 1);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Only the text content is checked. The body type and auto-reply bytes are passed through
   * unchanged next to the message id.
   */
  public void sendOfflineMsg(IBaseActionListener listener, String selfUin, String uin, String content, String requestFlowType, long msgId, byte bodyType, byte autoReply)
  {
    if ((content != null) && (content.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.offlinemsg");
      msg.actionListener = listener;
      msg.extraData.putString("uin", uin);
      msg.extraData.putBoolean("msgcontenttype", false);
      msg.extraData.putString("msgcontent", content);
      msg.extraData.putString("request_flow_type", requestFlowType);
      msg.extraData.putLong("cmd_param_msgid", msgId);
      msg.extraData.putByte("cmd_param_cbodytype", bodyType);
      msg.extraData.putByte("cmd_param_cautoreply", autoReply);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  public void sendTmpTalkMsg(BaseActionListener listener, String selfUin, String toUin, String troopCode, String content, int talkType, long msgId)
  {
    // TextUtils.isEmpty covers both null and zero length in one call. The content string itself is
    // not checked, so an empty message still goes out if all three ids are present.
    if ((!TextUtils.isEmpty(selfUin)) && (!TextUtils.isEmpty(toUin)) && (!TextUtils.isEmpty(troopCode)))
    {
      // Unlike the other methods, the whole build sits inside the try. An exception while filling
      // the bundle is therefore swallowed along with send failures.
      try
      {
        ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.SendMsg");
        msg.extraData.putString("selfuin", selfUin);
        msg.extraData.putString("tmp_talk_troopcode", troopCode);
        msg.extraData.putString("tmp_talk_touin", toUin);
        msg.extraData.putString("tmp_talk_msg", content);
        msg.extraData.putInt("cmd_param_troop_tmp_talk_type", talkType);
        msg.extraData.putLong("cmd_param_msgid", msgId);
        // The listener is attached last, but still before sendMsg, which is the only step that
        // needs it.
        msg.actionListener = listener;
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Only selfUin is checked. The target uin and video bytes are stored even when they are null.
   */
  public void sendVideoMsg(IBaseActionListener listener, String selfUin, String uin, byte[] videoMsg, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.SendVideoMsg");
      msg.actionListener = listener;
      msg.extraData.putString("selfuin", selfUin);
      msg.extraData.putString("uin", uin);
      // The verify type is always sent as zero and is not a parameter.
      msg.extraData.putByte("cVerifyType ", Byte.valueOf((byte)0));
      msg.extraData.putByteArray("vMsg", videoMsg);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Carries two separate byte payloads, an IM part and an ftn part, both stored as given under
   * their own keys.
   */
  public void sendVoiceReq(IBaseActionListener listener, String selfUin, String uin, byte[] imMsg, byte[] ftnMsg, String requestFlowType, long msgId)
  {
    if ((selfUin != null) && (selfUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.SendVoiceReq");
      msg.actionListener = listener;
      msg.extraData.putString("selfuin", selfUin);
      msg.extraData.putString("uin", uin);
      msg.extraData.putByteArray("vIMsg", imMsg);
      msg.extraData.putByteArray("vFtnMsg", ftnMsg);
      msg.extraData.putLong("cmd_param_msgid", msgId);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  public void sendGroupPttMsg(IBaseActionListener listener, String selfUin, String groupUin, String groupCode, String groupMsg, String pttFilePath, String requestFlowType, long msgId)
  {
    // Voice group messages need four non-empty strings, one more than sendGroupMsg because of the
    // group code. pttFilePath is not part of the guard.
    if ((selfUin != null) && (selfUin.length() > 0) && (groupUin != null) && (groupUin.length() > 0) && (groupMsg != null) && (groupMsg.length() > 0) && (groupCode != null) && (groupCode.length() > 0))
    {
      // Reuses the plain group-message command. The grouptype, duration and group code keys set
      // below are what separate this request from the one sendGroupMsg builds.
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.SendGroupMsg");
      msg.actionListener = listener;
      msg.extraData.putString("groupuin", groupUin);
      msg.extraData.putString("group_msg", groupMsg);
      msg.extraData.putInt("grouptype", 1);
      // play time of the recorded AMR voice file
      msg.extraData.putInt("grouppttime", Recorder.getAmrFilePlayTime(pttFilePath));
      msg.extraData.putString("groupcode", groupCode);
      msg.extraData.putLong("cmd_param_msgid", msgId);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * The channel byte and the voice bytes are stored as given, and only selfUin is checked.
   */
  public void sendVoiceResp(IBaseActionListener listener, String selfUin, String uin, byte channel, byte[] voiceMsg, String requestFlowType, long msgId)
  {
    if ((selfUin != null) && (selfUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.SendVoiceResp");
      msg.actionListener = listener;
      msg.extraData.putString("selfuin", selfUin);
      msg.extraData.putString("uin", uin);
      msg.extraData.putByte("cChannel", channel);
      msg.extraData.putByteArray("vMsg", voiceMsg);
      msg.extraData.putLong("cmd_param_msgid", msgId);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * The shield flag goes out as a boolean for the group named by groupUin, under the same two-uin
   * guard as getGroupFilter.
   */
  public void setGroupFilter(IBaseActionListener listener, String selfUin, String groupUin, boolean shield, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0) && (groupUin != null) && (groupUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.SetGroupFilter");
      msg.actionListener = listener;
      msg.extraData.putString("groupuin", groupUin);
      msg.extraData.putBoolean("shield", shield);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * No guard: a null or empty selfUin is still stored and sent. The short type and byte value are
   * passed through unchanged.
   */
  public void setRoamMsgAllUser(IBaseActionListener listener, String selfUin, short type, byte value, String requestFlowType)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.SetRoamMsgAllUser");
    msg.actionListener = listener;
    msg.extraData.putString("selfuin", selfUin);
    msg.extraData.putShort("shType", type);
    msg.extraData.putByte("cValue", value);
    msg.extraData.putString("request_flow_type", requestFlowType);
    try
    {
      serviceLayer.sendMsg(msg);
      return;
    }
    catch (Exception e)
    {
    }
  }

  /**
   * maxSeq is stored as a long without checks, for example 0 or a negative number.
   */
  public void delGroupMsg(IBaseActionListener listener, String selfUin, String groupUin, long maxSeq, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0) && (groupUin != null) && (groupUin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.DelGroupMsg");
      msg.actionListener = listener;
      msg.extraData.putString("groupuin", groupUin);
      msg.extraData.putString("request_flow_type", requestFlowType);
      msg.extraData.putLong("maxseq", maxSeq);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Sends the file's name, size and MD5 bytes rather than its contents. The MD5 array is not
   * checked for length or null.
   */
  public void uploadPhoto(IBaseActionListener listener, String selfUin, String uin, String fileName, long fileSize, byte[] fileMd5, String requestFlowType, long msgId)
  {
    if ((selfUin != null) && (selfUin.length() > 0) && (uin != null) && (uin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "TransService.UploadPhoto");
      msg.actionListener = listener;
      msg.extraData.putString("selfuin", selfUin);
      msg.extraData.putString("uin", uin);
      msg.extraData.putString("filename", fileName);
      msg.extraData.putLong("filesize", fileSize);
      msg.extraData.putByteArray("filemd5", fileMd5);
      msg.extraData.putLong("cmd_param_msgid", msgId);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Here filepath is stored as a String, while the offline-file methods put encoded bytes under
   * the same key name.
   */
  public void downloadPhoto(IBaseActionListener listener, String selfUin, String uin, String filePath, String requestFlowType)
  {
    if ((selfUin != null) && (selfUin.length() > 0) && (uin != null) && (uin.length() > 0))
    {
      ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "TransService.DownloadPhoto");
      msg.actionListener = listener;
      msg.extraData.putString("selfuin", selfUin);
      msg.extraData.putString("uin", uin);
      msg.extraData.putString("filepath", filePath);
      msg.extraData.putString("request_flow_type", requestFlowType);
      try
      {
        serviceLayer.sendMsg(msg);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * No guard and no check that beginTime is before endTime, so a reversed window is sent as given.
   * firstDownload is stored as a boolean next to the short max count.
   */
  public void getRoamMsgByTime(IBaseActionListener listener, String selfUin, String uin, long beginTime, long endTime, short maxCount, String requestFlowType, boolean firstDownload)
  {
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, "MessageSvc.GetRoamMsgByTime");
    msg.actionListener = listener;
    msg.extraData.putString("selfuin", selfUin);
    msg.extraData.putString("uin", uin);
    msg.extraData.putLong("lBeginTime", beginTime);
    msg.extraData.putLong("lEndTime", endTime);
    msg.extraData.putShort("shMaxCnt", maxCount);
    msg.extraData.putString("request_flow_type", requestFlowType);
    msg.extraData.putBoolean("download_firsttime", firstDownload);
    try
    {
      serviceLayer.sendMsg(msg);
      return;
    }
    catch (Exception e)
    {
    }
  }
}
