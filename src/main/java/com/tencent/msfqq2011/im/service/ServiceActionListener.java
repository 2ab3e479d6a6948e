package com.tencent.msfqq2011.im.service;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

/**
 * Takes the server's reply to a packet's request (or a push registered for it) and has the
 * packet's decoder decode it for the packet's caller.
 */
public class ServiceActionListener extends BaseActionListener
{
  private ServicePacket packet;

  public ServiceActionListener(ServicePacket packet)
  {
    this.packet = packet;
  }

  @Override
  public void onActionResult(FromServiceMsg msg)
  {
    this.packet.setResponse(msg);
    this.packet.owner.decode(this.packet);
  }
}
