package com.tencent.msfqq2011.im.service;

import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Encoder of a service: turns the requests of its commands into WUP buffers and sends them.
 */
public abstract class ServiceEncoderBase
{
  /**
   * Encodes and sends a request of one of its commands; false for a command it does not know.
   */
  public abstract boolean handleRequest(UniformCacheProcessor cacheProcessor, ServiceDecoderBase decoder, SendHandler sendHandler, ToServiceMsg msg);

  /**
   * Sends a buffer encoded for the packet's current request.
   */
  public abstract void sendBuffer(byte[] buffer, ServicePacket packet);
}
