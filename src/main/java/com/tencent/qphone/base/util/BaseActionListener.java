package com.tencent.qphone.base.util;

import android.os.RemoteException;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;

/**
 * Listener base of the framework's callers: every reply handed to onRecvFromMsg goes to
 * onActionResult.
 */
public abstract class BaseActionListener implements IBaseActionListener
{
  @Override
  public void onRecvFromMsg(FromServiceMsg msg)
    throws RemoteException
  {
    onActionResult(msg);
  }

  @Override
  public abstract void onActionResult(FromServiceMsg msg)
    throws RemoteException;
}
