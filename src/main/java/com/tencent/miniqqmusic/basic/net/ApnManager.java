/*
 * Sorts the current connection into wifi, a "net" mobile access point, or the wap default. It also
 * reports the system proxy and whether any network is connected. The sort works on a name string:
 * the active network's type name, replaced for mobile connections by the extra info naming the
 * access point. The no-argument isWifiNetWork uses the context stored by init, so init must run
 * first.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.net.InetSocketAddress;

public class ApnManager {

    public static final int TYPE_WIFI = 0x01;
    public static final int TYPE_NET = 0x02;
    public static final int TYPE_WAP = 0x03;
    /**
     * Set only by init; until then isWifiNetWork() passes null and gets TYPE_WAP, so it reports
     * false.
     */
    private static Context mAppContext;
    private static final String TAG = "ApnManager";

    /**
     * 初始化
     */
    public static void init(Context context) {
        mAppContext = context;
    }

    /**
     * 判断是否wifi网络
     */
    public static boolean isWifiNetWork(Context context) {
        int type = getNetWorkType(context);
        return type == TYPE_WIFI;
    }

    /**
     * 判断是否wifi网络
     */
    public static boolean isWifiNetWork() {
        int type = getNetWorkType(mAppContext);
        return type == TYPE_WIFI;
    }

    /**
     * 返回网络类型
     */
    public static int getNetWorkType(Context context) {
        // With a null context the method returns TYPE_WAP without looking at the network.
        // Otherwise "wifi" in any case gives TYPE_WIFI, any name containing "net", such as
        // "3gnet", gives TYPE_NET, and other names, such as "cmwap" or a plain "mobile" type name,
        // give TYPE_WAP.
        int netType = TYPE_WAP;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeinfo = manager.getActiveNetworkInfo();
            // With no active network the name stays "cmnet", which contains "net" and so reports
            // TYPE_NET.
            String actname = "cmnet";
            if (activeinfo != null) {
                actname = activeinfo.getTypeName();
                // 移动网络使用接入点名称
                if (activeinfo.getType() == ConnectivityManager.TYPE_MOBILE
                        && activeinfo.getExtraInfo() != null)
                    actname = activeinfo.getExtraInfo();
            }
            // wifi--->true
            if ("wifi".equalsIgnoreCase(actname))
                netType = TYPE_WIFI;
            // 使用net的接入点
            else if ((actname.toLowerCase().indexOf("net")) != -1)
                netType = TYPE_NET;
            // 默认，使用wap
            else
                netType = TYPE_WAP;

        }
        return netType;
    }

    /**
     * 是否设置了代理
     */
    public static boolean isProxy() {
        // get proxy
        InetSocketAddress proxy = getProxy();
        return proxy == null ? false : true;
    }

    /**
     * 取得代理设置
     */
    public static InetSocketAddress getProxy() {
        // Proxy.getDefaultHost reads the system default proxy; a null or blank host means no
        // proxy, whatever the port.
        String ProxyHost = Proxy.getDefaultHost();
        int proxyport = Proxy.getDefaultPort();
        MusicLog.i(TAG, "getProxy:ProxyHost:" + ProxyHost);
        MusicLog.i(TAG, "getProxy:proxyport:" + proxyport);
        if (ProxyHost != null && ProxyHost.trim().length() > 0) {
            InetSocketAddress proxy = new InetSocketAddress(ProxyHost,
                    proxyport);
            return proxy;
        }
        return null;
    }

    /**
     * 判断环境是否可用
     */
    public static boolean isNetworkAvailable(Context c) {
        // Counts the network as available when any interface reports CONNECTED, not only the
        // active one.
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
