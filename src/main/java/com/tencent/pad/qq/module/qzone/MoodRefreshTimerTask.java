/*
 * TimerTask that sends empty message 2003 to the mood detail's data handler. It runs on the timer
 * thread and does nothing beyond sending that message.
 */
package com.tencent.pad.qq.module.qzone;

import java.util.TimerTask;

class MoodRefreshTimerTask extends TimerTask
{
  final QzoneMoodDetail moodDetail;

  MoodRefreshTimerTask(QzoneMoodDetail moodDetail)
  {
    super();
    this.moodDetail = moodDetail;
  }

  @Override
  public void run()
  {
    this.moodDetail.dataHandler.sendEmptyMessage(2003);
  }
}
