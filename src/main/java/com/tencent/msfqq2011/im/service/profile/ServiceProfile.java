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
    setCodec(new ServiceProfileEncoder(serviceLayer), new ServiceProfileDecoder(serviceLayer));
  }

  @Override
  public void init()
  {
  }

  private ToServiceMsg request(IBaseActionListener listener, String selfUin, String serviceCmd, String flowType)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", selfUin, serviceCmd);
    localToServiceMsg.actionListener = listener;
    localToServiceMsg.extraData.putString("uin", selfUin);
    localToServiceMsg.extraData.putString("request_flow_type", flowType);
    return localToServiceMsg;
  }

  private void send(ToServiceMsg msg)
  {
    try
    {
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
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "ProfileService.GetSignature", flowType);
    localToServiceMsg.extraData.putStringArray("array_uin", friendUins);
    localToServiceMsg.extraData.putParcelable("getSigBatchReq", sigBatchReq);
    send(localToServiceMsg);
  }

  public void getSigBatch(IBaseActionListener listener, String selfUin, String[] friendUins, GetSigBatchReq sigBatchReq, String flowType)
  {
    getSignatures(listener, selfUin, friendUins, sigBatchReq, flowType);
  }

  /**
   * The message filters (masks) of the troops.
   */
  public void getTroopSignatures(IBaseActionListener listener, String selfUin, String[] troopCodes, String flowType)
  {
    if ((troopCodes == null) || (troopCodes.length == 0))
      return;
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "MessageSvc.BatchGetGroupFilter", flowType);
    localToServiceMsg.extraData.putStringArray("group_codes", troopCodes);
    send(localToServiceMsg);
  }

  public void setGroupFilter(IBaseActionListener listener, String selfUin, String[] troopCodes, int[] groupOps, int[] groupOops, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "MessageSvc.BatchSetGroupFilter", flowType);
    localToServiceMsg.extraData.putStringArray("group_codes", troopCodes);
    localToServiceMsg.extraData.putIntArray("group_ops", groupOps);
    localToServiceMsg.extraData.putIntArray("group_oops", groupOops);
    send(localToServiceMsg);
  }

  public void getSimpleInfo(IBaseActionListener listener, String selfUin, String friendUin, boolean refresh, String infoFlag, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "ProfileService.GetSimpleInfo", flowType);
    localToServiceMsg.extraData.putString("uin", friendUin);
    localToServiceMsg.extraData.putBoolean("refresh", refresh);
    localToServiceMsg.extraData.putString("getSimpleInfoFlag", infoFlag);
    send(localToServiceMsg);
  }

  public void requestRecentList(IBaseActionListener listener, String selfUin, String timestamp, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "ProfileService.GetRecentReq", flowType);
    localToServiceMsg.extraData.putString("cmd_get_recent_list_timestand", timestamp);
    send(localToServiceMsg);
  }

  public void setStatus(IBaseActionListener listener, String selfUin, int status, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "StatSvc.register", flowType);
    localToServiceMsg.extraData.putInt("status", status);
    send(localToServiceMsg);
  }

  /**
   * Registers the status the account logs in with again.
   */
  public void refreshStatus(IBaseActionListener listener, String selfUin, String flowType)
  {
    LoginParam localLoginParam = new MsfQQSharedPre(selfUin).getLoginParam();
    setStatus(listener, selfUin, localLoginParam == null ? 11 : (int)localLoginParam.loginStatus, flowType);
  }

  public void getFriendInfo(IBaseActionListener listener, String selfUin, boolean refresh, String friendUin, short[] fieldIds, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "ProfileService.getFriendInfoReq", flowType);
    localToServiceMsg.extraData.putBoolean("force_refresh", refresh);
    localToServiceMsg.extraData.putString("friend_uin", friendUin);
    localToServiceMsg.extraData.putShortArray("fieldidlist", fieldIds);
    send(localToServiceMsg);
  }

  public void getGroupInfo(IBaseActionListener listener, String selfUin, boolean refresh, String troopUin, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "ProfileService.getGroupInfoReq", flowType);
    localToServiceMsg.extraData.putBoolean("force_refresh", refresh);
    localToServiceMsg.extraData.putString("troop_uin", troopUin);
    send(localToServiceMsg);
  }

  /**
   * The full profiles of the uins; the type names what asked for them.
   */
  public void getFullUserInfo(IBaseActionListener listener, String selfUin, String infoFlag, String[] uins, boolean refresh, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "ProfileService.GetSglUsrFullInfo", flowType);
    localToServiceMsg.extraData.putStringArray("array_uin", uins);
    localToServiceMsg.extraData.putBoolean("force_refresh", refresh);
    localToServiceMsg.extraData.putString("getSimpleInfoFlag", infoFlag);
    send(localToServiceMsg);
  }

  public void getAvatarUrl(IBaseActionListener listener, String selfUin, byte[] userTypes, byte[] imageTypes, byte[] getSystemAvatarUrl, byte[] sysHeadTypes, short[] systemHeadIds, ArrayList uinList, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "AvatarInfoSvr.GetAvatarUrlReq", flowType);
    localToServiceMsg.extraData.putByteArray("userType", userTypes);
    localToServiceMsg.extraData.putByteArray("getImageType", imageTypes);
    localToServiceMsg.extraData.putByteArray("ifGetSystemAvatarUrl", getSystemAvatarUrl);
    localToServiceMsg.extraData.putByteArray("sysHeadType", sysHeadTypes);
    localToServiceMsg.extraData.putShortArray("systemHeadID", systemHeadIds);
    localToServiceMsg.extraData.putStringArrayList("uinList", uinList);
    send(localToServiceMsg);
  }

  /**
   * As getAvatarUrl; the troop and the kind of asker come back with the answer.
   */
  public void getAvatarUrl(IBaseActionListener listener, String selfUin, byte[] userTypes, byte[] imageTypes, byte[] getSystemAvatarUrl, byte[] sysHeadTypes, short[] systemHeadIds, ArrayList uinList, String troopUin, String fromType, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "AvatarInfoSvr.GetAvatarUrlReq", flowType);
    localToServiceMsg.extraData.putByteArray("userType", userTypes);
    localToServiceMsg.extraData.putByteArray("getImageType", imageTypes);
    localToServiceMsg.extraData.putByteArray("ifGetSystemAvatarUrl", getSystemAvatarUrl);
    localToServiceMsg.extraData.putByteArray("sysHeadType", sysHeadTypes);
    localToServiceMsg.extraData.putShortArray("systemHeadID", systemHeadIds);
    localToServiceMsg.extraData.putStringArrayList("uinList", uinList);
    localToServiceMsg.extraData.putString("troopuin", troopUin);
    localToServiceMsg.extraData.putString("fromType", fromType);
    send(localToServiceMsg);
  }

  public void setSignature(IBaseActionListener listener, String selfUin, String signature, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "ProfileService.SetSignature", flowType);
    localToServiceMsg.extraData.putString("sig_value", signature);
    send(localToServiceMsg);
  }

  /**
   * The remark of a friend.
   */
  public void changeFriendName(IBaseActionListener listener, String selfUin, String friendUin, String remark, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "ProfileService.ChangeFriendName", flowType);
    localToServiceMsg.extraData.putString("uin", friendUin);
    localToServiceMsg.extraData.putString("com_value", remark);
    send(localToServiceMsg);
  }

  public void getWeatherInfo(IBaseActionListener listener, String selfUin, String city, String flowType)
  {
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "ProfileService.GetWeatherInfo", flowType);
    localToServiceMsg.extraData.putString("city", city);
    send(localToServiceMsg);
  }

  public void getVipInfo(IBaseActionListener listener, String selfUin, String flowType)
  {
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
    ToServiceMsg localToServiceMsg = request(listener, selfUin, "ProfileService.GroupMngReq", flowType);
    localToServiceMsg.extraData.putInt("groupreqtype", reqType);
    localToServiceMsg.extraData.putString("troop_uin", troopUin);
    localToServiceMsg.extraData.putString("Request_uin", requestUin);
    localToServiceMsg.extraData.putByteArray("Auth", auth);
    localToServiceMsg.extraData.putString("back_msg", backMsg);
    localToServiceMsg.extraData.putStringArrayList("Invite_uins", inviteUins);
    localToServiceMsg.extraData.putStringArrayList("frie_uins", inviteUins);
    send(localToServiceMsg);
  }
}
