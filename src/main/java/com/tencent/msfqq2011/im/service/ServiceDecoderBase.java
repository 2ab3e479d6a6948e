package com.tencent.msfqq2011.im.service;

/**
 * Decoder of a service: reads the reply of the packet's request and delivers the result to the
 * packet's caller.
 */
public abstract class ServiceDecoderBase
{
  public abstract void decode(ServicePacket packet);
}
