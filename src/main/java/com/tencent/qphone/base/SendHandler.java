package com.tencent.qphone.base;

import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Hands a request encoded by a sub-service to the framework for sending.
 */
public interface SendHandler
{
  public void sendMsg(ToServiceMsg msg)
    throws Exception;
}
