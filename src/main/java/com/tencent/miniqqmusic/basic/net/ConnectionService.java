/*
 * Runs the music player's network requests and downloads in the background and serves them to
 * bound clients through IConnectionService. ConnectionServiceHelper holds the tasks. This service
 * cancels them when the card is ejected, when the player exits and when the service is destroyed,
 * and wakes them when the card is mounted. The receiver created in onCreate reports those events
 * back through initState and releaseState.
 */
package com.tencent.miniqqmusic.basic.net;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.util.MusicLog;

/**
 * Background HTTP service of the music player: runs list requests and file downloads for its
 * clients through IConnectionService.
 */
public class ConnectionService extends Service {

    private static final String TAG = "ConnectionService";

    /**
     * One binder is created with the service and is returned to every bind.
     */
    private final IConnectionService.Stub binder = new ConnectionServiceBinder(this);

    final Handler handler = new ServiceHandler(this);

    private BroadcastReceiver mediaReceiver;

    private int sequence = 0;

    /**
     * Synchronized so two binder threads never get the same number; the first call returns 1.
     */
    synchronized int nextSequence() {
        sequence++;
        return sequence;
    }

    /** The card went away: its downloads can't go on. */
    void initState() {
        ConnectionServiceHelper.getInstance().cancelAll();
    }

    /** The card is back: waiting tasks may run. */
    void releaseState() {
        ConnectionServiceHelper.getInstance().wakeUp();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MusicLog.i(TAG, "onCreate");
        mediaReceiver = new MediaEventReceiver(this);
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media mount and eject broadcasts carry a file: URI, and a filter without that scheme
        // would not match them.
        mediaFilter.addDataScheme("file");
        registerReceiver(mediaReceiver, mediaFilter);
        // The exit broadcast carries no data, so it needs its own filter without the scheme; the
        // same receiver gets both kinds of event.
        registerReceiver(mediaReceiver, new IntentFilter(QQPlayerService.SERVICE_EXIT));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        MusicLog.i(TAG, "onDestroy");
        // Tasks are cancelled before the receiver goes, so no task outlives the service.
        ConnectionServiceHelper.getInstance().cancelAll();
        unregisterReceiver(mediaReceiver);
        super.onDestroy();
    }
}
