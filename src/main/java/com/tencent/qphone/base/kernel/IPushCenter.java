package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.remote.FromServiceMsg;

/**
 * The push side of the application: pushes the connection receives and the connection events
 * that time its queries.
 */
public interface IPushCenter
{
  public void init();

  public void onConnOpened();

  public void onConnClosed();

  public void onConnSuspended();

  public void onConnResumed();

  public void onFromServiceMsg(FromServiceMsg msg);
}
