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

  public ServicePacket(ServiceLayerInterface serviceLayer, UniformCacheProcessor context, ServiceEncoderBase transport, ServiceDecoderBase owner, SendHandler sendHandler, ToServiceMsg paramToServiceMsg)
  {
    this.serviceLayer = serviceLayer;
    this.context = context;
    this.transport = transport;
    this.owner = owner;
    this.sendHandler = sendHandler;
    this.request = paramToServiceMsg;
    this.callback = paramToServiceMsg.actionListener;
  }

  void setResponse(FromServiceMsg paramFromServiceMsg)
  {
    this.response = paramFromServiceMsg;
    this.fromServiceMsg = paramFromServiceMsg;
    this.fromMsg = paramFromServiceMsg;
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

  public void setServiceCmd(String paramString)
  {
    this.request.serviceCmd = paramString;
  }

  public void setTimeout(long paramLong)
  {
    this.request.setTimeout(paramLong);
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
  public void putBundle(String paramString, Bundle paramBundle)
  {
    paramBundle.putParcelable(paramString, this.request);
  }

  /**
   * The next request of this packet (a further page, for instance); its reply reaches this
   * packet's caller too.
   */
  public void attachRequest(ToServiceMsg paramToServiceMsg)
  {
    paramToServiceMsg.actionListener = this.callback;
    paramToServiceMsg.setAppId(this.request == null ? 0 : this.request.getAppId());
  }

  public void setRequest(ToServiceMsg paramToServiceMsg)
  {
    this.request = paramToServiceMsg;
    if (paramToServiceMsg.actionListener == null)
      paramToServiceMsg.actionListener = this.callback;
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
  public void deliver(FromServiceMsg paramFromServiceMsg)
  {
    if (this.callback == null)
      return;
    // the request's own values (the uin asked about, the flags) come back with the result
    if ((this.request != null) && (paramFromServiceMsg.extraData != this.request.extraData) && (!paramFromServiceMsg.extraData.containsKey(MsfConstants.KEY_REQUEST_PARAM_EXTRA)))
      paramFromServiceMsg.extraData.putBundle(MsfConstants.KEY_REQUEST_PARAM_EXTRA, this.request.extraData);
    try
    {
      this.callback.onRecvFromMsg(paramFromServiceMsg);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public void sendResponse(FromServiceMsg paramFromServiceMsg)
  {
    deliver(paramFromServiceMsg);
  }

  public void handleResponse(FromServiceMsg paramFromServiceMsg)
  {
    deliver(paramFromServiceMsg);
  }

  /**
   * The struct under the name in the reply's WUP buffer; null when it cannot be read.
   */
  public Object decode(String paramString, Object paramObject)
  {
    return decodeBuffer(this.response.getWupBuffer(), paramString, paramObject);
  }

  public Object decodeBuffer(byte[] paramArrayOfByte, String paramString, Object paramObject)
  {
    try
    {
      UniPacket localUniPacket = new UniPacket(true);
      localUniPacket.setEncodeName("utf-8");
      localUniPacket.decode(paramArrayOfByte);
      return localUniPacket.getByClass(paramString, paramObject);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return null;
    }
  }
}
