/*
 * Serves requests locally without the network. A URL whose host is "localhost" is opened from the
 * application's assets by its path, and a file URL is opened from the file system. An opened
 * stream becomes a 200 response labelled text/html. abort and close do nothing, and a failure is
 * printed and returns null.
 */
package com.tencent.padbrowser.engine.http;

import android.content.res.AssetManager;

import com.tencent.padbrowser.common.utils.UrlUtility;
import com.tencent.padbrowser.engine.WebEngine;

import java.io.FileInputStream;
import java.io.InputStream;

public class LocalRequester extends Requester {

	private final static String TAG = "LocalRequester";
	protected int mResponseCode;

	@Override
	public void abort() {

	}

	@Override
	public void close() {

	}

	@Override
	public MttResponse execute(MttRequest request) {

		if (request == null) {
			return null;
		}

		setApn(0);
		MttResponse response = null;

		try {
			InputStream input = null;

			String url = request.getUrl();
			String host = UrlUtility.getHost(url);

			// A URL without a host gives null instead of a response.
			if (host == null)
				return null;

			// "localhost" is served from the app assets, file urls from the file system
			if (host.equalsIgnoreCase("localhost")) {
				String path = UrlUtility.getPath(url);
				AssetManager am = WebEngine.getInstance().getContext()
						.getAssets();
				input = am.open(path);
			} else if (UrlUtility.isFileUrl(url)) {
				String path = UrlUtility.getPath(url);
				input = new FileInputStream(path);
			}

			// Any other host that is not a file URL leaves input null, so null is returned; an
			// asset or file that cannot be opened throws and also ends in null.
			if (input != null) {
				response = new MttResponse();
				response.setStatusCode(200);
				// The type is always text/html whatever the content, with the charset taken from
				// the new response's own encoding.
				response.setContentType(new ContentType("text", "html", response
						.getContentEncoding()));
				MttInputStream mis = new MttInputStream(input, false);
				response.setInputStream(mis);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
}
