/*
 * Runs on the UI thread once the playlist load is done. If playerVideoItems is null, it shows a
 * load-failed toast and finishes the activity. Otherwise it gives the items to controllerPad,
 * picks the start episode and resume position from this user's history for the cover, and switches
 * to that video.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.widget.Toast;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.db.Database;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.db.HistoryDB;
import com.tencent.pad.qq.apps.qqlive.utils.AppUtils;
import com.tencent.pad.qq.component.PadQQToast;

class PlayerLoadedRunnable implements Runnable
{
  PlayerLoadedRunnable(VideoLoadThread thread)
  {
    loader = thread;
  }
  
  final VideoLoadThread loader;

  public void run()
  {
    if (loader.playerActivity.playerVideoItems != null)
    {
      loader.playerActivity.controllerPad.setVideoItems(loader.playerActivity.playerVideoItems);
      // Reset before the history lookup, so it stays -1 unless history supplies a position below.
      loader.playerActivity.pendingIndex = -1;
      Database db = new Database(loader.playerActivity.getApplicationContext());
      db.open();
      Config.HistoryItem historyItem;

      historyItem = HistoryDB.getHistoryItem(db.db, loader.playerActivity.selfUin,
          loader.playerActivity.playerVideoItems.coverId);
      db.close();
      if (historyItem != null)
      {
        // History is used only when no start index was set beforehand; with a preset startIndex,
        // pendingIndex stays -1.
        if (loader.playerActivity.startIndex == -1)
        {
          loader.playerActivity.startIndex = AppUtils.searchStringInArray(
        		  loader.playerActivity.playerVideoItems.videoIds, historyItem.episodeId);
          loader.playerActivity.pendingIndex=historyItem.watchedTime;
        }
      }
      else if (loader.playerActivity.startIndex == -1)
      {
    	  loader.playerActivity.startIndex = 0;
      }
      
      //如果是最后一集并且已播放完了,则从0开始播放
      if(loader.playerActivity.startIndex == loader.playerActivity.playerVideoItems.videoIds.length -1 && loader.playerActivity.pendingIndex < 0 && Math.abs(loader.playerActivity.pendingIndex) < 10000 && loader.playerActivity.pendingIndex != -1)
      {
    	  // Reached when the start is the last episode and pendingIndex is negative, above -10000
    	  // and not -1. E.g. with 5 episodes, startIndex 4 and pendingIndex -300, playback
    	  // restarts at episode 0 with pendingIndex -1. A value of -1 or -20000 keeps episode 4.
    	  loader.playerActivity.startIndex = 0;
    	  loader.playerActivity.pendingIndex = -1;
    	  loader.playerActivity.controllerPad.switchVideo(loader.playerActivity.playerVideoItems.videoIds[loader.playerActivity.startIndex],
    			  loader.playerActivity.pendingIndex, 0);
      }
      else
      {
    	  loader.playerActivity.controllerPad.switchVideo(loader.playerActivity.playerVideoItems.videoIds[loader.playerActivity.startIndex],
    			  loader.playerActivity.pendingIndex, 0);
      }
     
    }
    else
    {
      PadQQToast.makeText(loader.playerActivity, R.string.qqlive_video_load_failed, Toast.LENGTH_SHORT).create().show();
      loader.playerActivity.finish();
    }
    
  }
}
