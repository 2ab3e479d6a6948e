/*
 * Coordinates startup and teardown of the logic layer's shared managers through static methods.
 * init starts the statistics, download-list and installed-apk managers and registers the network
 * and package receivers. The volatile isRunning flag guards init, so repeated calls do nothing
 * until destory clears it. destory releases the engines, caches and managers, unregisters the
 * receivers only while isRunning is still true, drops their singletons, closes the database, and
 * then clears the flag and the instance. The network helpers read NetworkMonitor and map its flag
 * to a protocol network type.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import com.tencent.qqmarket.hd.plugin.core.logic.db.SqlAdapter;
import com.tencent.qqmarket.hd.plugin.core.logic.download.FileHttpEngine;
import com.tencent.qqmarket.hd.plugin.core.logic.download.IFileDownloadListener;
import com.tencent.qqmarket.hd.plugin.core.logic.protocol.engine.MainHttpEngine;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.JceConstants;
import com.tencent.qqmarket.hd.plugin.core.net.http.HttpThreadPoolController;

/**
 * 逻辑层主控制器
 */
public class MainLogicController {

    private static final String TAG = "MainLogicController";

    private static MainLogicController instance = null;

    /**
     * Set by init and cleared at the end of destory; NetworkMonitorReceiver checks it before
     * forwarding any broadcast.
     */
    public static volatile boolean isRunning = false;

    /**
     * Created once when the class loads, and passed to FileHttpEngine.getInstance so the engine
     * can be released with the same listener.
     */
    public static final IFileDownloadListener filedonwloadListener = new FileDownloadController();

    private MainLogicController() {

    }

    public static void destory() {
        MainHttpEngine.getInstance().release();
        FileHttpEngine.getInstance(filedonwloadListener).release();
        IconManager.getInstance().clearIconCache();
        IconManager.getInstance().release();
        StatusBarManager.getInstance().destroy();
        ApkDownloadManager.getInstance().release();
        StatManager.getInstance().release();
        CacheManager.getInstance().destroy();
        ApkInstalledManager.getInstance().release();
        HttpThreadPoolController.getInstance().release();
        NetworkMonitor.getInstance().release();
        // The receivers are registered only by init, so stopListening runs only when the flag
        // shows they were registered; Android throws IllegalArgumentException when unregistering a
        // receiver that is not registered.
        if (isRunning) {
            NetworkMonitorReceiver.getInstance().stopListening();
        }
        NetworkMonitorReceiver.getInstance().clearInstance();
        if (isRunning) {
            PackageBroadcastReciver.getInstance().stopListening();
        }
        PackageBroadcastReciver.getInstance().clearInstance();
        SqlAdapter.getInstance().close();

        // Cleared only after the receivers are unregistered, so the two checks above still see
        // true during teardown.
        isRunning = false;

        instance = null;
    }

    /**
     * Lazily creates the controller on first call, and again after destory has set it to null.
     */
    public static MainLogicController getInstance() {
        if (instance == null) {
            instance = new MainLogicController();
        }

        return instance;
    }

    public static final int getNetworkStateFlag() {
        return NetworkMonitor.getInstance().getNetworkStateFlag();
    }

    public static final String getNetworkType() {
        return NetworkMonitor.getInstance().getNetworkType();
    }

    public static void init() {
        if (!isRunning) {

            // Setting the flag before starting the managers makes any later init call a no-op
            // until destory resets it.
            isRunning = true;

            // 初始化统计数据
            StatManager.getInstance().init();

            // 初始化下载列表
            ApkDownloadManager.getInstance().init();

            // 初始化已安装apk缓存
            ApkInstalledManager.getInstance().init();

            // 开启网络监听广播
            NetworkMonitorReceiver.getInstance().startListening();

            // 开启apk监听广播
            PackageBroadcastReciver.getInstance().startListening();
        }
    }

    public static boolean isNULL() {
        if (instance == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据网络监测模块获得网络状态,返回jce协议的网络类型量，以作为通讯协议参数
     */
    public static final int networkGetNetworkJceType() {

        // Maps the monitor flag as follows: 0 gives WIFI, 1 gives G3, 2 gives GPRS, and any other
        // value gives unknown. The enum ordinal is returned, so flag 2 yields the position of GPRS
        // within NetworkType.
        switch (getNetworkStateFlag()) {
            case 0:
                return JceConstants.NetworkType.WIFI.ordinal();
            case 1:
                return JceConstants.NetworkType.G3.ordinal();
            case 2:
                return JceConstants.NetworkType.GPRS.ordinal();
            default:
                return JceConstants.NetworkType.unknown.ordinal();
        }
    }

    /**
     * 系统低内存，释放所有图标资源
     */
    public static final void onLowMemory() {
        // Only the icon cache is cleared; downloads, statistics and the other caches keep their
        // state.
        IconManager.getInstance().clearIconCache();
    }

    public static void removeStatusBar(DownloadInfo downloadInfo) {
        StatusBarManager.getInstance().cancelNotification(downloadInfo);
    }
}
