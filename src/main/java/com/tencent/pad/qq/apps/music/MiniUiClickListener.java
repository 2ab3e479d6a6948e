/*
 * Handles clicks in MusicMiniUI by view id: play toggles playback, play-next advances through
 * playOrNext, and the song cover opens the full music app through QQMusicApp.openMusicApp. Play
 * and next each record a user action, update the play state and schedule a refresh after 500 ms.
 */
package com.tencent.pad.qq.apps.music;

import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.QQLog;

class MiniUiClickListener
  implements View.OnClickListener
{
  final MusicMiniUI miniUi;

  MiniUiClickListener(MusicMiniUI miniUi)
  {
    this.miniUi = miniUi;
  }

  public void onClick(View view)
  {
    // Clicks are ignored until both player and handler are set; once they are, view must be
    // non-null for getId.
    if ((this.miniUi.player != null) && (this.miniUi.handler != null))
    {
      switch (view.getId())
      {
      default:
        break;
      case R.id.music_mini_play:
        ExceptionReport.onUserAction("actWidgetMusic", true);
        if (this.miniUi.player.isPlaying())
          this.miniUi.player.switchMode(true);
        else
          this.miniUi.player.switchMode(false);
        this.miniUi.updatePlayState();
        this.miniUi.handler.scheduleRefresh(500L);
        break;
      case R.id.music_mini_play_next:
        ExceptionReport.onUserAction("actWidgetMusic", true);
        this.miniUi.player.playOrNext();
        this.miniUi.updatePlayState();
        this.miniUi.handler.scheduleRefresh(500L);
        QQLog.v("MusicMiniUI", "mIbtnPlayNext clicked");
        this.miniUi.updateTrackInfo();
        break;
      case R.id.music_mini_song_cover:
        QQMusicApp.openMusicApp(GlobalManager.getInstance().getNavBar(), GlobalManager.getInstance().getStageManager());
        break;
      }
    }
  }
}
