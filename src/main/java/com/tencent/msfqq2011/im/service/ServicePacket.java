package com.tencent.msfqq2011.im.service;

import android.os.Bundle;

import com.qq.jce.wup.UniPacket;
import com.tencent.msfqq2011.im.MsfConstants;
import com.tencent.msfqq2011.im.data.cache.UniformCacheProcessor;
import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * One request of a service on its way through encoder, server and decoder: the request, the
 * caller's listener (callback), the encoder that sends (transport), the decoder that reads the
 * reply (owner), the sub-service's send handler and the cache (context). The reply is known as
 * response, fromServiceMsg and fromMsg; the request's extras as extras, extra data, bundle and
 * request data.
 */
public class ServicePacket
{
  public ServiceLayerInterface serviceLayer;
  public UniformCacheProcessor context;
  public ServiceEncoderBase transport;
  public ServiceDecoderBase owner;
  public SendHandler sendHandler;
  public IBaseActionListener callback;
  public FromServiceMsg response;
  public FromServiceMsg fromServiceMsg;
  public FromServiceMsg fromMsg;
  private ToServiceMsg request;

  public ServicePacket()
  {
  }

  public ServicePacket(ServiceLayerInterface serviceLayer, UniformCacheProcessor context, ServiceEncoderBase transport, ServiceDecoderBase owner, SendHandler sendHandler, ToServiceMsg request)
  {
    this.serviceLayer = serviceLayer;
    this.context = context;
    this.transport = transport;
    this.owner = owner;
    this.sendHandler = sendHandler;
    this.request = request;
    this.callback = request.actionListener;
  }

  void setResponse(FromServiceMsg response)
  {
    this.response = response;
    this.fromServiceMsg = response;
    this.fromMsg = response;
  }

  public String getUin()
  {
    return this.request.getUin();
  }

  public String getServiceCmd()
  {
    return this.request.getServiceCmd();
  }

  public String getCmd()
  {
    return this.request.getServiceCmd();
  }

  public void setServiceCmd(String serviceCmd)
  {
    this.request.serviceCmd = serviceCmd;
  }

  public void setTimeout(long timeout)
  {
    this.request.setTimeout(timeout);
  }

  public Bundle getExtras()
  {
    return this.request.extraData;
  }

  public Bundle getExtraData()
  {
    return this.request.extraData;
  }

  public Bundle getBundle()
  {
    return this.request.extraData;
  }

  public Bundle getRequestData()
  {
    return this.request.extraData;
  }

  /**
   * Puts the request under the name into the bundle (a reply's extras, for the caller).
   */
  public void putBundle(String key, Bundle bundle)
  {
    bundle.putParcelable(key, this.request);
  }

  /**
   * The next request of this packet (a further page, for instance); its reply reaches this
   * packet's caller too.
   */
  public void attachRequest(ToServiceMsg msg)
  {
    msg.actionListener = this.callback;
    msg.setAppId(this.request == null ? 0 : this.request.getAppId());
  }

  public void setRequest(ToServiceMsg request)
  {
    this.request = request;
    if (request.actionListener == null)
      request.actionListener = this.callback;
  }

  /**
   * Encodes and sends the current request again through the encoder.
   */
  public void send()
  {
    this.transport.handleRequest(this.context, this.owner, this.sendHandler, this.request);
  }

  /**
   * Hands a result to the caller of the request.
   */
  public void deliver(FromServiceMsg response)
  {
    if (this.callback == null)
      return;
    // the request's own values (the uin asked about, the flags) come back with the result
    if ((this.request != null) && (response.extraData != this.request.extraData) && (!response.extraData.containsKey(MsfConstants.KEY_REQUEST_PARAM_EXTRA)))
      response.extraData.putBundle(MsfConstants.KEY_REQUEST_PARAM_EXTRA, this.request.extraData);
    try
    {
      this.callback.onRecvFromMsg(response);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public void sendResponse(FromServiceMsg response)
  {
    deliver(response);
  }

  public void handleResponse(FromServiceMsg response)
  {
    deliver(response);
  }

  /**
   * The struct under the name in the reply's WUP buffer; null when it cannot be read.
   */
  public Object decode(String name, Object proto)
  {
    return decodeBuffer(this.response.getWupBuffer(), name, proto);
  }

  public Object decodeBuffer(byte[] wupBuffer, String name, Object proto)
  {
    try
    {
      UniPacket packet = new UniPacket(true);
      packet.setEncodeName("utf-8");
      packet.decode(wupBuffer);
      return packet.getByClass(name, proto);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return null;
    }
  }
}
