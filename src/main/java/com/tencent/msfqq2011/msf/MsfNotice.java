/*
 * Callbacks that an MsfEngine's listeners and state observer call: replies and pushes as messages,
 * connection and network changes as ready, lost, status and stop events, and outgoing sends.
 */
package com.tencent.msfqq2011.msf;

import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

public abstract interface MsfNotice
{
  public abstract void onActionResult(FromServiceMsg fromservicemsg);

  public abstract void onConnectionLost();

  public abstract void onPushResult(FromServiceMsg fromservicemsg);

  public abstract void onReady();

  public abstract void onSend(ToServiceMsg toservicemsg, SendHandler sendhandler);

  public abstract void onStatus(int code);

  public abstract void onStop();
}
