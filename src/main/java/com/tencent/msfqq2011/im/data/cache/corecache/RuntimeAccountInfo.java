package com.tencent.msfqq2011.im.data.cache.corecache;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.cache.corecache.base.BaseCoreAccount;

/**
 * The login parameters of a logged-in account as the running client uses them, and its current
 * online status.
 */
public class RuntimeAccountInfo extends BaseCoreAccount
{
  private LoginParam loginParam;
  private int loginStatus;

  public RuntimeAccountInfo(String account)
  {
    super(account);
  }

  public void setLoginParam(LoginParam loginParam)
  {
    this.loginParam = loginParam;
  }

  public void updateLoginParam(LoginParam loginParam)
  {
    this.loginParam = loginParam;
  }

  /**
   * Takes the status the account logs in with from the saved parameters.
   */
  public void applyLoginParam(LoginParam loginParam)
  {
    if (loginParam != null)
      this.loginStatus = (int)loginParam.loginStatus;
  }

  public LoginParam getLoginParam3()
  {
    return this.loginParam;
  }

  /** The status the account's last registration answered (or the one it logged in with). */
  public int getLoginStatus()
  {
    return this.loginStatus;
  }

  public void setLoginStatus(int loginStatus)
  {
    this.loginStatus = loginStatus;
    if (this.loginParam != null)
      this.loginParam.loginStatus = loginStatus;
  }

  private String sessionUin;
  private int sessionType;

  /** The conversation the account has open (uin and kind: 0 friend, 1 troop, ...). */
  public void updateSession(String sessionUin, int sessionType)
  {
    this.sessionUin = sessionUin;
    this.sessionType = sessionType;
  }

  public String getSessionUin()
  {
    return this.sessionUin;
  }

  public int getSessionType()
  {
    return this.sessionType;
  }
}
