package com.tencent.qphone.base.remote;

import android.os.RemoteException;

/**
 * Receiver of the replies to a ToServiceMsg: onRecvFromMsg gets every reply the framework hands
 * back, onActionResult the results of local actions.
 */
public interface IBaseActionListener
{
  public void onRecvFromMsg(FromServiceMsg msg)
    throws RemoteException;

  public void onActionResult(FromServiceMsg msg)
    throws RemoteException;
}
