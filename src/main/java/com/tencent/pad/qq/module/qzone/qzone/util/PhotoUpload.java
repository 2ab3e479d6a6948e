/*
 * Builds a multipart body by hand on a stream the caller owns. Each part opens with "--" and the
 * boundary, and file parts copy their bytes in 8 KB chunks. finish() writes the closing boundary
 * line and flushes the stream. Callers add fields and files in any order, then call finish() once
 * after the last part. The stream is flushed here but never closed.
 */
package com.tencent.pad.qq.module.qzone.qzone.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a multipart/form-data body (fields, then the picture) to the upload connection.
 */
public class PhotoUpload {
	private final OutputStream out;
	private final String boundary;

	public PhotoUpload(OutputStream out, String boundary) {
		this.out = out;
		this.boundary = boundary;
	}

	public void addField(String name, String value) throws IOException {
		// A null value is written as an empty part, not left out.
		write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
				+ (value == null ? "" : value) + "\r\n");
	}

	public void addUriFile(String name, Uri uri, Context context) throws IOException {
		// The uri's last path segment becomes the part's filename. The input stream is closed even
		// when copying fails.
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			addStream(name, uri.getLastPathSegment(), in);
		} finally {
			in.close();
		}
	}

	public void addFile(String name, File file, String fileName) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			addStream(name, fileName, in);
		} finally {
			in.close();
		}
	}

	public void finish() throws IOException {
		// The "--" after the boundary ends the body, so any part written after this call lies
		// outside it.
		write("--" + boundary + "--\r\n");
		out.flush();
	}

	private void addStream(String name, String fileName, InputStream in) throws IOException {
		// Every file part is labelled image/jpeg, whatever the file holds.
		write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: image/jpeg\r\n\r\n");
		byte[] buf = new byte[8192];
		int n;
		// Copying stops at the first read that returns 0 or -1.
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		write("\r\n");
	}

	private void write(String s) throws IOException {
		out.write(s.getBytes("UTF-8"));
	}
}
