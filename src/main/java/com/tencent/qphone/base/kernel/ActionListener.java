package com.tencent.qphone.base.kernel;

import android.os.RemoteException;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

/**
 * Listener of the framework's own requests: it gets the request with its reply, and hears of send
 * errors and timeouts separately.
 */
public abstract class ActionListener extends BaseActionListener
{
  public abstract void onRecvResp(ToServiceMsg request, FromServiceMsg response);

  public abstract void onSendMsgError(ToServiceMsg request, int errCode, String errMsg);

  public abstract void onWaiteRespTimeout(ToServiceMsg request);

  /**
   * Replies reach this listener through onRecvResp only.
   */
  @Override
  public void onActionResult(FromServiceMsg msg)
    throws RemoteException
  {
  }
}
