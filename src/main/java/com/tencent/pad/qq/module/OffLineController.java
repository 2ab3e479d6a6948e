package com.tencent.pad.qq.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Whether the client can reach the server now: it is offline while the user has chosen to be
 * offline or while the device has no connected network. The offline file transfers are suspended
 * on the timer while this reports offline (gqq2010 OffLineFileControllerPool).
 */
public class OffLineController {
    private static OffLineController instance;

    private Context context;
    /** Set by goOffline(), cleared by goOnline(). */
    private volatile boolean userOffline;

    public static synchronized OffLineController getInstance() {
        if (instance == null) {
            instance = new OffLineController();
        }
        return instance;
    }

    /** The context used for the network state and the tip; without one the network counts as up. */
    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean isOffline() {
        return userOffline || !isNetworkConnected();
    }

    public boolean isOnline() {
        return !isOffline();
    }

    public void goOnline() {
        userOffline = false;
    }

    public void goOffline() {
        userOffline = true;
    }

    /** Tells the user that the action needs a connection. */
    public void showOfflineTip() {
        if (context != null) {
            Toast.makeText(context, com.tencent.pad.qq.R.string.im_offline_tip, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isNetworkConnected() {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
