package com.tencent.msfqq2011.msf;

import Security.RequestCustomSig;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.util.LoginActionListener;
import com.tencent.qphone.base.util.LoginHelper;

import java.util.HashMap;
import java.util.Vector;

/**
 * Lazily built singleton that fetches and caches a web token for the current account.
 */
public class WebTokenHelper
{
  public static final int ERROR_GET_FAIL = -5;
  public static final int ERROR_INVALID_RESPONSE = -1;
  public static final int ERROR_NOT_LOGIN = -3;
  public static final int ERROR_TIMEOUT = -2;
  public static final int ERROR_VERIFY_CODE = -4;
  protected static final String TAG = "WebTokenHelper";
  private static WebTokenHelper mInstance = null;
  private String account;
  byte[] token;
  Vector listeners = new Vector();

  /**
   * Set up at construction, this receives the asynchronous token response.
   */
  LoginActionListener loginListener = new WebTokenLoginListener(this);
  private LoginHelper loginHelper;

  private void initLoginHelper()
  {
    if (this.loginHelper == null)
      this.loginHelper = new LoginHelper(QQMainActivity.getQQMainActivityInstance(), AppSetting.APP_ID, this.loginListener);
  }

  /**
   * Not synchronized, so concurrent first calls can each build an instance. The account is read
   * on each call, and the cached token is dropped when it changes.
   */
  public static WebTokenHelper getInstance()
  {
    if (mInstance == null)
    {
      mInstance = new WebTokenHelper();
      mInstance.account = QQ3.getInstance().getAccount();
    }
    else
    {
      String current = QQ3.getInstance().getAccount();
      if (current == null ? mInstance.account != null : !current.equals(mInstance.account))
      {
        mInstance.account = current;
        mInstance.token = null;
      }
    }
    return mInstance;
  }

  // Returns the cached token, or null when a new one has been requested asynchronously
  public byte[] getWebToken(boolean refresh, GetWebTokenListener listener)
  {
    QQLog.v("WebTokenHelper", "before call changeToken");
    if ((refresh) || (this.token == null))
    {
      if (listener != null && !this.listeners.contains(listener))
        this.listeners.add(listener);
      try
      {
        initLoginHelper();
        HashMap attributes = new HashMap();
        RequestCustomSig sig = new RequestCustomSig();
        sig.ulCustumFlag = 128L;
        sig.ulSType = 1L;
        sig.reserved = new byte[0];
        attributes.put("RequestCustomSig", sig);
        // The reply arrives in WebTokenLoginListener; every queued listener is called once, then
        // the queue is cleared.
        this.loginHelper.changeTokenAfterLogin(this.account, 9, attributes, 30000);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      // Also returned when the request throws, and then queued listeners are not called from here.
      return null;
    }

    return this.token;
  }

  /**
   * Callback for a token request; errorCode is 0 on success or one of the ERROR_ values.
   */
  public interface GetWebTokenListener
  {
    void onTokenResult(byte[] token, int errorCode, String errorMsg);
  }
}
