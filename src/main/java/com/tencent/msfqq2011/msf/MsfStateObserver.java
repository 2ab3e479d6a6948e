package com.tencent.msfqq2011.msf;

import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Forwards state events to engine.notice; connected and disconnected map to onConnectionLost and
 * onReady as written.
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
  public void onAccountChanged(String oldAccount, String newAccount)
  {
    this.engine.notice.onStop();
  }

  @Override
  public void onConnected()
  {
    this.engine.notice.onConnectionLost();
  }

  @Override
  public void onDisconnected()
  {
    this.engine.notice.onReady();
  }

  @Override
  public void onSendMessage(ToServiceMsg msg, SendHandler handler)
  {
    this.engine.notice.onSend(msg, handler);
  }

  @Override
  public void onStatusChanged(int status)
  {
    this.engine.notice.onStatus(status);
  }
}
