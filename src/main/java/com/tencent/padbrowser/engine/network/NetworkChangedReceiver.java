/*
 * Passes connectivity broadcasts on to a single listener as one up-or-down flag.
 */
package com.tencent.padbrowser.engine.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Tells its listener whether the network went up or down.
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    private OnNetworkChangedListener mListener;

    public void setListener(OnNetworkChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener, or for any other action, the broadcast is ignored.
        if (mListener != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The extra is true only when no network is left; when it is absent it defaults to
            // false, which reports the network as up.
            mListener.onNetworkToggle(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        }
    }
}
