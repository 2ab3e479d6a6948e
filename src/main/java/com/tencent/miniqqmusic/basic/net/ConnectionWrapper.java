/*
 * ServiceConnection that stores the connection service interface in the static HttpEngine.sService
 * on connect and clears it on disconnect, forwarding both events to an optional delegate. On
 * connect the field is set before the delegate runs, so the delegate can already use it. On
 * disconnect the delegate runs while the old value is still in place.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.miniqqmusic.basic.util.MusicLog;

class ConnectionWrapper implements ServiceConnection {

    ServiceConnection delegate;

    ConnectionWrapper(ServiceConnection delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        HttpEngine.sService = IConnectionService.Stub.asInterface(binder);
        if (delegate != null) {
            delegate.onServiceConnected(componentName, binder);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (delegate != null) {
            delegate.onServiceDisconnected(componentName);
        }
        MusicLog.e("HttpEngine error", "sService = null by ServiceBinder|onServiceDisconnected");
        HttpEngine.sService = null;
    }
}
