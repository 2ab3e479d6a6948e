/*
 * Passes player events to the main panel (MusicBasicUI) and the mini widget (MusicMiniUI),
 * whichever are attached, and forwards volume keys to the panel. The constructor registers this
 * handler with the shared MiniQQMusic player; setBasicUI and setMiniUI attach a view and hand it
 * this handler. Message 91 also binds the widget and registers a receiver for the player's
 * broadcasts, which unregisterReceiver removes. Message 500 is the progress tick that
 * scheduleRefresh queues and that each view re-queues.
 */
package com.tencent.pad.qq.apps.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.miniqqmusic.MiniQQMusic;
import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.pad.qq.mainframe.GlobalManager;

public class MusicHandler extends Handler {

    private static final String TAG = "MusicHandler";

    private MusicBasicUI basicUI;
    private MusicMiniUI miniUI;

    private MiniQQMusic player;
    private BroadcastReceiver playbackReceiver;
    private Context context;

    /**
     * Delay in milliseconds between progress ticks.
     */
    public static final int REFRESH_PLAYER_TIMER_PERIOD = 500;

    public MusicHandler(Context context) {
        playbackReceiver = new PlayerStateReceiver(this);
        player = MiniQQMusic.getMiniQQMusic();
        player.setUiHandler(this);
        this.context = context;
    }

    private boolean handleVolumeKey(int keyCode) {

        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            handled = basicUI.handleVolumeKey(true);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            handled = basicUI.handleVolumeKey(false);
        }

        return handled;
    }

    private boolean isVolumeKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        }

        return false;
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; it is
     * swallowed, so this can be called before message 91 or twice.
     */
    public void unregisterReceiver() {
        try {
            context.unregisterReceiver(playbackReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Removing queued 500 messages before sending keeps at most one tick pending, however many
     * callers schedule; when the player is not playing nothing is sent, which ends the loop.
     */
    public synchronized void scheduleRefresh(long delay) {
        if (player.isPlaying()) {
            Message msg = obtainMessage(500);
            removeMessages(500);
            sendMessageDelayed(msg, delay);
        }
    }

    public void setBasicUI(MusicBasicUI basicUI) {
        this.basicUI = basicUI;
        if (this.basicUI != null) {
            this.basicUI.setHandler(this);
        }
    }

    public void setMiniUI(MusicMiniUI miniUI) {
        this.miniUI = miniUI;
        if (this.miniUI != null) {
            this.miniUI.setHandler(this);
            this.miniUI.bindPlayer();
        }
    }

    /**
     * With action true the key is handled; otherwise it only reports whether the code is a volume
     * key. Returns false whenever no panel is attached.
     */
    public boolean dispatchVolumeKey(int keyCode, boolean action) {
        if (basicUI != null) {
            if (action) {
                return handleVolumeKey(keyCode);
            } else {
                return isVolumeKey(keyCode);
            }
        }
        return false;
    }

    @Override
    public void handleMessage(Message msg) {

        // On service connect, the widget is fetched and bound, the player's UI messages come
        // here and the player's broadcasts are listened to.
        if (msg.what == 91) {
            miniUI = GlobalManager.getInstance().getWidgetManager().getMusicMiniUI();
            if (miniUI != null) {
                miniUI.setHandler(this);
                miniUI.bindPlayer();
            }
            MiniQQMusic.getMiniQQMusic().setUiHandler(this);
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction(QQPlayerService.PLAYSTATE_CHANGED);
            intentfilter.addAction(QQPlayerService.META_CHANGED);
            intentfilter.addAction(QQPlayerService.PLAYBACK_COMPLETE);
            intentfilter.addAction(QQPlayerService.PLAY_END);
            context.registerReceiver(playbackReceiver, new IntentFilter(intentfilter));
        }
        // Both views receive every message, including 91 after the binding above.
        if (basicUI != null) {
            basicUI.handleMessage(msg);
        }
        if (miniUI != null) {
            miniUI.handleMessage(msg);
        }
        return;
    }

}
