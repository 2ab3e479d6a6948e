/*
 * Refreshes the weather widget on any broadcast it gets, except that a connectivity change only
 * counts when a network is actually connected.
 */
package com.tencent.pad.qq.widget.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The update alarm, or a network that has come up, refreshes the weather widget.
 */
public class WeatherUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WeatherWidget widget = WeatherWidget.getInstance();
        // With no widget there is nothing to update, so the broadcast is dropped.
        if (widget == null || intent == null) {
            return;
        }
        // Only connectivity broadcasts are filtered; any other action, such as the update alarm,
        // always refreshes.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                return;
            }
        }
        widget.refreshWeather();
    }
}
