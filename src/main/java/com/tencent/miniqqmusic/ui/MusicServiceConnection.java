/*
 * Receives the player binding for MiniMusicManager and wraps the binder as the service interface.
 * It shares the interface with the static holder only if that is empty, then posts message 91 to
 * the manager's handler, so setHandler must have run first. Disconnection leaves the stored
 * reference in place.
 */
package com.tencent.miniqqmusic.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.miniqqmusic.basic.audio.IQQPlayerService;
import com.tencent.miniqqmusic.basic.audio.QQMusicServiceUtils;

class MusicServiceConnection implements ServiceConnection {
  final MiniMusicManager manager;

  MusicServiceConnection(MiniMusicManager miniMusicManager) {
    this.manager = miniMusicManager;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    manager.playerService = IQQPlayerService.Stub.asInterface(binder);
    if (QQMusicServiceUtils.sService == null) {
      QQMusicServiceUtils.sService = manager.playerService;
    }

    manager.handler.sendEmptyMessage(91);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
  }
}
