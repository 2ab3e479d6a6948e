/*
 * Classifies the active network into shared public static fields that other code reads: a coarse
 * type (wifi, net, wap, unknown), a finer per-operator code, and whether and through which host
 * and port to proxy. init looks at the APN name in the network's extra info and, for wap or
 * unknown types, at the system default proxy. apnTrying and apnConnected do a lighter pass that
 * uses only the network type and the presence of a default proxy. The fields are written without
 * locking, and whichever method ran last decides their values.
 */
package com.tencent.padbrowser.engine.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.common.utils.StringUtil;
import com.tencent.padbrowser.engine.AppEngine;

public class Apn {

	private static final String TAG = "Apn";

	/**
	 * Written only by apnConnected; init leaves it unchanged.
	 */
	public static boolean M_APN_CONNECTED;

	/**
	 * Coarse TYPE_* value; it reads TYPE_WIFI until init or apnConnected runs.
	 */
	public static int M_APN_TYPE = Apn.TYPE_WIFI;

	public static String M_APN_PROXY;
	/**
	 * Taken from Proxy.getDefaultPort, which returns -1 when no proxy is set.
	 */
	public static int M_APN_PORT = 80;

	/* proxy type, for 10.0.0.200 only */
	public static byte M_PROXY_TYPE = Apn.PROXY_TYPE_CM;

	public static boolean M_USE_PROXY = false;

	public static final String APN_NET = "Net";
	public static final String APN_WAP = "Wap";
	public static final String APN_WIFI = "wlan";
	public static final String APN_UNKNOWN = "N/A";

	/**
	 * Proxy host that selects PROXY_TYPE_CT; any other host selects PROXY_TYPE_CM.
	 */
	private static final String PROXY_CTWAP = "10.0.0.200";

	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_NET = 1;
	public static final int TYPE_WAP = 2;
	public static final int TYPE_WIFI = 4;


	public static final byte PROXY_TYPE_CT = 1;
	public static final byte PROXY_TYPE_CM = 0;

	/**
	 * Finer codes held only in M_APN_TYPE_S, which can also hold TYPE_UNKNOWN (0) or TYPE_WIFI
	 * (4); these do not collide with codes from 0x08 upward.
	 */
	public static final int T_APN_CMWAP = 0x08;

	public static final int T_APN_3GWAP = 0x10;

	public static final int T_APN_UNIWAP = 0x20;

	public static final int T_APN_CTWAP = 0x40;

	public static final int T_APN_CTNET = 0x80;

	public static final int T_APN_3GNET = 0x200;

	public static final int T_APN_UNINET = 0x100;

	public static final int T_APN_CMNET = 0x400;

	public static int M_APN_TYPE_S = Apn.TYPE_WIFI;

	/* apn string */
	public static String APN_CMWAP;

	public static String APN_CMNET;

	public static String APN_3GWAP;

	public static String APN_3GNET;

	public static String APN_UNIWAP;

	public static String APN_UNINET;

	public static String APN_CTWAP;

	public static String APN_CTNET;

	public static String APN_777;

	static {
		// Lowercase names; init lowercases the extra info before calling contains, so matching
		// ignores case.
		APN_CMWAP = "cmwap";
		APN_CMNET = "cmnet";
		APN_3GWAP = "3gwap";
		APN_3GNET = "3gnet";
		APN_UNIWAP = "uniwap";
		APN_UNINET = "uninet";
		APN_CTWAP = "ctwap";
		APN_CTNET = "ctnet";
		APN_777 = "#777";
	}

	/**
	 * With no active network nothing changes, not even M_APN_CONNECTED.
	 */
	public static void apnTrying() {
		Logger.d(TAG, "apnTrying");
		ConnectivityManager connMgr = (ConnectivityManager) AppEngine
				.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		if (netInfo != null) {
			apnConnected(netInfo, netInfo.isConnected());
		}
	}
	
	public static void apnConnected(NetworkInfo netInf, boolean connected) {
		// Recorded even when netInf is null.
		M_APN_CONNECTED = connected;
		if (netInf != null) {
			try {
				int type = netInf.getType();
				Logger.d(TAG, "type : " + type);
				Logger.d(TAG, "typeName : " + netInf.getTypeName());
				String extraInfo = netInf.getExtraInfo();
				// The TYPE_UNKNOWN set here is overwritten in every branch below, so the result
				// depends only on the network type and the proxy host.
				if (extraInfo == null) {
					M_APN_TYPE = TYPE_UNKNOWN;
				} else {
					extraInfo = extraInfo.trim();
				}
				Logger.d(TAG, "extraInfo : " + extraInfo);
				if (type == ConnectivityManager.TYPE_WIFI) {
					M_APN_TYPE = TYPE_WIFI;
					M_USE_PROXY = false;
				} else {
					M_APN_PROXY = Proxy.getDefaultHost();
					M_APN_PORT = Proxy.getDefaultPort();
					// A non-empty default proxy means wap with a proxy; with no host set, the type
					// becomes net without a proxy.
					if (M_APN_PROXY != null && !"".equals(M_APN_PROXY)) {
						M_APN_TYPE = TYPE_WAP;
						M_USE_PROXY = true;
						if (PROXY_CTWAP.equals(M_APN_PROXY)) {
							M_PROXY_TYPE = PROXY_TYPE_CT;
						} else {
							M_PROXY_TYPE = PROXY_TYPE_CM;
						}
					} else {
						M_APN_TYPE = TYPE_NET;
						M_USE_PROXY = false;
					}
				}
				Logger.d(TAG, "M_USE_PROXY : " + M_USE_PROXY);
				Logger.d(TAG, "M_APN_PROXY : " + M_APN_PROXY);
				Logger.d(TAG, "M_APN_PORT : " + M_APN_PORT);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps a coarse type to its display name; any unlisted int gives "N/A".
	 */
	public static String getApnName(int type) {
		switch (type) {
		case TYPE_UNKNOWN:
			return APN_UNKNOWN;
		case TYPE_NET:
			return APN_NET;
		case TYPE_WAP:
			return APN_WAP;
		case TYPE_WIFI:
			return APN_WIFI;
		default:
			return APN_UNKNOWN;
		}
	}

	public static void init() {
		ConnectivityManager connMgr = AppEngine.getInstance()
				.getConnectivityManager();
		NetworkInfo netInf = null;
		netInf = connMgr.getActiveNetworkInfo();
		Logger.d(TAG, " ");
		Logger.d(TAG, "networkInfo : " + netInf);
		try {
			int type = -1;
			// Resetting both fields first leaves them unknown when there is no network or a later
			// step throws.
			M_APN_TYPE = TYPE_UNKNOWN;
			M_APN_TYPE_S = TYPE_UNKNOWN;
			String extraInfo = null;
			if (netInf != null) {
				type = netInf.getType();
				Logger.d(TAG, "typeName : " + netInf.getTypeName());
				extraInfo = netInf.getExtraInfo();
				if (extraInfo == null) {
					M_APN_TYPE = TYPE_UNKNOWN;
					M_APN_TYPE_S = TYPE_UNKNOWN;
				} else {
					extraInfo = extraInfo.trim().toLowerCase();
				}
			}
			Logger.d(TAG, "extraInfo : " + extraInfo);
			// With no network, type stays -1 and extraInfo stays null, so the result is unknown
			// and the proxy check below still runs.
			if (type == ConnectivityManager.TYPE_WIFI) {
				M_APN_TYPE = TYPE_WIFI;
				M_APN_TYPE_S = TYPE_WIFI;
				M_USE_PROXY = false;
			} else {

				if (extraInfo == null) {
					M_APN_TYPE = TYPE_UNKNOWN;
					M_APN_TYPE_S = TYPE_UNKNOWN;
				} else if (extraInfo.contains(Apn.APN_CMWAP)) {
					M_APN_TYPE = TYPE_WAP;
					M_APN_TYPE_S = T_APN_CMWAP;
				} else if (extraInfo.contains(Apn.APN_UNIWAP)) {
					M_APN_TYPE = TYPE_WAP;
					M_APN_TYPE_S = T_APN_UNIWAP;
				} else if (extraInfo.contains(Apn.APN_3GWAP)) {
					M_APN_TYPE = TYPE_WAP;
					M_APN_TYPE_S = T_APN_3GWAP;
				} else if (extraInfo.contains(Apn.APN_CTWAP)) {
					M_APN_TYPE = TYPE_WAP;
					M_APN_TYPE_S = T_APN_CTWAP;
				} else if (extraInfo.contains(Apn.APN_CMNET)) {
					M_APN_TYPE = TYPE_NET;
					M_APN_TYPE_S = T_APN_CMNET;
				} else if (extraInfo.contains(Apn.APN_UNINET)) {
					M_APN_TYPE = TYPE_NET;
					M_APN_TYPE_S = T_APN_UNINET;
				} else if (extraInfo.contains(Apn.APN_3GNET)) {
					M_APN_TYPE = TYPE_NET;
					M_APN_TYPE_S = T_APN_3GNET;
				} else if (extraInfo.contains(Apn.APN_CTNET)) {
					M_APN_TYPE = TYPE_NET;
					M_APN_TYPE_S = T_APN_CTNET;
				} else if (extraInfo.contains(Apn.APN_777)) {
					M_APN_TYPE = TYPE_UNKNOWN;
					M_APN_TYPE_S = TYPE_UNKNOWN;
				} else {
					M_APN_TYPE = TYPE_UNKNOWN;
					M_APN_TYPE_S = TYPE_UNKNOWN;
				}
				M_USE_PROXY = false;
				// Only wap or unknown types consult the system proxy; net types keep whatever
				// proxy host and port an earlier call stored.
				if (isProxyMode(M_APN_TYPE)) {
					M_APN_PROXY = Proxy.getDefaultHost();
					M_APN_PORT = Proxy.getDefaultPort();
					if(M_APN_PROXY != null){
						M_APN_PROXY = M_APN_PROXY.trim();
					}
					if (!StringUtil.isEmpty(M_APN_PROXY)) {
						M_USE_PROXY = true;
						M_APN_TYPE = TYPE_WAP;
						if (PROXY_CTWAP.equals(M_APN_PROXY)) {
							M_PROXY_TYPE = PROXY_TYPE_CT;
							M_APN_TYPE_S = T_APN_CTWAP;
						} else {
							M_PROXY_TYPE = PROXY_TYPE_CM;
						}
					} else {
						M_USE_PROXY = false;
						// With no proxy, a wap-named APN such as cmwap becomes TYPE_NET while
						// M_APN_TYPE_S keeps T_APN_CMWAP.
						M_APN_TYPE = TYPE_NET;
						if (extraInfo != null && extraInfo.contains(Apn.APN_777)) {
							M_APN_TYPE_S = T_APN_CTNET;
						}
					}

				}
			}

			Logger.d(TAG, "M_APN_TYPE : " + M_APN_TYPE);
			Logger.d(TAG, "M_APN_TYPE_S : " + M_APN_TYPE_S);
			Logger.d(TAG, "M_USE_PROXY : " + M_USE_PROXY);
			Logger.d(TAG, "M_APN_PROXY : " + M_APN_PROXY);
			Logger.d(TAG, "M_APN_PORT : " + M_APN_PORT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean isProxyMode(int apnType) {
		return (apnType == TYPE_WAP || apnType == TYPE_UNKNOWN);
	}
}
