package com.tencent.miniqqmusic.basic.net;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.tencent.miniqqmusic.basic.util.MusicLog;

/**
 * Client side of the connection service: sService is its binder once bound, null before.
 */
public class HttpEngine {

    public static IConnectionService sService = null;

    private static ServiceConnection connection;

    /** Starts and binds the connection service; sService is set when the binding arrives. */
    public static synchronized void startServer(Context context) {
        Intent intent = new Intent(context, ConnectionService.class);
        context.startService(intent);
        if (connection == null) {
            connection = new HttpServiceConnection();
        }
        context.bindService(intent, connection, 0);
    }

    public static synchronized void unbindFromService(Context context) {
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                MusicLog.e("HttpEngine", e);
            }
            connection = null;
        }
        sService = null;
    }
}
