package com.tencent.msfqq2011.im.logic;

import android.os.RemoteException;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

// Passes each result to the controller's default listener, then to the caller's listener or the logic layer.
public class MessageController$MessagePacket extends BaseActionListener
{
  final MessageController controller;
  protected int type = 0;
  protected BaseActionListener l;

  public MessageController$MessagePacket(MessageController paramMessageController, BaseActionListener paramBaseActionListener, int paramInt)
  {
    super();
    this.controller = paramMessageController;
    this.l = paramBaseActionListener;
    this.type = paramInt;
  }

  /**
   * The default listener always runs first. After it, either the caller's listener or the logic
   * layer handles the result, never both.
   */
  @Override
  public void onActionResult(FromServiceMsg paramFromServiceMsg)
    throws RemoteException
  {
    this.controller.defaultListener.onActionResult(paramFromServiceMsg);
    if (this.l != null)
    {
      this.l.onActionResult(paramFromServiceMsg);
      return;
    }
    this.controller.logicLayer.handleServiceMsg(paramFromServiceMsg);
  }
}
