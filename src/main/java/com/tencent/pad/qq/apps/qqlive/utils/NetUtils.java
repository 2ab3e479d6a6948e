/*
 * Turns the device's network state into one user-facing message. checkNetwork asks
 * isNetworkAvailable first, then getNetWorkType, and for Wi-Fi compares getWifiSignalStrength with
 * a threshold. An empty string means there is nothing to warn about.
 */
package com.tencent.pad.qq.apps.qqlive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 *  + 网络检测工具
 *     检测wifi连接的信号，不理想时提示<br>
 *     检测网络是否可用，不理想时提示<br>
 *     检测当前是mobile还是wifi，mobile情况下提示<br>
 *     定义了一些错误信息和提示信息
 */
public class NetUtils {
	public static final int TYPE_ETH = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_MOBILE = 2;

	/**
	 * 检测网络错误信息
	 */
	public class Error {
		public static final String noNetwork = "网络未连接";
		public static final String failed_read_network = "读取数据超时";
	}

	/**
	 * 可用但建议更换的
	 */
	public class Warning {
		public static final String sickWiFiSignal = "WiFi信号微弱，可能影响网络连接";
		public static final String useMobile = "您现在使用的是运营商的网络服务，在线观看视频可能会消耗很多流量";
	}

	/**
	 * 检测网络状态<br>
	 * 检测了网络状态、网络类型和wifi信号
	 * @param context
	 * @return 网络不可用、使用移动网络或者WiFi信号不好时返回提示信息，否则返回空字符串
	 */
	public static String checkNetwork(Context context) {
		String message = "";
		if (!isNetworkAvailable(context)) {
			message = Error.noNetwork;
		} else {
			// TYPE_ETH produces no message, so only mobile and weak Wi-Fi give warnings.
			int type = getNetWorkType(context);

			if (type == TYPE_MOBILE) {
				message = Warning.useMobile;
			} else if (type == TYPE_WIFI) {
				// The cutoff is strict: an RSSI of -90 dBm gives the weak-signal warning and -85
				// dBm does not.
				if (getWifiSignalStrength(context) < -85) {
					message = Warning.sickWiFiSignal;
				}
			}
		}
		return message;
	}

	public static int getNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		String type;
		// With no active network the type defaults to "mobile" and TYPE_MOBILE is returned. Any
		// other name besides wifi or mobile, compared case-insensitively, returns TYPE_ETH.
		if (netInfo == null) {
			type = "mobile";
		} else {
			type = netInfo.getTypeName();
		}

		int rType = TYPE_ETH;
		if ("wifi".equalsIgnoreCase(type)) {
			// wifi
			rType = TYPE_WIFI;
		} else if ("mobile".equalsIgnoreCase(type)) {
			// mobile
			rType = TYPE_MOBILE;
		} else {
			// eth ?
			rType = TYPE_ETH;
		}
		return rType;
	}

	public static int getWifiSignalStrength(Context context) {
		WifiManager mWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = mWifiManager.getConnectionInfo();
		// RSSI in dBm from the current Wi-Fi connection; values closer to zero are stronger.
		return info.getRssi();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		// Having an active network is not enough; it must also report that it is connected.
		if (activeNetInfo != null) {
			return activeNetInfo.isConnected();
		} else {
			return false;
		}
	}

}
