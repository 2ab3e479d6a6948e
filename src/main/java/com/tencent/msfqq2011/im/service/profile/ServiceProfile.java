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

  public ServiceProfile(ServiceLayerInterface paramServiceLayerInterface, UniformCacheProcessor paramUniformCacheProcessor)
  {
    super(paramServiceLayerInterface, paramUniformCacheProcessor);
    setCodec(new ServiceProfileEncoder(paramServiceLayerInterface), new ServiceProfileDecoder(paramServiceLayerInterface));
  }

  @Override
  public void init()
  {
  }

  private ToServiceMsg request(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    ToServiceMsg localToServiceMsg = new ToServiceMsg("qqhd3.service", paramString1, paramString2);
    localToServiceMsg.actionListener = paramIBaseActionListener;
    localToServiceMsg.extraData.putString("uin", paramString1);
    localToServiceMsg.extraData.putString("request_flow_type", paramString3);
    return localToServiceMsg;
  }

  private void send(ToServiceMsg paramToServiceMsg)
  {
    try
    {
      this.serviceLayer.sendMsg(paramToServiceMsg);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * The signatures of the friends; the batch is handed back with the answer.
   */
  public void getSignatures(IBaseActionListener paramIBaseActionListener, String paramString1, String[] paramArrayOfString, GetSigBatchReq paramGetSigBatchReq, String paramString2)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "ProfileService.GetSignature", paramString2);
    localToServiceMsg.extraData.putStringArray("array_uin", paramArrayOfString);
    localToServiceMsg.extraData.putParcelable("getSigBatchReq", paramGetSigBatchReq);
    send(localToServiceMsg);
  }

  public void getSigBatch(IBaseActionListener paramIBaseActionListener, String paramString1, String[] paramArrayOfString, GetSigBatchReq paramGetSigBatchReq, String paramString2)
  {
    getSignatures(paramIBaseActionListener, paramString1, paramArrayOfString, paramGetSigBatchReq, paramString2);
  }

  /**
   * The message filters (masks) of the troops.
   */
  public void getTroopSignatures(IBaseActionListener paramIBaseActionListener, String paramString1, String[] paramArrayOfString, String paramString2)
  {
    if ((paramArrayOfString == null) || (paramArrayOfString.length == 0))
      return;
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "MessageSvc.BatchGetGroupFilter", paramString2);
    localToServiceMsg.extraData.putStringArray("group_codes", paramArrayOfString);
    send(localToServiceMsg);
  }

  public void setGroupFilter(IBaseActionListener paramIBaseActionListener, String paramString1, String[] paramArrayOfString, int[] paramArrayOfInt1, int[] paramArrayOfInt2, String paramString2)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "MessageSvc.BatchSetGroupFilter", paramString2);
    localToServiceMsg.extraData.putStringArray("group_codes", paramArrayOfString);
    localToServiceMsg.extraData.putIntArray("group_ops", paramArrayOfInt1);
    localToServiceMsg.extraData.putIntArray("group_oops", paramArrayOfInt2);
    send(localToServiceMsg);
  }

  public void getSimpleInfo(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, boolean paramBoolean, String paramString3, String paramString4)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "ProfileService.GetSimpleInfo", paramString4);
    localToServiceMsg.extraData.putString("uin", paramString2);
    localToServiceMsg.extraData.putBoolean("refresh", paramBoolean);
    localToServiceMsg.extraData.putString("getSimpleInfoFlag", paramString3);
    send(localToServiceMsg);
  }

  public void requestRecentList(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "ProfileService.GetRecentReq", paramString3);
    localToServiceMsg.extraData.putString("cmd_get_recent_list_timestand", paramString2);
    send(localToServiceMsg);
  }

  public void setStatus(IBaseActionListener paramIBaseActionListener, String paramString1, int paramInt, String paramString2)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "StatSvc.register", paramString2);
    localToServiceMsg.extraData.putInt("status", paramInt);
    send(localToServiceMsg);
  }

  /**
   * Registers the status the account logs in with again.
   */
  public void refreshStatus(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2)
  {
    LoginParam localLoginParam = new MsfQQSharedPre(paramString1).getLoginParam();
    setStatus(paramIBaseActionListener, paramString1, localLoginParam == null ? 11 : (int)localLoginParam.loginStatus, paramString2);
  }

  public void getFriendInfo(IBaseActionListener paramIBaseActionListener, String paramString1, boolean paramBoolean, String paramString2, short[] paramArrayOfShort, String paramString3)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "ProfileService.getFriendInfoReq", paramString3);
    localToServiceMsg.extraData.putBoolean("force_refresh", paramBoolean);
    localToServiceMsg.extraData.putString("friend_uin", paramString2);
    localToServiceMsg.extraData.putShortArray("fieldidlist", paramArrayOfShort);
    send(localToServiceMsg);
  }

  public void getGroupInfo(IBaseActionListener paramIBaseActionListener, String paramString1, boolean paramBoolean, String paramString2, String paramString3)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "ProfileService.getGroupInfoReq", paramString3);
    localToServiceMsg.extraData.putBoolean("force_refresh", paramBoolean);
    localToServiceMsg.extraData.putString("troop_uin", paramString2);
    send(localToServiceMsg);
  }

  /**
   * The full profiles of the uins; the type names what asked for them.
   */
  public void getFullUserInfo(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, String[] paramArrayOfString, boolean paramBoolean, String paramString3)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "ProfileService.GetSglUsrFullInfo", paramString3);
    localToServiceMsg.extraData.putStringArray("array_uin", paramArrayOfString);
    localToServiceMsg.extraData.putBoolean("force_refresh", paramBoolean);
    localToServiceMsg.extraData.putString("getSimpleInfoFlag", paramString2);
    send(localToServiceMsg);
  }

  public void getAvatarUrl(IBaseActionListener paramIBaseActionListener, String paramString1, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, byte[] paramArrayOfByte4, short[] paramArrayOfShort, ArrayList paramArrayList, String paramString2)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "AvatarInfoSvr.GetAvatarUrlReq", paramString2);
    localToServiceMsg.extraData.putByteArray("userType", paramArrayOfByte1);
    localToServiceMsg.extraData.putByteArray("getImageType", paramArrayOfByte2);
    localToServiceMsg.extraData.putByteArray("ifGetSystemAvatarUrl", paramArrayOfByte3);
    localToServiceMsg.extraData.putByteArray("sysHeadType", paramArrayOfByte4);
    localToServiceMsg.extraData.putShortArray("systemHeadID", paramArrayOfShort);
    localToServiceMsg.extraData.putStringArrayList("uinList", paramArrayList);
    send(localToServiceMsg);
  }

  /**
   * As getAvatarUrl; the troop and the kind of asker come back with the answer.
   */
  public void getAvatarUrl(IBaseActionListener paramIBaseActionListener, String paramString1, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, byte[] paramArrayOfByte4, short[] paramArrayOfShort, ArrayList paramArrayList, String paramString2, String paramString3, String paramString4)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "AvatarInfoSvr.GetAvatarUrlReq", paramString4);
    localToServiceMsg.extraData.putByteArray("userType", paramArrayOfByte1);
    localToServiceMsg.extraData.putByteArray("getImageType", paramArrayOfByte2);
    localToServiceMsg.extraData.putByteArray("ifGetSystemAvatarUrl", paramArrayOfByte3);
    localToServiceMsg.extraData.putByteArray("sysHeadType", paramArrayOfByte4);
    localToServiceMsg.extraData.putShortArray("systemHeadID", paramArrayOfShort);
    localToServiceMsg.extraData.putStringArrayList("uinList", paramArrayList);
    localToServiceMsg.extraData.putString("troopuin", paramString2);
    localToServiceMsg.extraData.putString("fromType", paramString3);
    send(localToServiceMsg);
  }

  public void setSignature(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "ProfileService.SetSignature", paramString3);
    localToServiceMsg.extraData.putString("sig_value", paramString2);
    send(localToServiceMsg);
  }

  /**
   * The remark of a friend.
   */
  public void changeFriendName(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "ProfileService.ChangeFriendName", paramString4);
    localToServiceMsg.extraData.putString("uin", paramString2);
    localToServiceMsg.extraData.putString("com_value", paramString3);
    send(localToServiceMsg);
  }

  public void getWeatherInfo(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2, String paramString3)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "ProfileService.GetWeatherInfo", paramString3);
    localToServiceMsg.extraData.putString("city", paramString2);
    send(localToServiceMsg);
  }

  public void getVipInfo(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2)
  {
    send(request(paramIBaseActionListener, paramString1, "ProfileService.ProfVipqqInfo", paramString2));
  }

  public void getIncInfo(IBaseActionListener paramIBaseActionListener, String paramString1, String paramString2)
  {
    send(request(paramIBaseActionListener, paramString1, "ProfileService.GetProfIncInfo", paramString2));
  }

  /**
   * A troop management request of the GROUP_MNG_ types: the troop, the member it concerns, the
   * authentication of a join request, the message sent back and the uins invited.
   */
  public void groupManage(IBaseActionListener paramIBaseActionListener, String paramString1, int paramInt, String paramString2, String paramString3, byte[] paramArrayOfByte, String paramString4, ArrayList paramArrayList, String paramString5)
  {
    ToServiceMsg localToServiceMsg = request(paramIBaseActionListener, paramString1, "ProfileService.GroupMngReq", paramString5);
    localToServiceMsg.extraData.putInt("groupreqtype", paramInt);
    localToServiceMsg.extraData.putString("troop_uin", paramString2);
    localToServiceMsg.extraData.putString("Request_uin", paramString3);
    localToServiceMsg.extraData.putByteArray("Auth", paramArrayOfByte);
    localToServiceMsg.extraData.putString("back_msg", paramString4);
    localToServiceMsg.extraData.putStringArrayList("Invite_uins", paramArrayList);
    localToServiceMsg.extraData.putStringArrayList("frie_uins", paramArrayList);
    send(localToServiceMsg);
  }
}
