/*
 * Builds the account's profile, status, signature, avatar, weather, VIP, troop filter and troop
 * management requests and hands them to the service layer. Each public method starts from
 * request(), which sets the command, listener, own uin and flow type. It then adds the extras its
 * command needs and passes the message to send(), which catches any exception from the layer. When
 * a message reaches the sub-service, ServiceCenter.send offers it to handleRequest, where
 * ServiceProfileEncoder encodes it and ServiceProfileDecoder later reads the reply for the
 * listener.
 */
package com.tencent.msfqq2011.im.service.profile;

import com.tencent.msfqq2011.im.bean.GetSigBatchReq;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.service.ServiceBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;

/**
 * Profile, status and troop management requests: each method puts the extras
 * ServiceProfileEncoder reads for its command into a request to the sub-service.
 */
public class ServiceProfile extends ServiceBase
{
  /**
   * These are the reqType values groupManage puts under groupreqtype.
   */
  public static final int GROUP_MNG_QUERY = 0;
  public static final int GROUP_MNG_QUIT = 1;
  public static final int GROUP_MNG_MEMBERS = 2;
  public static final int GROUP_MNG_JOIN_LIST = 3;
  public static final int GROUP_MNG_REQUEST_AUTH = 4;
  public static final int GROUP_MNG_REJECT = 5;
  public static final int GROUP_MNG_AGREE = 6;
  public static final int GROUP_MNG_AUTH_REPLY = 7;
  public static final int GROUP_MNG_INVITE = 8;

  public ServiceProfile(ServiceLayerInterface serviceLayer, UniformCacheProcessor cacheProcessor)
  {
    super(serviceLayer, cacheProcessor);
    // setCodec must run here because ServiceBase.handleRequest calls the encoder directly. Without
    // it, any request routed to this service would fail on a null encoder.
    setCodec(new ServiceProfileEncoder(serviceLayer), new ServiceProfileDecoder(serviceLayer));
  }

  /**
   * The profile service needs no setup when ServiceCenter.onReady runs.
   */
  @Override
  public void init()
  {
  }

  private ToServiceMsg request(IBaseActionListener listener, String selfUin, String serviceCmd, String flowType)
  {
    // Every request of this service goes to the same service name. The own uin is both the
    // message's uin and the "uin" extra.
    ToServiceMsg msg = new ToServiceMsg("qqhd3.service", selfUin, serviceCmd);
    msg.actionListener = listener;
    msg.extraData.putString("uin", selfUin);
    // Methods that need a different "uin" extra overwrite it after this call, so request() has to
    // come first.
    msg.extraData.putString("request_flow_type", flowType);
    return msg;
  }

  private void send(ToServiceMsg msg)
  {
    try
    {
      // If sendMsg throws, the exception is only printed. The listener gets no failure from this
      // method.
      this.serviceLayer.sendMsg(msg);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * The signatures of the friends; the batch is handed back with the answer.
   */
  public void getSignatures(IBaseActionListener listener, String selfUin, String[] friendUins, GetSigBatchReq sigBatchReq, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "ProfileService.GetSignature", flowType);
    msg.extraData.putStringArray("array_uin", friendUins);
    // The batch goes along in the extras, so it can come back with the answer.
    msg.extraData.putParcelable("getSigBatchReq", sigBatchReq);
    send(msg);
  }

  public void getSigBatch(IBaseActionListener listener, String selfUin, String[] friendUins, GetSigBatchReq sigBatchReq, String flowType)
  {
    // Sends the very same GetSignature request as getSignatures.
    getSignatures(listener, selfUin, friendUins, sigBatchReq, flowType);
  }

  /**
   * The message filters (masks) of the troops.
   */
  public void getTroopSignatures(IBaseActionListener listener, String selfUin, String[] troopCodes, String flowType)
  {
    // With no troop codes nothing is sent and the listener is never called. setGroupFilter has no
    // such check and sends whatever it gets.
    if ((troopCodes == null) || (troopCodes.length == 0))
      return;
    ToServiceMsg msg = request(listener, selfUin, "MessageSvc.BatchGetGroupFilter", flowType);
    msg.extraData.putStringArray("group_codes", troopCodes);
    send(msg);
  }

  public void setGroupFilter(IBaseActionListener listener, String selfUin, String[] troopCodes, int[] groupOps, int[] groupOops, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "MessageSvc.BatchSetGroupFilter", flowType);
    msg.extraData.putStringArray("group_codes", troopCodes);
    // The ops and oops arrays go into the extras as given, next to the codes.
    msg.extraData.putIntArray("group_ops", groupOps);
    msg.extraData.putIntArray("group_oops", groupOops);
    send(msg);
  }

  public void getSimpleInfo(IBaseActionListener listener, String selfUin, String friendUin, boolean refresh, String infoFlag, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "ProfileService.GetSimpleInfo", flowType);
    // The friend's uin replaces the own uin that request() put under "uin". The message itself
    // still carries the own uin.
    msg.extraData.putString("uin", friendUin);
    msg.extraData.putBoolean("refresh", refresh);
    msg.extraData.putString("getSimpleInfoFlag", infoFlag);
    send(msg);
  }

  public void requestRecentList(IBaseActionListener listener, String selfUin, String timestamp, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "ProfileService.GetRecentReq", flowType);
    // The timestamp goes as a string, unparsed.
    msg.extraData.putString("cmd_get_recent_list_timestand", timestamp);
    send(msg);
  }

  public void setStatus(IBaseActionListener listener, String selfUin, int status, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "StatSvc.register", flowType);
    // The status number is passed through unchecked.
    msg.extraData.putInt("status", status);
    send(msg);
  }

  /**
   * Registers the status the account logs in with again.
   */
  public void refreshStatus(IBaseActionListener listener, String selfUin, String flowType)
  {
    // The login parameters are read from the account's shared preferences. Without saved ones the
    // status is 11; otherwise loginStatus is cast to int. ServiceCenter.startService calls this
    // with a null listener, so the reply reaches no caller.
    LoginParam loginParam = new MsfQQSharedPre(selfUin).getLoginParam();
    setStatus(listener, selfUin, loginParam == null ? 11 : (int)loginParam.loginStatus, flowType);
  }

  public void getFriendInfo(IBaseActionListener listener, String selfUin, boolean refresh, String friendUin, short[] fieldIds, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "ProfileService.getFriendInfoReq", flowType);
    // This command uses the key force_refresh, where getSimpleInfo uses refresh.
    msg.extraData.putBoolean("force_refresh", refresh);
    msg.extraData.putString("friend_uin", friendUin);
    msg.extraData.putShortArray("fieldidlist", fieldIds);
    send(msg);
  }

  public void getGroupInfo(IBaseActionListener listener, String selfUin, boolean refresh, String troopUin, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "ProfileService.getGroupInfoReq", flowType);
    msg.extraData.putBoolean("force_refresh", refresh);
    // The troop here goes under troop_uin; the getAvatarUrl overload uses troopuin.
    msg.extraData.putString("troop_uin", troopUin);
    send(msg);
  }

  /**
   * The full profiles of the uins; the type names what asked for them.
   */
  public void getFullUserInfo(IBaseActionListener listener, String selfUin, String infoFlag, String[] uins, boolean refresh, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "ProfileService.GetSglUsrFullInfo", flowType);
    // The profile-kind flag goes under the same key as in getSimpleInfo.
    msg.extraData.putStringArray("array_uin", uins);
    msg.extraData.putBoolean("force_refresh", refresh);
    msg.extraData.putString("getSimpleInfoFlag", infoFlag);
    send(msg);
  }

  public void getAvatarUrl(IBaseActionListener listener, String selfUin, byte[] userTypes, byte[] imageTypes, byte[] getSystemAvatarUrl, byte[] sysHeadTypes, short[] systemHeadIds, ArrayList uinList, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "AvatarInfoSvr.GetAvatarUrlReq", flowType);
    // All six arrays and the list go in as given. This overload sends no troop or asker kind.
    msg.extraData.putByteArray("userType", userTypes);
    msg.extraData.putByteArray("getImageType", imageTypes);
    msg.extraData.putByteArray("ifGetSystemAvatarUrl", getSystemAvatarUrl);
    msg.extraData.putByteArray("sysHeadType", sysHeadTypes);
    msg.extraData.putShortArray("systemHeadID", systemHeadIds);
    msg.extraData.putStringArrayList("uinList", uinList);
    send(msg);
  }

  /**
   * As getAvatarUrl; the troop and the kind of asker come back with the answer.
   */
  public void getAvatarUrl(IBaseActionListener listener, String selfUin, byte[] userTypes, byte[] imageTypes, byte[] getSystemAvatarUrl, byte[] sysHeadTypes, short[] systemHeadIds, ArrayList uinList, String troopUin, String fromType, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "AvatarInfoSvr.GetAvatarUrlReq", flowType);
    msg.extraData.putByteArray("userType", userTypes);
    msg.extraData.putByteArray("getImageType", imageTypes);
    msg.extraData.putByteArray("ifGetSystemAvatarUrl", getSystemAvatarUrl);
    msg.extraData.putByteArray("sysHeadType", sysHeadTypes);
    msg.extraData.putShortArray("systemHeadID", systemHeadIds);
    msg.extraData.putStringArrayList("uinList", uinList);
    // These two extras are the only difference from the other overload.
    msg.extraData.putString("troopuin", troopUin);
    msg.extraData.putString("fromType", fromType);
    send(msg);
  }

  public void setSignature(IBaseActionListener listener, String selfUin, String signature, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "ProfileService.SetSignature", flowType);
    // The signature text goes under sig_value.
    msg.extraData.putString("sig_value", signature);
    send(msg);
  }

  /**
   * The remark of a friend.
   */
  public void changeFriendName(IBaseActionListener listener, String selfUin, String friendUin, String remark, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "ProfileService.ChangeFriendName", flowType);
    // The friend's uin replaces the own uin under "uin". The new remark goes under com_value.
    msg.extraData.putString("uin", friendUin);
    msg.extraData.putString("com_value", remark);
    send(msg);
  }

  public void getWeatherInfo(IBaseActionListener listener, String selfUin, String city, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "ProfileService.GetWeatherInfo", flowType);
    msg.extraData.putString("city", city);
    send(msg);
  }

  public void getVipInfo(IBaseActionListener listener, String selfUin, String flowType)
  {
    // This request carries only the extras that request() sets; getIncInfo below does the same.
    send(request(listener, selfUin, "ProfileService.ProfVipqqInfo", flowType));
  }

  public void getIncInfo(IBaseActionListener listener, String selfUin, String flowType)
  {
    send(request(listener, selfUin, "ProfileService.GetProfIncInfo", flowType));
  }

  /**
   * A troop management request of the GROUP_MNG_ types: the troop, the member it concerns, the
   * authentication of a join request, the message sent back and the uins invited.
   */
  public void groupManage(IBaseActionListener listener, String selfUin, int reqType, String troopUin, String requestUin, byte[] auth, String backMsg, ArrayList inviteUins, String flowType)
  {
    ToServiceMsg msg = request(listener, selfUin, "ProfileService.GroupMngReq", flowType);
    // The reqType is not checked against the GROUP_MNG_ values. Every field goes in whatever the
    // type, so unused ones may be null.
    msg.extraData.putInt("groupreqtype", reqType);
    msg.extraData.putString("troop_uin", troopUin);
    msg.extraData.putString("Request_uin", requestUin);
    msg.extraData.putByteArray("Auth", auth);
    msg.extraData.putString("back_msg", backMsg);
    // The same invite list is put under both Invite_uins and frie_uins.
    msg.extraData.putStringArrayList("Invite_uins", inviteUins);
    msg.extraData.putStringArrayList("frie_uins", inviteUins);
    send(msg);
  }
}
