package com.tencent.pad.qq.module.qzone.qzone.network.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * One shared HTTP client for the photo slice upload.
 */
public class QZHttpEngine {
	private static QZHttpEngine instance;

	private final DefaultHttpClient client;

	private QZHttpEngine() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 60000);
		client = new DefaultHttpClient(params);
	}

	public static synchronized QZHttpEngine getInstance() {
		if (instance == null) {
			instance = new QZHttpEngine();
		}
		return instance;
	}

	public synchronized HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}
}
