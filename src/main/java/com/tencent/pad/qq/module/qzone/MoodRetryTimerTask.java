/*
 * TimerTask that MoodDetailHandler schedules after a comment is sent. It sends empty message 2003
 * to dataHandler, reached through the handler's moodDetail.
 */
package com.tencent.pad.qq.module.qzone;

import java.util.TimerTask;

class MoodRetryTimerTask extends TimerTask
{
  final MoodDetailHandler handler;

  MoodRetryTimerTask(MoodDetailHandler handler)
  {
    super();
    this.handler = handler;
  }

  @Override
  public void run()
  {
    this.handler.moodDetail.dataHandler.sendEmptyMessage(2003);
  }
}
