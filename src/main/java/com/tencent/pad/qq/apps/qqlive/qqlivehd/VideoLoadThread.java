package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONUtils;

/**
 * Loads the playlist off the UI thread, then hands it to PlayerLoadedRunnable on the UI thread.
 * On any failure playerVideoItems stays null, so that runnable shows a toast and finishes the
 * activity.
 */
class VideoLoadThread extends Thread
{
  VideoLoadThread(PlayerActivity playerActivity, String name)
  {
    super(name);
    this.playerActivity = playerActivity;
  }

  final PlayerActivity playerActivity;

  @Override
  public void run()
  {
    try
    {
      Thread.sleep(100L);
      // Written before posting so the UI-thread runnable can read it.
      playerActivity.playerVideoItems = JSONUtils.getPlayerVideoItem(Config.historyItem.videoId);
      playerActivity.runOnUiThread(new PlayerLoadedRunnable(this));

    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
      playerActivity.runOnUiThread(new PlayerLoadedRunnable(this));
      return;
    }
    catch (Exception e)
    {
    	playerActivity.runOnUiThread(new PlayerLoadedRunnable(this));
    }
  }


}
