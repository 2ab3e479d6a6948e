/*
 * Downloads one image in the background and reports it to the listener with the row and column
 * given at construction. doInBackground uses the first argument's string form as the URL.
 * downloadBitmap fetches it with a lazily built HTTP client and decodes the bytes with
 * BitmapFactory. onPostExecute passes the bitmap to the listener, and the bitmap is null on
 * failure or after cancellation. A failed fetch is retried once per task instance.
 */
package com.tencent.pad.qq.apps.news.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * <p>异步http加载图片</p>
 * <p>如果加载失败,自动再尝试一次</p>
 *
 */
public class DownImageTask extends AsyncTask {
	///线程中用于下载的参数
	private HttpParams params;
	///线程的客户端
	private HttpClient client;
	///实际的监听器
	private DownImageInterface listener;
	///实际的行坐标
	private int row;
	///实际的列坐标
	private int column;
	///重复的策略
	private boolean retryEnabled = true;
	/**
	 * @param row 实际的行坐标
	 * @param column 实际的列坐标
	 * @param listener 实际的监听器
	 */

	public DownImageTask(int row, int column, DownImageInterface listener) {
		this.listener = listener;
		this.row = row;
		this.column = column;
	}

	/**
	 * 实际根据url取得位图
	 * @param data url
	 * @return 实际位图
	 */
	Bitmap downloadBitmap(String data) {
		// A null or empty URL returns null without a retry.
		if (data == null || data.length() == 0) return null;
		
		//按"//"分段重新拼接url
		int pos = data.indexOf("//", data.indexOf("//"));
		if (pos > 0) {
			String result = data.substring(0, pos);
			String tmp = null;
			while(pos > 0) {
				int spage = pos + 2;
				int epage = data.indexOf("//", spage);
				if (epage < 0) {
					result += data.substring(pos);
				} else {
					tmp = data.substring(pos, epage);
					result += tmp;
				}
				pos = epage;
			}
			data = result;
		}
	    Bitmap bitmap = null;
	    HttpGet get = null;
        try {
		    if (client == null) {
				client = createHttpClient();
		    }
		    get = new HttpGet(data);
		    HttpResponse response = null;
		    
			response = client.execute(get);
		
			// 取回数据
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// A non-200 status returns null at once and skips the retry below.
				return null;
			}
			HttpEntity resEntity = response.getEntity();// 结果实体
			if (resEntity != null) {
				InputStream is = null;
				
				try {
					is = resEntity.getContent();
					ByteArrayOutputStream fullbuffer = new ByteArrayOutputStream();
					byte buffer[] = new byte[1024];
	
					int b = 0;
					while ((b = is.read(buffer)) != -1) {
						fullbuffer.write(buffer, 0, b);
					}
					
					byte[] inbytes = fullbuffer.toByteArray();
					// 解析数据
					if (inbytes != null) {
						bitmap = BitmapFactory.decodeByteArray(inbytes, 0,
								inbytes.length);
						// This returns even when decoding gave null, so undecodable bytes are not
						// retried; only an exception or a missing entity reaches the retry.
						return bitmap;
					}
				}finally {
						
					if (is!= null) {
						is.close();
					}
					resEntity.consumeContent();
				}
			}
        	
		} catch(Exception ex) {
			// Aborting releases the connection; control then falls through to the retry check.
			if(get != null)
			   get.abort();
		}
		//失败时重试一次
		if (bitmap == null && retryEnabled){
			//不再继续重复了
			retryEnabled = false;
		    // retryEnabled is cleared before recursing and never reset, so a task makes at most
		    // two attempts in total.
		    return this.downloadBitmap(data);
		}
		return bitmap;
	}

	/**
     * 实际的客户端的桥梁生产
     * @return HttpClient
     */
	public HttpClient createHttpClient() {
		// Sets 20-second connect and read timeouts and an 8 KB buffer, follows redirects, and
		// sends a fixed user agent with each request.
		params = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		final int CONNECT_TIME_OUT = 20000;
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIME_OUT);
		HttpConnectionParams.setSoTimeout(params, CONNECT_TIME_OUT);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);
		// 设置user agent

		HttpProtocolParams.setUserAgent(params, "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");

		client = new DefaultHttpClient(params);
		
		return client;
	}

	@Override
	protected Bitmap doInBackground(Object... imgs) {
		// Only the first argument is used, and its toString() is the URL.
		return downloadBitmap(imgs[0].toString());
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		deliverBitmap((Bitmap)bitmap);
	}

	/**
	 * 位图加载完毕
	 * @param bitmap 加载完毕的位图
	 */
	protected void deliverBitmap(Bitmap bitmap) {
		// A cancelled task reports null instead of the downloaded bitmap.
		if (isCancelled()) {
		    bitmap = null;
		}
		listener.onImageLoaded(row, column, bitmap);
	}
	
}
