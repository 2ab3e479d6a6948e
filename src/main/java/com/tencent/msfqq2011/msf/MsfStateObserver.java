package com.tencent.msfqq2011.msf;

import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Forwards the state events to engine.notice: an opened connection makes the core ready, a closed
 * one or a destroyed sub-service stops it, network changes go on as status codes.
 */
class MsfStateObserver
  implements BaseStateObserver
{
  final MsfEngine engine;

  MsfStateObserver(MsfEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public void onConnOpened(String server, String time)
  {
    this.engine.notice.onReady();
  }

  @Override
  public void onConnClose()
  {
    this.engine.notice.onConnectionLost();
  }

  @Override
  public void onNetChanged(int code)
  {
    this.engine.notice.onStatus(code);
  }

  @Override
  public void onSendMessage(ToServiceMsg msg, SendHandler handler)
  {
    this.engine.notice.onSend(msg, handler);
  }

  @Override
  public void onServiceDestroyed()
  {
    this.engine.notice.onStop();
  }
}
