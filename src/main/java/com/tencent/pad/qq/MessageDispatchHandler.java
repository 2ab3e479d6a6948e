/*
 * Handler that passes every message it receives, in list order, to each RevResult in
 * QQMainActivity's static mRevResultList; the list size is read once, before the loop starts.
 */
package com.tencent.pad.qq;

import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.module.RevResult;

final class MessageDispatchHandler
  extends Handler
{
  public void handleMessage(Message msg)
  {
    int count = QQMainActivity.mRevResultList.size();
    int i = 0;
    for (;;)
    {
      if (i >= count) {
        return;
      }
      ((RevResult)QQMainActivity.mRevResultList.get(i)).onMessage(msg);
      i += 1;
    }
  }
}
