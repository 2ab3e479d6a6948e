package com.tencent.miniqqmusic.basic.audio;

import android.os.Bundle;

import com.tencent.miniqqmusic.basic.net.ISplitCallbackListener;

/**
 * Download callback of an online song: keeps the player's byte counts and reports a failed
 * download as a connection error (101 timeout, 102 full storage, 100 other).
 */
class LandscapeIdleHandler extends ISplitCallbackListener.Stub {

    final OnLinePlayer player;

    LandscapeIdleHandler(OnLinePlayer player) {
        this.player = player;
    }

    public void onStateChanged(int state) {
    }

    public void onProgress(Bundle extras, long current, long total) {
        player.totalBytes = total;
        player.downloadedBytes = current;
    }

    public void onFinished(int result, Bundle extras) {
        if (player.downloadedBytes > player.totalBytes) {
            player.totalBytes = player.downloadedBytes;
        }
        player.downloadFinished = true;
    }

    public void onFailed(int result, Bundle extras) {
        // -5: cancelled by the player itself
        if (result == -5) {
            return;
        }
        int code;
        if (result == -1) {
            code = PlayerListener.PLAY_EVENT_CONN_ERROR_CONN_TIMEOUT;
        } else if (result == -6) {
            code = PlayerListener.PLAY_EVENT_CONN_ERROR_OF_FULL_STORAGE;
        } else {
            code = PlayerListener.PLAY_EVENT_CONN_ERROR_OF_UNKOWN;
        }
        player.notifyListener(PlayerListener.PLAY_EVENT_CONN_ERROR, code);
    }
}
