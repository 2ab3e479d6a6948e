/*
 * Keeps the ServiceLBS, the outgoing request and its SendHandler in fields the caller can read;
 * onActionResult has an empty body, so an arriving FromServiceMsg changes none of them.
 */
package com.tencent.msfqq2011.im.service.lbs;

import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

class LbsActionListener extends BaseActionListener
{
  final ServiceLBS service;
  public ToServiceMsg request;
  public SendHandler sendHandler;

  public LbsActionListener(ServiceLBS service, ToServiceMsg request, SendHandler sendHandler)
  {
    this.service = service;
    this.request = request;
    this.sendHandler = sendHandler;
  }

  @Override
  public void onActionResult(FromServiceMsg msg)
  {
  }
}
