package com.tencent.msfqq2011.msf;

/**
 * Callback for a token request; errorCode is 0 on success or one of the WebTokenHelper ERROR_
 * values.
 */
public abstract interface WebTokenHelper$GetWebTokenListener
{
  public abstract void onTokenResult(byte[] token, int errorCode, String errorMsg);
}
