/*
 * Hides the owner's loading view when message 5000 arrives. The troop reply handler removes that
 * message once a reply is handled.
 */
package com.tencent.pad.qq.module;

import android.os.Handler;
import android.os.Message;

class SysMsgTroopTimeoutHandler extends Handler
{
  final TabShowSysMsgTroop owner;

  SysMsgTroopTimeoutHandler(TabShowSysMsgTroop owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.what == 5000)
      this.owner.hideLoading();
  }
}
