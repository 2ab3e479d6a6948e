package com.tencent.pad.qq.module;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the loading state when the 5000 timeout fires, unless a reply has removed it first.
 */
class SysMsgTroopTimeoutHandler extends Handler
{
  final TabShowSysMsgTroop owner;

  SysMsgTroopTimeoutHandler(TabShowSysMsgTroop paramTabShowSysMsgTroop)
  {
    super();
    this.owner = paramTabShowSysMsgTroop;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 5000)
      this.owner.hideLoading();
  }
}
