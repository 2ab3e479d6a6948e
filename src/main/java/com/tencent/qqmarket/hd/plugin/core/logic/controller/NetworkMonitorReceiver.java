/*
 * Receives connectivity-change broadcasts and forwards them to ApkCtrl.onNetworkChanged, but only
 * while the logic layer is running. A single lazily created instance is registered on the
 * application context by startListening and unregistered by stopListening. clearInstance drops the
 * static reference, so the next getInstance call builds a new receiver.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;

/**
 * 网络状态监听广播接收
 */
public class NetworkMonitorReceiver extends BroadcastReceiver {
    private static NetworkMonitorReceiver instance = null;

    private NetworkMonitorReceiver() {
    }

    protected static NetworkMonitorReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkMonitorReceiver();
        }

        return instance;
    }

    /**
     * 清除该实例
     */
    public void clearInstance() {
        // Dropping the reference does not unregister the receiver; callers stop listening first,
        // as MainLogicController.destory does.
        instance = null;
    }

    /**
     * 注册广播监听
     */
    public void startListening() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 网络
        QQMarketApplication.getAppContext().registerReceiver(this, filter);
    }

    /**
     * 停止该广播监听
     */
    public void stopListening() {
        // This must be the same instance that startListening registered, so it is called before
        // clearInstance.
        QQMarketApplication.getAppContext().unregisterReceiver(this);
    }

    /**
     * 监听广播事件，有网络状态改变，通知相关事件处理
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive after destory has cleared the flag are ignored.
        if (MainLogicController.isRunning) {
            ApkCtrl.onNetworkChanged(intent);
        }
    }
}
