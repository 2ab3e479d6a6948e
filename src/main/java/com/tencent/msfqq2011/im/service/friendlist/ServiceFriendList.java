/*
 * Turns friend-list, troop and client-log requests into ToServiceMsg messages and hands them to
 * the service layer. The constructor builds an encoder, gives that same encoder to a decoder, and
 * registers both through setCodec. Each request method names a command on the "qqhd3.service"
 * channel and stores its arguments in extraData under fixed keys. It also attaches the caller's
 * listener and request_flow_type, then sends. The methods return nothing, and any exception from
 * sending is caught and dropped, so no method reports failure to its caller.
 */
package com.tencent.msfqq2011.im.service.friendlist;

import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.msfqq2011.im.service.ServiceBase;
import com.tencent.msfqq2011.im.service.ServiceLayerInterface;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;

public class ServiceFriendList extends ServiceBase
{
  private static final String TAG = "FriendListService";

  public ServiceFriendList(ServiceLayerInterface serviceLayerInterface, UniformCacheProcessor uniformCacheProcessor)
  {
    super(serviceLayerInterface, uniformCacheProcessor);
    
    // The decoder is handed this encoder instance, so the encoder must exist before the decoder is
    // built and both are registered together.
    ServiceFriendListEncoder friendListEncoder = new ServiceFriendListEncoder(serviceLayerInterface);
    ServiceFriendListDecoder friendListDecoder = new ServiceFriendListDecoder(serviceLayerInterface, friendListEncoder);
    setCodec(friendListEncoder, friendListDecoder);
  }
  
  @Override
  public void init() {}
  
  public void destroy() {}
  
  /**
   * Only the listener and flow type go with this request; no friend uin is attached.
   */
  public void getOnlineFriend(IBaseActionListener listener, String selfUin, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.getOnlineFriend");
    
    serviceMsg.actionListener = listener;
    serviceMsg.extraData.putString("request_flow_type", flowType);
    try
    {
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  /**
   * delType and delFriendToBlack are passed through unchanged. This class gives them no meaning
   * beyond their extraData keys.
   */
  public void delFriend(IBaseActionListener listener, String selfUin, String friendUin, byte delType, int delFriendToBlack, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.delFriend");
    
    serviceMsg.actionListener = listener;
    serviceMsg.extraData.putString("uin", friendUin);
    serviceMsg.extraData.putByte("del_type", delType);
    serviceMsg.extraData.putInt("cmd_param_del_friend_to_black", delFriendToBlack);
    serviceMsg.extraData.putString("request_flow_type", flowType);
    try
    {
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  /**
   * groupId is stored under the group sort-id key next to the new group name.
   */
  public void setGroup(IBaseActionListener listener, String selfUin, String groupName, int groupId, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.SetGroupReq");
    
    serviceMsg.extraData.putString("cmd_param_add_friends_group_name", groupName);
    serviceMsg.extraData.putInt("cmd_param_add_friends_group_sortid", groupId);
    serviceMsg.actionListener = listener;
    serviceMsg.extraData.putString("request_flow_type", flowType);
    try
    {
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  /**
   * Replies to a friend request from friendUin, carrying myAllowFlag and refuseReason as given.
   */
  public void answerAddedFriend(IBaseActionListener listener, String selfUin, String friendUin, int myAllowFlag, String refuseReason, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.answerAddedFriend");
    
    serviceMsg.extraData.putString("uin", friendUin);
    serviceMsg.extraData.putInt("myAllowFlag", myAllowFlag);
    serviceMsg.extraData.putString("refuseReason", refuseReason);
    serviceMsg.actionListener = listener;
    serviceMsg.extraData.putString("request_flow_type", flowType);
    try
    {
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  /**
   * remark is sent under the key "msg" and nFriendType under "friend_setting". groupId stays a
   * byte, as the putByte call requires.
   */
  public void addFriend(IBaseActionListener listener, String selfUin, String friendUin, int nFriendType, boolean allowAdded, byte groupId, String remark, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.addFriend");
    
    serviceMsg.extraData.putString("uin", friendUin);
    serviceMsg.extraData.putInt("friend_setting", nFriendType);
    serviceMsg.extraData.putBoolean("allow_added", allowAdded);
    serviceMsg.extraData.putByte("group_id", groupId);
    serviceMsg.extraData.putString("msg", remark);
    serviceMsg.actionListener = listener;
    serviceMsg.extraData.putString("request_flow_type", flowType);
    try
    {
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  public void getUserAddFriendSetting(IBaseActionListener listener, String selfUin, String friendUin, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.getUserAddFriendSetting");
    
    serviceMsg.extraData.putString("uin", friendUin);
    serviceMsg.actionListener = listener;
    serviceMsg.extraData.putString("request_flow_type", flowType);
    try
    {
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  /**
   * Uses the CliLogSvc.UploadReq command rather than a friendlist one, and carries the log entry
   * as "tag" and "content".
   */
  public void uploadClientLog(IBaseActionListener listener, String selfUin, String tag, String msg, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "CliLogSvc.UploadReq");
    
    serviceMsg.actionListener = listener;
    serviceMsg.extraData.putString("request_flow_type", flowType);
    serviceMsg.extraData.putString("tag", tag);
    serviceMsg.extraData.putString("content", msg);
    try
    {
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  /**
   * forceRefresh is passed through as a flag; nothing here reads a cache.
   */
  public void getFriendGroupList(IBaseActionListener listener, String selfUin, boolean forceRefresh, String flowType)
  {
    ToServiceMsg toServiceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.getFriendGroupList");
    toServiceMsg.extraData.putBoolean("force_refresh", forceRefresh);
    toServiceMsg.actionListener = listener;
    toServiceMsg.extraData.putString("request_flow_type", flowType);
    try
    {
      serviceLayer.sendMsg(toServiceMsg);
    } catch (Exception localException3) {
    }
  }
  
  /**
   * The ids travel as longs: selfUin, troopUin and troopCode are parsed, so "12345" becomes
   * 12345L. A null or empty id returns before sending, and the listener is never invoked. A
   * non-numeric id throws NumberFormatException inside the try, where it is swallowed, so again
   * nothing is sent.
   */
  public void getTroopMemberList(IBaseActionListener listener, String selfUin, boolean forceRefresh, String troopUin, String troopCode, long troopSeqTime, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.getTroopMemberList");
    
    serviceMsg.extraData.putBoolean("force_refresh", forceRefresh);
    
    // This check comes after force_refresh is set, but an early return drops the whole message, so
    // that value is never used.
    if ((selfUin == null) || (selfUin.length() == 0) || (troopUin == null) || (troopUin.length() == 0) || (troopCode == null) || (troopCode.length() == 0))
      return;
    try
    {
      serviceMsg.extraData.putLong("uin", Long.parseLong(selfUin));
      serviceMsg.extraData.putLong("troop_uin", Long.parseLong(troopUin));
      serviceMsg.extraData.putLong("troop_code", Long.parseLong(troopCode));
      serviceMsg.extraData.putLong("troop_seq_time", troopSeqTime);
      serviceMsg.actionListener = listener;
      serviceMsg.extraData.putString("request_flow_type", flowType);
      // The send shares the try with the parsing, so a parse failure on any id prevents the send.
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  /**
   * The troopUins array is stored as given; this method checks neither null nor length.
   */
  public void getMultiTroopInfo(IBaseActionListener listener, String selfUin, String[] troopUins, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.getMultiTroopInfo");
    
    serviceMsg.extraData.putStringArray("cmd_param_troopinfo_list_params", troopUins);
    serviceMsg.extraData.putString("request_flow_type", flowType);
    serviceMsg.actionListener = listener;
    try
    {
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  /**
   * friendUins and groupIds go as two separate arrays, and this method does not check that their
   * lengths match.
   */
  public void moveGroupMember(IBaseActionListener listener, String selfUin, String[] friendUins, int[] groupIds, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.MovGroupMemReq");
    
    serviceMsg.extraData.putStringArray("uin", friendUins);
    serviceMsg.extraData.putIntArray("group_id", groupIds);
    serviceMsg.actionListener = listener;
    serviceMsg.extraData.putString("request_flow_type", flowType);
    try
    {
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  /**
   * Requests the troop list with only the refresh flag, listener and flow type attached.
   */
  public void getTroopList(IBaseActionListener listener, String selfUin, boolean forceRefresh, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.getTroopList");
    
    serviceMsg.actionListener = listener;
    serviceMsg.extraData.putBoolean("force_refresh", forceRefresh);
    serviceMsg.extraData.putString("request_flow_type", flowType);
    try
    {
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
  
  /**
   * Built and checked like getTroopMemberList. troopRemarkSeq is parsed as a long and appSeq is
   * sent in the seq-time slot, reusing the same extraData keys. A null, empty or non-numeric value
   * sends nothing.
   */
  public void getTroopRemark(IBaseActionListener listener, String selfUin, boolean forceRefresh, String troopUin, String troopRemarkSeq, long appSeq, String flowType)
  {
    ToServiceMsg serviceMsg = new ToServiceMsg("qqhd3.service", selfUin, "friendlist.getTroopRemark");
    
    serviceMsg.extraData.putBoolean("force_refresh", forceRefresh);
    if ((selfUin == null) || (selfUin.length() == 0) || (troopUin == null) || (troopUin.length() == 0) || (troopRemarkSeq == null) || (troopRemarkSeq.length() == 0))
      return;
    try
    {
      serviceMsg.extraData.putLong("uin", Long.parseLong(selfUin));
      serviceMsg.extraData.putLong("troop_uin", Long.parseLong(troopUin));
      serviceMsg.extraData.putLong("troop_code", Long.parseLong(troopRemarkSeq));
      serviceMsg.extraData.putLong("troop_seq_time", appSeq);
      serviceMsg.actionListener = listener;
      serviceMsg.extraData.putString("request_flow_type", flowType);
      serviceLayer.sendMsg(serviceMsg);
    } catch (Exception serviceException) {
    }
  }
}
