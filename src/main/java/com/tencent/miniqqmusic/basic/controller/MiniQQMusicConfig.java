package com.tencent.miniqqmusic.basic.controller;

import android.os.Environment;

import com.tencent.miniqqmusic.basic.online.OnlineList;
import com.tencent.miniqqmusic.basic.online.OnlineList_favor;
import com.tencent.miniqqmusic.basic.online.OnlineList_online;

/**
 * Settings of the embedded music player: the online lists it offers, where it keeps files and the
 * size of the album art.
 */
public class MiniQQMusicConfig {

    /** Channel ids of the online lists, in the order of their slots. */
    private static final int[] ONLINE_CHANNELS = {
            OnlineList.ID_CHANNEL_FAVORITE_MUSIC, OnlineList.ID_CHANNEL_CHINESE_MUSIC,
            OnlineList.ID_CHANNEL_SOUTHKOREA_MUSIC, OnlineList.ID_CHANNEL_EUROPE_MUSIC,
            OnlineList.ID_CHANNEL_NEW_MUSIC
    };

    private static OnlineList[] onlineLists;

    private static final int ALBUM_SIZE = 150;

    public static String getAppName() {
        return "hd";
    }

    public static int getDBVersion() {
        return 1;
    }

    public static int getOnLineListSize() {
        return ONLINE_CHANNELS.length;
    }

    /** Slot of a channel; an unknown channel shares slot 0. */
    public static int getRealIndex(int channelId) {
        for (int i = 0; i < ONLINE_CHANNELS.length; i++) {
            if (ONLINE_CHANNELS[i] == channelId) {
                return i;
            }
        }
        return 0;
    }

    /** The online list of a channel, or null for the local list and unknown channels. */
    public static synchronized OnlineList getOnLineList(int channelId) {
        if (onlineLists == null) {
            onlineLists = new OnlineList[ONLINE_CHANNELS.length];
            for (int i = 0; i < ONLINE_CHANNELS.length; i++) {
                if (ONLINE_CHANNELS[i] == OnlineList.ID_CHANNEL_FAVORITE_MUSIC) {
                    onlineLists[i] = new OnlineList_favor(OnlineList.CHANNEL_LIST_SIZE);
                } else {
                    onlineLists[i] = new OnlineList_online(ONLINE_CHANNELS[i],
                            OnlineList.CHANNEL_LIST_SIZE);
                }
            }
        }
        for (int i = 0; i < ONLINE_CHANNELS.length; i++) {
            if (ONLINE_CHANNELS[i] == channelId) {
                return onlineLists[i];
            }
        }
        return null;
    }

    public static boolean getOnLineListLoading(int channelId) {
        OnlineList list = getOnLineList(channelId);
        return list != null && list.isLoaded();
    }

    public static synchronized void clearOnlineListSongs() {
        if (onlineLists != null) {
            for (int i = 0; i < onlineLists.length; i++) {
                onlineLists[i].setItems(null);
            }
        }
    }

    public static int getAlbumWidth() {
        return ALBUM_SIZE;
    }

    public static int getAlbumHeight() {
        return ALBUM_SIZE;
    }

    private static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/PadIM/music/";
    }

    /** Folder of the song buffer; ends with '/'. */
    public static String getSongPath() {
        return getRootPath() + "song/";
    }

    /** Folder of downloaded album pictures; ends with '/'. */
    public static String getAlbumTmpPath() {
        return getRootPath() + "album/";
    }

    public static boolean getPlayM4aWithGprs() {
        return false;
    }

    public static boolean isLoadAlbumByGprs() {
        return true;
    }

    public static boolean isMustBeHasSDCard() {
        return true;
    }
}
