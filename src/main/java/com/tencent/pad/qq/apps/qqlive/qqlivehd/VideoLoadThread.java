package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONUtils;
import com.tencent.pad.qq.component.PadQQToast;

/**
 * Loads the playlist off the UI thread, then hands it to PlayerLoadedRunnable on the UI thread.
 * Any failure shows a toast and finishes the activity.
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
      PadQQToast.makeText(playerActivity, R.string.qqlive_video_load_failed, Toast.LENGTH_SHORT).create().show();
      this.playerActivity.finish();
      return;
    }
    catch (Exception e)
    {
    	PadQQToast.makeText(playerActivity, R.string.qqlive_video_load_failed, Toast.LENGTH_SHORT).create().show();
    	this.playerActivity.finish();
    }
  }


}
