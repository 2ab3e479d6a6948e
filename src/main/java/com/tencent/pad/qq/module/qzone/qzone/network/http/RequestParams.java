package com.tencent.pad.qq.module.qzone.qzone.network.http;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Fields and parts of a multipart upload request, in the order they are put.
 */
public class RequestParams {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();
	private final Map<String, ContentBody> bodies = new LinkedHashMap<String, ContentBody>();

	public void put(String name, String value) {
		fields.put(name, value == null ? "" : value);
	}

	public void putBody(String name, ContentBody body) {
		bodies.put(name, body);
	}

	public HttpEntity getEntity() throws UnsupportedEncodingException {
		MultipartEntity entity = new MultipartEntity();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			entity.addPart(field.getKey(), new StringBody(field.getValue(), Charset.forName("UTF-8")));
		}
		for (Map.Entry<String, ContentBody> body : bodies.entrySet()) {
			entity.addPart(body.getKey(), body.getValue());
		}
		return entity;
	}
}
