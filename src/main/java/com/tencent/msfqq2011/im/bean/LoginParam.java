package com.tencent.msfqq2011.im.bean;

/**
 * The login settings of one account, kept in its preferences: how it logs in, the status it logs
 * in with, the client settings the user chose and the times of the last list syncs.
 */
public class LoginParam
{
  public String uin;
  /** The name typed at login (the uin, or an account name the server maps to one). */
  public String uid;
  public String nickname;
  public boolean savepsw;
  /** The password's MD5 (hex) of the last login, kept while the password is saved. */
  public String pswMd5;
  public boolean autoLogin;
  public boolean runwhenstart;
  /** Log in invisible (41) or online (11) next time. */
  public boolean loginAccount;
  public long loginStatus = 11L;
  public long loginTimeStamp;
  public long receiveAllTroopNews;
  public boolean selfQuietHint;
  public boolean selfBeepInMusic;
  public boolean mobileNetAcceptPic;
  public boolean nightMode;
  public float nightModeBrightnessValue = 1.0F;
  public boolean showNightModeDialog = true;
  public boolean awayAutoReply;
  public int awayAutoReplySelectId;
  public String awayAutoReplyUserStr;
  public long friendListTimeStamp;
  public boolean isFriendlistFinished;
  public long friendlistFinishedTime;
  public int getLastMsgTime;
  public long signatureGetTime;
}
