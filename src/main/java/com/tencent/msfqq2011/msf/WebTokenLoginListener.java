/*
 * Receives login framework callbacks on behalf of a WebTokenHelper and settles its queued token
 * requests. A token change reply stores any signature of type 8 as the helper's token, and each
 * failure callback reports one of the helper's error codes. Every reporting callback passes the
 * helper's current token to all queued listeners and then clears the queue, so each queued request
 * is answered once. Login success and send errors only log, which leaves the listeners queued.
 */
package com.tencent.msfqq2011.msf;

import Security.CustomSigContent;
import Security.RespondCustomSig;

import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.LoginActionListener;

import java.util.ArrayList;
import java.util.Vector;

class WebTokenLoginListener extends LoginActionListener
{
  final WebTokenHelper helper;

  WebTokenLoginListener(WebTokenHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public void onChangeTokenSucc(ToServiceMsg req, FromServiceMsg resp)
  {
    boolean pass = false;
    int error = 0;
    String errorMsg = null;
    RespondCustomSig respondCustomSig;
    // Only a login.chgTok reply is searched; any other command falls through to the
    // invalid-response error below.
    if (resp.serviceCmd.equals("login.chgTok"))
    {
      respondCustomSig = (RespondCustomSig)resp.getAttribute(resp.serviceCmd);
      if (respondCustomSig != null)
        for (CustomSigContent contents : (ArrayList<CustomSigContent>) respondCustomSig.SigList) {
          // The loop does not stop at a match, so when several entries have type 8 the last one
          // becomes the token.
          if (contents.ulSigType == 8L)
          {
            this.helper.token = contents.SigContent;
            pass = true;
          } }
    }
    // With no type 8 signature, the error is ERROR_INVALID_RESPONSE (-1) with an empty message.
    // Listeners still receive the token field, which may hold an earlier token.
    if (!pass)
    {
      errorMsg = "";
      error = -1;
    }
    for (WebTokenHelper.GetWebTokenListener listener : (Vector<WebTokenHelper.GetWebTokenListener>) this.helper.listeners)
    {
      listener.onTokenResult(this.helper.token, error, errorMsg);
    }
    this.helper.listeners.clear();
  }

  @Override
  public void onLoginFailed(String uin, int loginStep, String errMsg)
  {
    QQLog.v("WebTokenHelper", "onLoginFailed");
    for (WebTokenHelper.GetWebTokenListener listener : (Vector<WebTokenHelper.GetWebTokenListener>) this.helper.listeners) {
      // -3 is ERROR_NOT_LOGIN, and errMsg comes from the framework.
      listener.onTokenResult(this.helper.token, -3, errMsg);
    }
    this.helper.listeners.clear();
  }

  @Override
  public void onLoginPassError(String uin, String errMsg)
  {
    QQLog.v("WebTokenHelper", "onLoginPassError");
    for (WebTokenHelper.GetWebTokenListener listener : (Vector<WebTokenHelper.GetWebTokenListener>) this.helper.listeners) {
      listener.onTokenResult(this.helper.token, -3, errMsg);
    }
    this.helper.listeners.clear();
  }

  @Override
  public void onLoginRecvVerifyCode(String uin, byte[] data, String errMsg)
  {
    QQLog.v("WebTokenHelper", "onLoginRecvVerifyCode");
    for (WebTokenHelper.GetWebTokenListener listener : (Vector<WebTokenHelper.GetWebTokenListener>) this.helper.listeners) {
      // -4 is ERROR_VERIFY_CODE; the verify code data is not passed on.
      listener.onTokenResult(this.helper.token, -4, errMsg);
    }
    this.helper.listeners.clear();
  }

  @Override
  public void onLoginSucc(SimpleAccount account)
  {
    QQLog.v("WebTokenHelper", "onLoginSucc");
  }

  @Override
  public void onLoginTimeout(String uin)
  {
    QQLog.v("WebTokenHelper", "onLoginTimeout");
    for (WebTokenHelper.GetWebTokenListener listener : (Vector<WebTokenHelper.GetWebTokenListener>) this.helper.listeners) {
      // -2 is ERROR_TIMEOUT, reported with an empty message.
      listener.onTokenResult(this.helper.token, -2, "");
    }
    this.helper.listeners.clear();
  }

  @Override
  public void onSendLoginMsgError(String uin, int nError, String errMsg)
  {
    QQLog.v("WebTokenHelper", "onSendLoginMsgError");
  }
}
