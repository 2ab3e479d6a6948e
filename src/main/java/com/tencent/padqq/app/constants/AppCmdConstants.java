/*
 * Maps the service command names of server answers to the integer UI message codes the screens
 * register for. The static block fills a private map once, when the class loads.
 * switchMsfCmdToAppCmd looks a command up by its exact, case-sensitive name and returns UI_NONE
 * (-1) for a null or unknown command. Several commands share one code, so a screen registered for
 * a code gets all of them: six friend-list and profile commands, for example, all become
 * UI_FRIENDS (2038).
 */
package com.tencent.padqq.app.constants;

import java.util.HashMap;

/**
 * The UI message (Message.what) each answer of the core is announced with, by its service
 * command; the screens register these codes with their HandlerMsgDispatcher.
 */
public class AppCmdConstants
{
  /**
   * Shared by login.auth and login.chguin; unlike the other codes it lies outside the 2001 to 2088
   * range.
   */
  public static final int UI_LOGIN = 68;
  public static final int UI_OFFLINE_MSG = 2001;
  public static final int UI_FRIEND_MSG = 2003;
  public static final int UI_TROOP_INFO = 2004;
  public static final int UI_TROOP_PUSH_MSG = 2006;
  public static final int UI_TROOP_SEND = 2008;
  public static final int UI_TROOP_MSG = 2017;
  public static final int UI_ROAM_MSG = 2023;
  public static final int UI_TMP_TALK_SEND = 2028;
  public static final int UI_MSG_COUNT = 2030;
  public static final int UI_SELF_INFO = 2032;
  public static final int UI_REMARK = 2033;
  /** The friend list, a friend's details or online states changed. */
  public static final int UI_FRIENDS = 2038;
  /** The troop list or troop details changed. */
  public static final int UI_TROOPS = 2039;
  public static final int UI_STATUS = 2040;
  public static final int UI_TROOP_MANAGE = 2041;
  /**
   * Given by both ProfileService.SetSignature and MCardSvc.ReqCommonCard, while
   * ProfileService.GetSignature maps to UI_FRIENDS instead.
   */
  public static final int UI_SIGNATURE = 2047;
  public static final int UI_STRANGER_MSG = 2056;
  public static final int UI_SIMPLE_INFO = 2063;
  /**
   * The code of friendlist.getUserAddFriendSetting; friendlist.addFriend itself maps to
   * UI_ADD_FRIEND_SENT.
   */
  public static final int UI_ADD_FRIEND = 2064;
  /** The answer to a friend request sent (the request tab and the search show the result). */
  public static final int UI_ADD_FRIEND_SENT = 2062;
  public static final int UI_TROOP_MEMBERS = 2066;
  public static final int UI_TROOP_REMARKS = 2067;
  public static final int UI_ANSWER_FRIEND = 2069;
  public static final int UI_FORCE_OFFLINE = 2087;
  public static final int UI_UPGRADE = 2088;
  public static final int UI_ADD_GROUP = 2085;
  /** No screen waits for this command. */
  public static final int UI_NONE = -1;
  /**
   * Written only by the static block and only read afterwards. Its keys are exact command strings,
   * so a command in another letter case misses and gets UI_NONE.
   */
  private static final HashMap<String, Integer> codes = new HashMap<String, Integer>();

  static
  {
    // Each command may appear only once, since a second put with the same key would replace the
    // first code.
    codes.put("login.auth", Integer.valueOf(UI_LOGIN));
    codes.put("login.chguin", Integer.valueOf(UI_LOGIN));
    codes.put("MessageSvc.offlinemsg", Integer.valueOf(UI_OFFLINE_MSG));
    codes.put("MessageSvc.GetMsgV2", Integer.valueOf(UI_FRIEND_MSG));
    codes.put("ProfileService.getGroupInfoReq", Integer.valueOf(UI_TROOP_INFO));
    codes.put("MessageSvc.PushGroupMsg", Integer.valueOf(UI_TROOP_PUSH_MSG));
    codes.put("MessageSvc.SendGroupMsg", Integer.valueOf(UI_TROOP_SEND));
    codes.put("MessageSvc.GetGroupMsg", Integer.valueOf(UI_TROOP_MSG));
    codes.put("MessageSvc.GetRoamMsgByTime", Integer.valueOf(UI_ROAM_MSG));
    codes.put("MessageSvc.SendMsg", Integer.valueOf(UI_TMP_TALK_SEND));
    codes.put("MessageSvc.getmsgnum", Integer.valueOf(UI_MSG_COUNT));
    codes.put("ProfileService.GetSglUsrFullInfo", Integer.valueOf(UI_SELF_INFO));
    codes.put("ProfileService.ChangeFriendName", Integer.valueOf(UI_REMARK));
    codes.put("friendlist.getFriendGroupList", Integer.valueOf(UI_FRIENDS));
    codes.put("friendlist.getOnlineFriend", Integer.valueOf(UI_FRIENDS));
    codes.put("friendlist.delFriend", Integer.valueOf(UI_FRIENDS));
    codes.put("friendlist.MovGroupMemReq", Integer.valueOf(UI_FRIENDS));
    codes.put("ProfileService.getFriendInfoReq", Integer.valueOf(UI_FRIENDS));
    codes.put("ProfileService.GetSignature", Integer.valueOf(UI_FRIENDS));
    codes.put("friendlist.getTroopList", Integer.valueOf(UI_TROOPS));
    codes.put("friendlist.getMultiTroopInfo", Integer.valueOf(UI_TROOPS));
    codes.put("MessageSvc.BatchSetGroupFilter", Integer.valueOf(UI_TROOPS));
    codes.put("MessageSvc.BatchGetGroupFilter", Integer.valueOf(UI_TROOPS));
    codes.put("StatSvc.register", Integer.valueOf(UI_STATUS));
    codes.put("ProfileService.GroupMngReq", Integer.valueOf(UI_TROOP_MANAGE));
    codes.put("ProfileService.SetSignature", Integer.valueOf(UI_SIGNATURE));
    codes.put("AccostSvc.SvrMsg", Integer.valueOf(UI_STRANGER_MSG));
    codes.put("ProfileService.GetSimpleInfo", Integer.valueOf(UI_SIMPLE_INFO));
    codes.put("friendlist.addFriend", Integer.valueOf(UI_ADD_FRIEND_SENT));
    codes.put("friendlist.getUserAddFriendSetting", Integer.valueOf(UI_ADD_FRIEND));
    codes.put("friendlist.getTroopMemberList", Integer.valueOf(UI_TROOP_MEMBERS));
    codes.put("friendlist.getTroopRemark", Integer.valueOf(UI_TROOP_REMARKS));
    codes.put("friendlist.answerAddedFriend", Integer.valueOf(UI_ANSWER_FRIEND));
    codes.put("friendlist.SetGroupReq", Integer.valueOf(UI_ADD_GROUP));
    codes.put("MessageSvc.PushForceOffline", Integer.valueOf(UI_FORCE_OFFLINE));
    codes.put("ConfigService.ClientReq", Integer.valueOf(UI_UPGRADE));
    codes.put("MCardSvc.ReqCommonCard", Integer.valueOf(UI_SIGNATURE));
  }

  /** The UI code of the command, UI_NONE for commands no screen waits for. */
  public static int switchMsfCmdToAppCmd(String cmd)
  {
    // For example, "friendlist.delFriend" gives 2038, while "friendlist.DelFriend" or null gives
    // -1.
    Integer localInteger = cmd == null ? null : codes.get(cmd);
    return localInteger == null ? UI_NONE : localInteger.intValue();
  }
}
