/*
 * Keeps one process-wide snapshot of the device's connection as a flag and a name. The snapshot is
 * read from ConnectivityManager when the instance is built and again on each onNetworkChanged. The
 * getters return that stored snapshot and never ask the system themselves. When a change leaves
 * the device connected, the new flag and name are passed to ApkCtrl so downloads can follow.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;

/**
 * Knows the kind of network the device is on: flag 0 wifi, 1 3G, 2 GPRS, -1 none.
 */
public class NetworkMonitor {

    private static NetworkMonitor instance;

    private int stateFlag = -1;
    private String typeName = "";

    private NetworkMonitor() {
        refresh();
    }

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    private void refresh() {
        ConnectivityManager cm = (ConnectivityManager) QQMarketApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, both count as none: flag -1 and an
        // empty name.
        if (info == null || !info.isConnected()) {
            stateFlag = -1;
            typeName = "";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            stateFlag = 0;
            typeName = "wifi";
        } else {
            int sub = info.getSubtype();
            // Any connected type other than wifi lands here and is graded only by subtype: EDGE
            // gives flag 2, while LTE or an unknown subtype gives 1.
            boolean slow = sub == TelephonyManager.NETWORK_TYPE_GPRS || sub == TelephonyManager.NETWORK_TYPE_EDGE
                    || sub == TelephonyManager.NETWORK_TYPE_CDMA || sub == TelephonyManager.NETWORK_TYPE_1xRTT;
            stateFlag = slow ? 2 : 1;
            typeName = info.getExtraInfo() != null ? info.getExtraInfo() : info.getTypeName();
        }
    }

    public int getNetworkStateFlag() {
        return stateFlag;
    }

    public String getNetworkType() {
        return typeName;
    }

    /** The connectivity changed: the new kind is taken and the downloads are told. */
    public void onNetworkChanged(Intent intent) {
        refresh();
        // Losing the connection is not passed on; only flags 0 to 2 reach ApkCtrl.
        if (stateFlag >= 0) {
            ApkCtrl.onNetConnectTypeChanged(stateFlag, typeName);
        }
    }

    public void release() {
        // Only drops the shared reference; the next getInstance builds a new monitor that reads
        // the network afresh.
        instance = null;
    }
}
