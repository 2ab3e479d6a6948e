/*
 * Posts a byte array to a URL over Apache HttpClient and returns the response body, or null on
 * failure. getInstance lazily builds one shared ApacheHttpSender. Each send builds a fresh client
 * with fixed timeouts, no automatic retry or redirects, and the system proxy when the APN contains
 * "wap". A loop makes up to two attempts per URL, follows up to two redirects by hand, and reports
 * each attempt and response size to the caller's RequestStats. Only a 200 response with an entity
 * is read, and the whole body is copied into memory before return.
 */
package com.tencent.feedback.upload;

import android.content.Context;

import com.tencent.feedback.common.ELog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public abstract class HttpSender {
	
	private static HttpSender instance = null;
	 
	/**
	 * Accumulates request count and byte totals across calls to send; the fields have no
	 * synchronization.
	 */
	public static class RequestStats {
		public int requestCount = 0;
		public long requestBytes = 0;
		public long responseBytes = 0;
		
		public void onRequest(String hostname,long length,String apn) {
			ELog.debug("onRequest:" + hostname + " requestSize:" + length + " apn" + apn);
			requestCount ++;
			requestBytes += length;
		}
		
		public void onResponse(long length) {
			ELog.debug("onResponse:" + length);
			responseBytes += length;
		}
	}
	
	
	public static final class ApacheHttpSender extends HttpSender {
		
		public ApacheHttpSender(Context context) {
			
			context.getApplicationContext();
			context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		
		@Override
		public final byte[] send(String url,byte[] postDatas,String apn,RequestStats requestStats) {
			ELog.debug("do request start " + url);
			HttpPost httpPost = null;
			DataInputStream in = null;
			byte[] temp = null;
			
			// A null body counts as zero bytes for logging and stats, and is sent as an empty
			// entity below.
			long postDatasLength = postDatas == null ? 0 : postDatas.length;
			
			try {
				ELog.debug("send bytes[] length:" + postDatasLength);
				
				ByteArrayEntity byteArrayEntity = postDatas != null ? new ByteArrayEntity(postDatas) :
					new ByteArrayEntity("".getBytes());
				
				HttpParams httpParams = new BasicHttpParams();
				// Connect timeout is 30 s and read timeout is 10 s; the socket buffer size is in
				// bytes.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30*1000);
				HttpConnectionParams.setSoTimeout(httpParams, 10*1000);
				HttpConnectionParams.setSocketBufferSize(httpParams, 2000);
				
				// Automatic redirects are off so the loop below can follow 301/302/303/307 itself
				// and re-attach the POST body.
				HttpClientParams.setRedirecting(httpParams, false);
				DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
				
				// set no retry
				httpClient.setHttpRequestRetryHandler(new NoRetryHandler());
				
				// set proxy
				if (apn != null) {
					// The check ignores case, so any APN containing "wap" goes through the system
					// default proxy host and port; other APNs connect directly.
					if (apn.toLowerCase().contains("wap")) {
						ELog.info("use proxy " + apn);
						
						String hostname = android.net.Proxy.getDefaultHost();
						int port = android.net.Proxy.getDefaultPort();
						
						HttpHost proxy = new HttpHost(hostname , port);
						httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);						
					}
				} 
				
				// create httppost
				httpPost = new HttpPost(url);
				httpPost.setEntity(byteArrayEntity);
				
				HttpEntity entity = null;
				HttpResponse response = null;
				int statusCode = 0;
				// tryTime counts attempts at the current URL and goes back to 0 after each
				// redirect, but redirectTime never resets. The loop therefore ends after two
				// failed attempts at one URL or on the second redirect, which leaves a 3xx status
				// and a null return.
				int tryTime = 0;
				int redirectTime = 0;
				
				while (tryTime < 2 && redirectTime < 2) {
					
					// The increment sits inside the log call, so it still counts when execute then
					// throws.
					ELog.debug("try time " + tryTime++);
					if (requestStats != null) {requestStats.onRequest(httpPost.getURI().toString(), postDatasLength, apn);}
					
					// execute
					HttpContext localContext = new BasicHttpContext();
					HttpRequest request = null;
				
					try {
						// Any exception, including an IOException that NoRetryHandler declined to
						// retry, counts as a failed attempt with a zero-byte response, and the
						// loop goes on.
						response = httpClient.execute(httpPost, localContext);
					} catch (Throwable e) {
						e.printStackTrace();
						if (requestStats != null) {requestStats.onResponse(0);}
						continue;
					}

					request = (HttpRequest) localContext.getAttribute( ExecutionContext.HTTP_REQUEST);
					StringBuilder buffer = new StringBuilder();
					buffer.append(request.getRequestLine().toString());
					ELog.debug("execute request:\n " + buffer.toString());
					
					statusCode = response.getStatusLine().getStatusCode();			
					entity = response.getEntity();
					
					if (requestStats != null) {
						// -1 is reported when there is no entity or its length is zero or unknown.
						requestStats.onResponse(entity != null && entity.getContentLength() > 0 ? entity.getContentLength() : -1);
					}
					
					boolean needRedirect = statusCode == HttpStatus.SC_TEMPORARY_REDIRECT
							|| statusCode == HttpStatus.SC_SEE_OTHER
							|| statusCode == HttpStatus.SC_MOVED_TEMPORARILY
							|| statusCode == HttpStatus.SC_MOVED_PERMANENTLY;

					
					if (needRedirect) {
						redirectTime++;
						Header locationHeader = response.getFirstHeader("Location");
						if (locationHeader == null) {
							ELog.error("redirect code:" + statusCode + " Location is null! return");
							break;
						}
						String location = locationHeader.getValue();
						ELog.debug("redirect code:" + statusCode +" Location" + location);
						
						// The old request is aborted and the same entity is attached to a new POST
						// to Location; resetting tryTime gives the new URL its own two attempts.
						httpPost.abort();
						httpPost = new HttpPost(location);
						httpPost.setEntity(byteArrayEntity);
						tryTime = 0;
					} else {
						if (statusCode == 200) {
							ELog.info("request success!");
							break;
						}else {
							// Any other non-200 status retries a fresh request to the original
							// url, not to the last redirect target.
							httpPost.abort();
							httpPost = new HttpPost(url);
							httpPost.setEntity(byteArrayEntity);
						}
					}
				}
				
				// Reached when attempts ran out, a redirect had no Location, or the redirect limit
				// was hit; statusCode stays 0 and response stays null if no execute succeeded.
				if (statusCode != 200) {
					StatusLine statusLine = response != null ? response.getStatusLine() : null;
					ELog.error("request failure!" + statusCode + "\n" + (statusLine != null? statusLine.toString() : "StatusLine == null"));
					return null;
				}
				
				if (entity == null) {
					ELog.error("no response datas!");
					return null;
				}
				ELog.info("get response and read!");
				in = new DataInputStream(entity.getContent());
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				int b = 0;
				// Reads one byte at a time until end of stream, so an empty body yields byte[0],
				// which differs from null.
				while (true) {
					b = in.read();
					if (b == -1) {
						break;
					}
					outStream.write(b);
				}
				outStream.flush();
				temp = outStream.toByteArray();
				ELog.info("read end!");
			} catch (Throwable e) {
				e.printStackTrace();
				ELog.error(e.getMessage());
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Throwable e1) {
						e1.printStackTrace();
						ELog.error(e1.getMessage());
					}
				}
				// The current request is aborted even after a successful read, to release its
				// connection.
				if (httpPost != null) {
					try {
						httpPost.abort();
					} catch (Throwable e) {
						e.printStackTrace();
						ELog.error(e.getMessage());
					}
				}
			}
			
			ELog.debug("do request end");
			ELog.debug("received bytes[] length:" +  (temp == null ? 0 : temp.length));
			
			return temp;
			
		}
		
	}

	
	
	/**
	 * Synchronized so that concurrent first calls create only one sender, built from the
	 * application context.
	 */
	public static synchronized HttpSender getInstance(Context context) {
		if (instance == null) {
			instance = new ApacheHttpSender(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * @return null means fail, byte[0] means an empty response
	 */
	public abstract byte[] send(String url,byte[] postDatas,String apn,RequestStats requestStats);
	
}
