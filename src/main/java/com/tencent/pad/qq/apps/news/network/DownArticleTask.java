/*
 * Downloads one news article in the background. doInBackground turns its arguments into a channel
 * id and an article id. loadArticle posts an encoded, encrypted request packet over HTTP and
 * decodes the reply into an Article. onPostExecute hands the result to the listener, and the
 * result is null on any failure. The HTTP client is built on first use and kept in a field for
 * later calls on the same task.
 */
package com.tencent.pad.qq.apps.news.network;

import android.os.AsyncTask;

import com.qq.info.iphone.Article;
import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.apps.news.util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 实际下载新闻的任务
 */
public class DownArticleTask extends AsyncTask {	
	///新闻接口地址
	public static final String API_ARTICLE = "http://newsapi.example/cannon_info/ktouchInfo/api";
	///http连接参数
	private HttpParams params;
	///http连接的桥梁
	private HttpClient client;
	
	///监听器
	DownArticleInterface listener;
	/**
	 * 构造函数，保存监听器的代理
	 * @param listener
	 */
	public DownArticleTask(DownArticleInterface listener) {
		this.listener = listener;
	}
	/**
	 * 实际加载新闻的主类
	 * @param channelid						渠道id
	 * @param articleid						新闻的id
	 * @return								返回实际下载完毕的新闻
	 */
	public Article loadArticle(String channelid, String articleid) {
		Article result = null;
		// A blank or missing article id returns null before any network work; the channel id is
		// not checked.
		if (articleid == null || articleid.trim().equals("")) return null;
		HttpPost post = null;
		try {
			UniPacket out = new UniPacket();
			out.setEncodeName("utf8");
			out.setServantName("SamsungManager");// 新闻服务器
			out.setFuncName("getNews");
			out.put("version", 1);
			// imsi
			if (NetworkUtils.getImsi() != null)
				out.put("mobile", NetworkUtils.getImsi());
			out.put("g_f", "SamsungP4");// 设备型号
			// cannon 封装自己的数据
			UniAttribute send = new UniAttribute();
			send.setEncodeName("utf8");
			send.put("articleid", articleid);
			send.put("channelid",channelid);
			// The ids travel inside a separately encoded attribute set, which is encrypted and
			// stored as the packet's cannon field; the reply carries its payload the same way.
			out.put("cannon", NetworkUtils.encrypt(send.encode()));

			final byte[] data = out.encode();// 包体数据
			// 连接
			if (client == null) {
				// createHttpClient also assigns the field, so the client is built only once per
				// task.
				client = createHttpClient();
			}
			post = new HttpPost(API_ARTICLE);
			post.setHeader("Q-UA","TXKB10_GA/NA/000000&ADR&503018&SamsungP4&V2");
			HttpEntity entity = new ByteArrayEntity(data);
			post.setEntity(entity);
			HttpResponse resp = null;
			resp = client.execute(post);
			// 取回数据
			if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// Any non-200 status yields null.
				return null;
			}
			HttpEntity resEntity = resp.getEntity();// 结果实体
			if (resEntity != null) {
				InputStream is = null;
				
				try {
					is = resEntity.getContent();
					ByteArrayOutputStream fullbuffer = new ByteArrayOutputStream();
					byte buffer[] = new byte[1024];

					int b = 0;
					// The whole body is read in 1024-byte chunks first, because the packet must be
					// decoded from one complete byte array.
					while ((b = is.read(buffer)) != -1) {
						fullbuffer.write(buffer, 0, b);
					}
					
					byte[] inbytes = fullbuffer.toByteArray();
					// 解析数据
					if (inbytes != null) {
						UniPacket in = new UniPacket();
						in.setEncodeName("utf8");
						in.decode(inbytes);
						UniAttribute content = new UniAttribute();
						content.setEncodeName("utf8");
						content.decode(NetworkUtils.decrypt((byte[]) in.get("cannon")));
						// The article is read from the decrypted reply payload; a value of the
						// wrong type throws ClassCastException, which the catch below turns into
						// null.
						result = (Article) content.get("article");
					}
				} finally {					
					if (is!= null) {
						is.close();
					}
					// This runs even when decoding throws, so the stream is closed and the
					// response content released before the exception reaches the catch.
					resEntity.consumeContent();
				}
			}
		} catch (Exception e) {
			// Aborting the request releases its connection; every failure, including timeouts, is
			// reported as a null article.
			if (post != null)
				post.abort();
			result = null;
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The varargs arrive as Object[]; copying them into String[] throws ArrayStoreException if
		// any argument is not a String. The expected order is channel id, then article id.
		return loadArticleInBackground(Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverArticle((Article)result);
	}
	/**
	 * @param params 渠道id与新闻id
	 */
	protected Article loadArticleInBackground(String... params) {
		Article article = null;
		try {
			// Fewer than two arguments throw here and are caught, giving null.
			article = loadArticle(params[0], params[1]);
		} catch(Exception ex) {
			article = null;
		}
		return article;
	}
	/**
	 * 生成后台处理的桥梁
	 * @return
	 */
	public HttpClient createHttpClient() {
		// Sets 60-second connect and read timeouts and an 8 KB socket buffer, and follows
		// redirects.
		params = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		final int CONNECT_TIME_OUT = 60000;
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIME_OUT);
		HttpConnectionParams.setSoTimeout(params, CONNECT_TIME_OUT);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);

		client = new DefaultHttpClient(params);
		
		return client;
	}
	/**
	 * @param article 加载器加载新闻
	 */
	protected void deliverArticle(Article article) {
		// Called from onPostExecute on the UI thread; the listener must accept a null article.
		listener.onArticleLoaded(article);
	}
}
