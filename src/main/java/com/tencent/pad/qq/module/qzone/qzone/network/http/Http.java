package com.tencent.pad.qq.module.qzone.qzone.network.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.http.message.BasicHeader;

/**
 * The feed's plain HTTP calls: its WUP requests, picture downloads and the network state the
 * uploads look at.
 */
public class Http {
	private static final int CONNECT_TIMEOUT = 30000;
	private static final int READ_TIMEOUT = 60000;

	private static Context context;

	/** Sends data with the method and headers; returns the body of a 200 answer. */
	public static byte[] sendRequest(String url, byte[] data, String method, BasicHeader[] headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod(method);
			if (headers != null) {
				for (BasicHeader header : headers) {
					conn.setRequestProperty(header.getName(), header.getValue());
				}
			}
			if (data != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(data);
				out.close();
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new HttpResponseException(status, conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	/** A connected GET of the url, ready to read; null when it can't be opened. */
	public static HttpURLConnection openFileHttpInput(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.connect();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			return conn;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The proxy the system names for the mobile network, or null. */
	public static InetSocketAddress getProxy() {
		String host = Proxy.getDefaultHost();
		int port = Proxy.getDefaultPort();
		if (host == null || port <= 0 || IsWifiConnected(context)) {
			return null;
		}
		return new InetSocketAddress(host, port);
	}

	public static boolean IsWifiConnected(Context ctx) {
		if (ctx == null) {
			return false;
		}
		context = ctx.getApplicationContext();
		NetworkInfo info = getActiveNetwork();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** Name of the mobile access point in use, or null. */
	public static String getApn() {
		NetworkInfo info = getActiveNetwork();
		if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return null;
		}
		return info.getExtraInfo();
	}

	private static NetworkInfo getActiveNetwork() {
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
