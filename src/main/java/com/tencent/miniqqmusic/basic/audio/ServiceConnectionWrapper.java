package com.tencent.miniqqmusic.basic.audio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps QQMusicServiceUtils.sService in step with a binding and passes both events on to the
 * caller's connection, which may be null.
 */
class ServiceConnectionWrapper implements ServiceConnection {

    private final ServiceConnection delegate;

    ServiceConnectionWrapper(ServiceConnection delegate) {
        this.delegate = delegate;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        QQMusicServiceUtils.sService = IQQPlayerService.Stub.asInterface(binder);
        if (delegate != null) {
            delegate.onServiceConnected(name, binder);
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        if (delegate != null) {
            delegate.onServiceDisconnected(name);
        }
        QQMusicServiceUtils.sService = null;
    }
}
