/*
 * Relays the player service's broadcasts to the UI. A metadata change carrying a "songinfo" extra
 * starts an album load for that song. A play tip becomes message 9 with the "tipsType" extra, or
 * -1 when absent, and completion becomes message 8. Other actions and action-less intents are
 * ignored. Both messages go to the manager's handler, which must be set by then.
 */
package com.tencent.miniqqmusic.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Parcelable;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;

class PlayerEventReceiver extends BroadcastReceiver {
  final MiniMusicManager manager;

  PlayerEventReceiver(MiniMusicManager miniMusicManager) {
    this.manager = miniMusicManager;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (action == null) {
      return;
    }

    if (action.equals(QQPlayerService.META_CHANGED)) {
      Parcelable extra = intent.getParcelableExtra("songinfo");
      if (extra != null) {
        SongInfo songInfo = (SongInfo) extra;

        AlbumItemManager.getInstance().loadAlbum(songInfo);
      }
    } else if (action.equals(QQPlayerService.SERVICE_PLAY_TIPS)) {
      int tipCode = intent.getIntExtra("tipsType", -1);
      Message msg = Message.obtain();
      msg.what = 9;
      msg.arg1 = tipCode;
      manager.handler.sendMessage(msg);
    } else if (action.equals(QQPlayerService.PLAYBACK_COMPLETE)) {
      manager.handler.sendEmptyMessage(8);
    }
  }
}
