/*
 * Handler that passes every message, whatever its what or data, on to the owner's
 * onRefreshMessage.
 */
package com.tencent.pad.qq.mainframe;

import android.os.Handler;
import android.os.Message;

class QQUserCenterHandler extends Handler
{
  final QQUserCenter owner;

  QQUserCenterHandler(QQUserCenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg)
  {
    this.owner.onRefreshMessage();
  }
}
