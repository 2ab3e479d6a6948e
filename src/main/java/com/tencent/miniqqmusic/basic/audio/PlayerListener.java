/*
 * Event codes passed to onPlayerEvent(); OnLinePlayer and PlayList send them with -1 as callback
 * data.
 */
package com.tencent.miniqqmusic.basic.audio;

public interface PlayerListener {

    public final int PLAY_EVENT_END = 1;
    public final int PLAY_EVENT_ERROR = 2;
    public final int PLAY_EVENT_RELEASE_WAKELOCK = 3;
    public final int PLAY_EVENT_STATE_CHANGED = 4;
    public final int PLAY_EVENT_BUFFERING = 5;
    public final int PLAY_EVENT_BUFFERING_FINISH = 6;
    public final int PLAY_EVENT_CONN_ERROR = 7;
    public final int PLAY_EVENT_PLAYLISTCHANGED=8;
    public final int PLAY_EVENT_RENAME_FINISH=9;
    public final int PLAY_EVENT_PLAY_TIP=10;
    
    /**
     * Codes in the 100s describe a connection error in more detail.
     */
    public final int PLAY_EVENT_CONN_ERROR_OF_UNKOWN = 100;
    public final int PLAY_EVENT_CONN_ERROR_CONN_TIMEOUT = 101;
    public final int PLAY_EVENT_CONN_ERROR_OF_FULL_STORAGE = 102;
    public final int PLAY_EVENT_CONN_ERROR_OF_CONN_FAKE_URL = 103;
    
    /**
     * Codes in the 200s are tip details and 300 is a play error.
     */
    public final int PLAY_EVENT_PLAY_TIP_LOW_BIT_RATE = 200;
    
    public final int PLAY_EVENT_PLAY_TIP_HIGH_BIT_RATE = 201;
    
    public final int PLAY_EVENT_PLAY_ERROR = 300;

    public void onPlayerEvent(int eventType, int callbackdata);

}
