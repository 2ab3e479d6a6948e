/*
 * Turns the system's package install and removal broadcasts into calls on ApkCtrl, but only while
 * the main logic is running. startListening registers the shared instance on the application
 * context and stopListening removes it, so the two calls must be paired on the same instance.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;

/**
 * Hears apps being installed and removed, so the market's lists and downloads follow.
 */
public class PackageBroadcastReciver extends BroadcastReceiver {

    private static PackageBroadcastReciver instance;

    private PackageBroadcastReciver() {
    }

    public static synchronized PackageBroadcastReciver getInstance() {
        if (instance == null) {
            instance = new PackageBroadcastReciver();
        }
        return instance;
    }

    public void clearInstance() {
        // Only drops the reference and does not unregister, so stopListening should come first or
        // the old receiver stays registered.
        instance = null;
    }

    public void startListening() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry the package as a "package:" data URI, so without this scheme
        // the filter matches none of them.
        filter.addDataScheme("package");
        QQMarketApplication.getAppContext().registerReceiver(this, filter);
    }

    public void stopListening() {
        QQMarketApplication.getAppContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the main logic is stopped are dropped, not queued.
        if (!MainLogicController.isRunning) {
            return;
        }
        // Installs, updates included, go to the install handler. Removals flagged EXTRA_REPLACING
        // are the first half of an update, so they are skipped and an update is not treated as an
        // uninstall.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            ApkCtrl.onPackageInstallBroadcast(context, intent);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            ApkCtrl.onPackageRemoveBroadcast(context, intent);
        }
    }
}
