package com.tencent.pad.qq.module;

import android.os.MessageQueue;

import com.tencent.pad.qq.mainframe.GlobalManager;

/**
 * Runs once when the queue goes idle after the image viewer was started: the viewer runs in its
 * own process, so the app is no longer in one of its own screens.
 */
class ResetActivityFlagIdleHandler implements MessageQueue.IdleHandler
{
  @Override
  public boolean queueIdle()
  {
    GlobalManager.setInOurActitity(false);
    return false;
  }
}
