/*
 * Android Handler that passes every message it receives straight to the wrapped
 * QZHttpResponseHandler's handleMessage.
 */
package com.tencent.pad.qq.module.qzone.qzone.network.http;

import android.os.Handler;
import android.os.Message;

class HttpMessageHandler extends Handler
{
  final QZHttpResponseHandler handler;

  HttpMessageHandler(QZHttpResponseHandler paramQZHttpResponseHandler)
  {
    this.handler = paramQZHttpResponseHandler;
  }

  public void handleMessage(Message paramMessage)
  {
    this.handler.handleMessage(paramMessage);
  }
}
