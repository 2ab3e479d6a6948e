/*
 * Wraps a bound player service behind one shared instance and routes UI requests either to that
 * service or to the online list manager. init stores the context and resets the loader singletons.
 * It then starts the HTTP service if it is not running, binds the player service and registers a
 * receiver for the player's broadcasts. Until MusicServiceConnection fills playerService, most
 * calls do nothing or return a fallback value. Channel 1000 means the service's local songs; any
 * other id is an online list loaded asynchronously by OnlineItemManager. The stored channel id is
 * the state shared by togglePlayback, playDefault and refreshChannel.
 */
package com.tencent.miniqqmusic.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.album.AlbumLoadManager;
import com.tencent.miniqqmusic.basic.audio.IQQPlayerService;
import com.tencent.miniqqmusic.basic.audio.QQMusicServiceUtils;
import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.controller.QQController;
import com.tencent.miniqqmusic.basic.net.ApnManager;
import com.tencent.miniqqmusic.basic.net.HttpEngine;
import com.tencent.miniqqmusic.basic.online.OnlineLoadManager;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.session.SessionManager;
import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.util.Vector;

public class MiniMusicManager {
  private static final String TAG = "MiniMusicManager";

  public static final String QQ_MUSIC_REQUST_LOGIN = "qqMusicRequestLogin";

  private Context context;
  Handler handler;

  private static MiniMusicManager mInstance;
  IQQPlayerService playerService = null;
  private int defaultType = 1000;
  private ServiceConnection serviceConnection = new MusicServiceConnection(this);
  private BroadcastReceiver receiver = new PlayerEventReceiver(this);
  /**
   * Held for the whole of refreshChannel, so two refreshes cannot both decide to reload at the
   * same time.
   */
  private final Object lock = new Object();
  /**
   * Current channel: 1000 selects local songs, and any other id is an online list. Only
   * setChannelId and playAtPosition change it; init resets it to 3001.
   */
  private int channelId = 3001;
  public static final int defaultChannelID = 3001;

  private MiniMusicManager() {
  }

  /**
   * For OnlineItemManager, programStart drops the singleton, so the next getInstance builds a
   * fresh one with no handler and firstLoad set to true.
   */
  private void startPrograms() {
    SessionManager.programStart();
    AlbumLoadManager.programStart();
    AlbumItemManager.programStart();
    OnlineLoadManager.programStart();
    OnlineItemManager.programStart();
  }

  /**
   * Remote failures are ignored; playDefault uses this for the local channel.
   */
  private void stopPlayback() {
    try {
      if (playerService != null) {
        playerService.stop();
      }
    } catch (RemoteException e) {
    }
  }

  /**
   * Copies the Vector into an array and gives it to the service as list type 4, starting at index
   * 0. Only when reset is true does it then jump to position. For example, three songs with reset
   * true and position 2 give setList(3 songs, 0) and then playPos(2). A null or empty vector still
   * replaces the service list with null.
   */
  private void playSongs(Vector songVector, int channelId, int position, boolean reset) {
    if (playerService != null) {
      Bundle params = new Bundle();
      params.putInt("playListType", 4);

      if (songVector != null && songVector.size() > 0) {
        SongInfo[] songInfos = new SongInfo[songVector.size()];

        for (int i = 0; i < songVector.size(); i++) {
          // Every element must be a SongInfo, or the cast throws.
          songInfos[i] = (SongInfo) songVector.elementAt(i);
        }

        try {
          playerService.setList(songInfos, 0, params);
          if (reset) {
            playerService.playPos(position);
          }
        } catch (RemoteException e) {
          e.printStackTrace();
        }
      } else {
        try {
          playerService.setList(null, 0, params);
        } catch (RemoteException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Any RemoteException silently abandons the remaining steps, so the list may be stopped but not
   * reloaded.
   */
  private void restartAt(int position) {
    try {
      if (playerService != null) {
        playerService.stop();
        // The local songs (as listed for channel 1000) become the play list again: a loaded
        // online list has replaced them in the service.
        Bundle params = new Bundle();
        params.putInt("playListType", 1);
        playerService.setList(playerService.getLocalSongs(), 0, params);
        playerService.playPos(position);
      }
    } catch (RemoteException e) {
    }
  }

  // Channel 2000 needs a logged-in user; asks for a login otherwise.
  private boolean checkLoginBeforePlay(int channelId) {
    // Session ids below 10000 count as logged out, the same threshold loginWith uses. A true
    // result tells callers to skip loading or playing.
    if (channelId == 2000) {
      if (QQController.getInstance().getSessionId() < 10000L) {
        sendLoginRequest();
        return true;
      }
    }
    return false;
  }

  /**
   * Created lazily under the class lock. init must still be called before the instance has a
   * context or a service.
   */
  public static synchronized MiniMusicManager getInstance() {
    if (mInstance == null) {
      mInstance = new MiniMusicManager();
    }
    return mInstance;
  }

  public void playNext() {
    if (playerService != null) {
      try {
        playerService.next();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  public void playPrevious() {
    if (playerService != null) {
      try {
        playerService.prev();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Needs a bound service, because unlike the other getters it does not check playerService. A
   * failed call reports 3, which refreshChannel and togglePlayback treat as idle.
   */
  public int getPlayerState() {
    try {
      return playerService.getPlayState();
    } catch (RemoteException e) {
      e.printStackTrace();
    }

    return 3;
  }

  public boolean isPlayingState() {
    // Not playing while the service is not bound yet (the music screen can open before that).
    if (playerService == null) {
      return false;
    }
    try {
      // Only state 5 counts as playing here, whereas isPlayerActive asks the service's isPlaying.
      return (playerService.getPlayState() == 5);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * The exit broadcast goes out first, then the receiver is unregistered. Unregistering a receiver
   * that was never registered throws, and that error is ignored. Finally the player stops and both
   * services are unbound.
   */
  public void release() {
    Intent intent = new Intent(QQPlayerService.SERVICE_EXIT);
    context.sendBroadcast(intent);

    try {
      context.unregisterReceiver(receiver);
    } catch (Exception e) {
    }

    if (playerService != null) {
      try {
        playerService.stop();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }

    try {
      if (context != null) {
        HttpEngine.unbindFromService(context);
        QQMusicServiceUtils.unbindFromService(context);
      }
    } catch (Exception e) {
    }
  }

  public void setPlayMode(int mode) {
    if (playerService != null) {
      try {
        playerService.setPlayMode(mode);
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Records listId as the channel before anything else, even when the service is unbound. For an
   * online list nothing happens while it is loading. Otherwise loadSongs with bForce false returns
   * cached items, which replace the service list and play from position. With no cache it starts a
   * request and returns null, so playback does not start here.
   */
  public void playAtPosition(int listId, int position) {
    setChannelId(listId);

    if (playerService != null) {
      if (listId == 1000) {
        restartAt(position);
      } else {
        if (!MiniQQMusicConfig.getOnLineListLoading(listId)) {
          try {
            Vector songVector = OnlineItemManager.getInstance().loadSongs(listId, false);
            if (songVector != null) {
              playerService.stop();
              playListAt(songVector, getChannelId(), position);
            }
          } catch (Exception e) {
            MusicLog.e("touchAtPosition error:", e);
          }
        }
      }
    }
  }

  public void noopUpdate(int channelId, int command, int duration, int loading) {
  }

  /**
   * Under the lock, decides whether the list must be rebuilt. A channel different from the stored
   * one always rebuilds. On the same channel, rebuilding needs the player not playing and in state
   * 2 or 3, or, for an online list not loading, a song count of 0. It never updates the stored
   * channel id itself.
   */
  public void refreshChannel(int channelId, boolean bForce) {
    if (playerService != null) {
      synchronized (lock) {
        boolean bPlayListChanged = false;
        if (getChannelId() != channelId) {
          bPlayListChanged = true;
        } else {
          switch (channelId) {
          case 1000:
            try {
              if (!isPlayerActive()) {
                if (playerService.getPlayState() == 3 || playerService.getPlayState() == 2) {
                  bPlayListChanged = true;
                }
              }
            } catch (RemoteException e) {
              MusicLog.e(TAG, e);
            }
            break;
          default:
            if (!OnlineItemManager.getInstance().isLoading(channelId)) {
              // songCount is the size of the last non-empty successful load of any list, not
              // necessarily this channel's.
              if (OnlineItemManager.getInstance().getSongCount() == 0) {
                bPlayListChanged = true;
              } else {
                try {
                  if (!isPlayerActive()) {
                    if (playerService.getPlayState() == 3 || playerService.getPlayState() == 2) {
                      bPlayListChanged = true;
                    }
                  }
                } catch (RemoteException e) {
                  MusicLog.e(TAG, e);
                }
              }
            }
            break;
          }
        }

        if (bPlayListChanged) {
          // For example, refreshing channel 2000 with session id 0 only broadcasts a login request
          // and loads nothing.
          if (!checkLoginBeforePlay(channelId)) {
            OnlineItemManager.getInstance().refreshCurrent();
            loadChannel(channelId, bForce);
          }
        }
      }
    }
  }

  public void init(Context context) {
    this.context = context;
    this.channelId = 3001;
    this.defaultType = 1000;
    // Because the loader singletons are reset here, a handler given to OnlineItemManager before
    // init is lost, so setHandler must follow init.
    this.startPrograms();

    SessionManager.getInstance().init(context);

    if (HttpEngine.sService == null) {
      HttpEngine.startServer(context);
    }

    // Binding completes asynchronously; playerService stays null until MusicServiceConnection
    // receives the binder.
    QQMusicServiceUtils.bindToService(context, serviceConnection);

    IntentFilter filter = new IntentFilter();
    filter.addAction(QQPlayerService.META_CHANGED);
    filter.addAction(QQPlayerService.SERVICE_PLAY_TIPS);
    filter.addAction(QQPlayerService.PLAYBACK_COMPLETE);

    context.registerReceiver(receiver, filter);
  }

  /**
   * One handler is shared with the album and online managers. The online manager posts codes 0, 1
   * and 3, the receiver posts 8 and 9, and the service connection posts 91.
   */
  public void setHandler(Handler handler) {
    this.handler = handler;

    AlbumItemManager.getInstance().setHandler(this.handler);

    OnlineItemManager.getInstance().setHandler(this.handler);
  }

  /**
   * Refreshes the current list unless a logged-out session stays logged out, meaning both the old
   * and the new id are below 10000. For example, 0 to 0 does not refresh, 0 to 12345 refreshes,
   * and 12345 to 0 refreshes.
   */
  public void loginWith(String qqId) {
    long oldId = QQController.getInstance().getSessionId();
    if (QQController.getInstance().updateSessionIdFromString(qqId)) {
      long newid = QQController.getInstance().getSessionId();

      if (oldId >= 10000L || newid >= 10000L) {
        OnlineItemManager.getInstance().refreshCurrent();
      }
    }
  }

  /**
   * Sets the service list without jumping to any position.
   */
  public void playList(Vector songlist, int listId) {
    playSongs(songlist, listId, 0, false);
  }

  public void playListAt(Vector songlist, int listId, int pos) {
    playSongs(songlist, listId, pos, true);
  }

  public void stopPlayer() {
    if (playerService != null) {
      try {
        playerService.stop();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  public void setChannelId(int channelId) {
    this.channelId = channelId;
  }

  /**
   * Discards the returned cache. A request starts only when the list has no cached items or bForce
   * is true.
   */
  public void loadChannel(int channelId, boolean bForce) {
    OnlineItemManager.getInstance().loadSongs(channelId, bForce);
  }

  public void onDetach(Context context) {
  }

  /**
   * qqId is ignored; passing "0" to loginWith applies its refresh rule to the change.
   */
  public void logout(String qqId) {
    loginWith("0");
  }

  /**
   * For channel 1000, copies the non-null local songs into a new Vector. It returns null when the
   * service is unbound, the call fails, or the array is null, empty or all null. Other channels go
   * to loadSongs, which may start a load and return null.
   */
  public Vector getSongs(int channelId, boolean bForce) {
    if (channelId == 1000) {
      if (playerService != null) {
        try {
          SongInfo[] songs = playerService.getLocalSongs();
          if (songs != null) {
            Vector songlist = null;
            for (int i = 0; i < songs.length; i++) {
              SongInfo songInfo = songs[i];
              if (songInfo != null) {
                if (songlist == null) {
                  songlist = new Vector();
                }
                songlist.add(songInfo);
              }
            }
            return songlist;
          }
        } catch (RemoteException e) {
        }
      }
    } else {
      return OnlineItemManager.getInstance().loadSongs(channelId, bForce);
    }

    return null;
  }

  public void pausePlayer() {
    if (playerService != null) {
      try {
        playerService.pause();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  public boolean isChannelLoading(int channelId) {
    return OnlineItemManager.getInstance().isLoading(channelId);
  }

  public void resumePlayer() {
    if (playerService != null) {
      try {
        playerService.resume();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Only clears the list's loading flag, which also posts message 0; it starts no load.
   */
  public void reloadChannel(int channelId) {
    OnlineItemManager.getInstance().setLoading(channelId, false);
  }

  /**
   * Same as getSongs for the local channel, but for an online list it reads cached items without
   * ever starting a load.
   */
  public Vector getChannelSongs(int channelId) {
    if (channelId == 1000) {
      if (playerService != null) {
        try {
          SongInfo[] songs = playerService.getLocalSongs();
          if (songs != null) {
            Vector songlist = null;
            for (int i = 0; i < songs.length; i++) {
              SongInfo songInfo = songs[i];
              if (songInfo != null) {
                if (songlist == null) {
                  songlist = new Vector();
                }
                songlist.add(songInfo);
              }
            }
            return songlist;
          }
        } catch (RemoteException e) {
        }
      }
    } else {
      return OnlineItemManager.getInstance().getListSongs(channelId);
    }

    return null;
  }

  public void stopAll() {
    if (playerService != null) {
      try {
        playerService.stop();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns -1 when the service is unbound or the call fails.
   */
  public int getPlayMode() {
    if (playerService != null) {
      try {
        return playerService.getPlayMode();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }

    return -1;
  }

  public boolean isPlayerActive() {
    if (playerService != null) {
      try {
        return playerService.isPlaying();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  public SongInfo[] getPlayList() {
    if (playerService != null) {
      try {
        return playerService.getList();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Returns 0 when unbound or failing, which cannot be told apart from the first song.
   */
  public int getPlayPosition() {
    int pos = 0;

    if (playerService != null) {
      try {
        pos = playerService.getCurPos();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }

    return pos;
  }

  public SongInfo getCurrentSong() {
    if (playerService != null) {
      try {
        return playerService.getCurrent();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }

    return null;
  }

  /**
   * Does nothing until init has set the context.
   */
  public void sendLoginRequest() {
    if (context != null) {
      Intent intent = new Intent(QQ_MUSIC_REQUST_LOGIN);
      context.sendBroadcast(intent);
    }
  }

  public boolean isWifiNetwork() {
    // Network type 1 is the only value treated as Wi-Fi here.
    if (ApnManager.getNetWorkType(context) == 1) {
      return true;
    } else {
      return false;
    }
  }

  public void onActivityStart() {
  }

  public void onActivityStop() {
  }

  public void onActivityResume() {
  }

  public void onActivityPause() {
  }

  public void onActivityDestroy() {
  }

  public void onSessionReset() {
  }

  public void onNetworkChange() {
  }

  public boolean isRepeatMode() {
    return false;
  }

  public int getChannelId() {
    return channelId;
  }

  /**
   * Stops the player before emptying its list.
   */
  public void clearQueue() {
    try {
      if (playerService != null) {
        playerService.stop();
        playerService.clearList();
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  /**
   * An empty list while idle (state 2 or 3), or a null list, starts the default load. Otherwise
   * this pauses while playing, resumes in state 1 (paused) and plays in any other state.
   */
  public void togglePlayback() {
    try {
      if (playerService != null) {
        // Nothing happens while the current channel is loading, or when channel 2000 has no
        // logged-in user.
        if (!OnlineItemManager.getInstance().isLoading(getChannelId())) {
          if (!checkLoginBeforePlay(channelId)) {
            // For an online channel with no cached items, getSongs already requests a load and
            // returns null, and playDefault below then issues a forced request.
            Vector songlist = getSongs(channelId, false);
            if (songlist != null) {
              if (songlist.size() == 0
                  && (playerService.getPlayState() == 2 || playerService.getPlayState() == 3)) {
                playDefault();
              } else if (playerService.isPlaying()) {
                playerService.pause();
              } else if (playerService.getPlayState() == 1) {
                playerService.resume();
              } else {
                playerService.play();
              }
            } else {
              playDefault();
            }
          }
        }
      }
    } catch (RemoteException e) {
    }
  }

  /**
   * Channel 1000 just stops, while 2000, 3001 and 3003 force a reload of the current list. Any
   * other id does nothing.
   */
  public void playDefault() {
    switch (getChannelId()) {
    case 1000:
      stopPlayback();
      break;

    case 2000:
    case 3001:
    case 3003:
      OnlineItemManager.getInstance().loadSongs(getChannelId(), true);
      break;
    }
  }

  /**
   * Reports the service's current time, or 0 when unbound or failing.
   */
  public long getBufferedPosition() {
    long ret = 0;

    if (playerService != null) {
      try {
        ret = playerService.getCurrTime();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

  public long getDuration() {
    // Falls back to 100, not 0, when the service is unbound or the call fails.
    long ret = 100;

    if (playerService != null) {
      try {
        ret = playerService.getDuration();
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }
}
