/*
 * Manages online song lists for the UI. loadSongs returns a list's cached items or asks the load
 * manager to fetch them, marking the list as loading. Results come back through notifyLoaded,
 * which clears the flag, records the count and posts message 3 when state is 0 or message 1
 * otherwise, with the list id in arg1. The first completion after a reset also hands its items to
 * MiniMusicManager as the play list. Each loading change posts message 0 with a "loading_state"
 * boolean.
 */
package com.tencent.miniqqmusic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.online.OnlineList;
import com.tencent.miniqqmusic.basic.online.OnlineLoadManager;
import com.tencent.miniqqmusic.basic.online.OnlineLoader;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;

import java.util.Vector;

public class OnlineItemManager implements OnlineLoader {
  private boolean loading = false;

  /**
   * Last id passed to loadSongs, reused by reloadCurrent; -1 before any load.
   */
  private int currentListId = -1;
  private int songCount = 0;

  private boolean firstLoad = true;

  private static OnlineItemManager mInstance;
  private Handler handler;

  private OnlineItemManager() {
  }

  private void init() {
  }

  public static synchronized OnlineItemManager getInstance() {
    if (mInstance == null) {
      mInstance = new OnlineItemManager();
      mInstance.init();
    }

    return mInstance;
  }

  /**
   * Drops the instance, so handler, songCount and firstLoad all start over on the next
   * getInstance.
   */
  public static void programStart() {
    mInstance = null;
  }

  public Vector getListSongs(int listId) {
    OnlineList onlineList = MiniQQMusicConfig.getOnLineList(listId);

    if (onlineList != null) {
      Vector songItems = onlineList.getItems();
      if (songItems != null && songItems.size() > 0) {

        return songItems;
      }
    }

    return null;
  }

  /**
   * Returns items only when not forced and the cache is non-empty; in every other case it returns
   * null, even when a load starts. A list id with no config entry returns null without any
   * request.
   */
  public Vector loadSongs(int listId, boolean bForce) {
    currentListId = listId;
    
    OnlineList onlineList = MiniQQMusicConfig.getOnLineList(listId);

    if (onlineList != null) {
      if (!bForce) {
        Vector songItems = onlineList.getItems();
        if (songItems != null && songItems.size() > 0) {
          return songItems;
        }
      }

      // The loading flag is set only when the load manager accepts the request.
      if (OnlineLoadManager.getInstance().requestLoad(listId, this, bForce)) {
        // load start;
        setLoading(listId, true);
      }
    }

    return null;
  }

  public void refreshCurrent() {
  }

  @Override
  public void notifyLoaded(int state, int listId, Vector songItems) {
    if (state != 0) {
      setLoading(listId, false);

      if (handler != null) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = listId;
        handler.sendMessage(msg);
      }
    } else {
      setLoading(listId, false);

      // A null or empty result leaves songCount at its previous value.
      if (songItems != null && songItems.size() != 0) {
        this.songCount = songItems.size();
      }

      if (handler != null) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = listId;
        handler.sendMessage(msg);
      }
    }

    // Runs whatever the state, so a first completion with null items clears the service list when
    // the service is bound.
    if (this.firstLoad) {
      this.firstLoad = false;

      MiniMusicManager.getInstance().playList(songItems, listId);

      SongInfo info = MiniMusicManager.getInstance().getCurrentSong();
      if (info != null) {
        AlbumItemManager.getInstance().loadAlbum(info);
      }
    }
  }

  public void setHandler(Handler handler) {
    this.handler = handler;
  }

  public void reloadCurrent(boolean bForce) {
    loadSongs(currentListId, bForce);
  }

  public int getSongCount() {
    return songCount;
  }

  public void setLoading(int listId, boolean bLoading) {
    OnlineList onlineList = MiniQQMusicConfig.getOnLineList(listId);

    if (onlineList != null) {
      // The loading state is stored through the list's setLoaded.
      onlineList.setLoaded(bLoading);

      if (handler != null) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("loading_state", bLoading);

        Message msg = Message.obtain();
        msg.what = 0;
        msg.arg1 = listId;
        msg.setData(bundle);
        handler.sendMessage(msg);
      }
    }
  }

  public boolean isLoading(int listId) {
    return MiniQQMusicConfig.getOnLineListLoading(listId);
  }
}
