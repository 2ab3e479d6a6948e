package com.tencent.msfqq2011.im.service;

import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * A service of the core: its public methods put requests of its commands on their way to the
 * sub-service; there its encoder turns each into a WUP request and its decoder reads the reply.
 */
public abstract class ServiceBase
{
  protected ServiceLayerInterface serviceLayer;
  protected UniformCacheProcessor cacheProcessor;
  protected ServiceEncoderBase encoder;
  protected ServiceDecoderBase decoder;

  public ServiceBase(ServiceLayerInterface serviceLayer, UniformCacheProcessor cacheProcessor)
  {
    this.serviceLayer = serviceLayer;
    this.cacheProcessor = cacheProcessor;
  }

  protected void setCodec(ServiceEncoderBase encoder, ServiceDecoderBase decoder)
  {
    this.encoder = encoder;
    this.decoder = decoder;
  }

  /**
   * Called once the connection to the server is ready.
   */
  public abstract void init();

  /**
   * Encodes and sends the request if it is one of this service's commands.
   */
  public boolean handleRequest(ToServiceMsg msg, SendHandler sendHandler)
  {
    return this.encoder.handleRequest(this.cacheProcessor, this.decoder, sendHandler, msg);
  }
}
