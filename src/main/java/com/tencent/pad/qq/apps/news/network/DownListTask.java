/*
 * Fetches one page of a news list in the background. doInBackground expects four strings: a remote
 * function name, a channel, a page number and a page size. fetchList posts them as an encrypted
 * request packet and decodes the reply into a List. onPostExecute passes that list to the
 * listener, or null on any failure, together with the request id given at construction. Each
 * decoded reply also records a version code in NetworkUtils, and an update URL when one is
 * present.
 */
package com.tencent.pad.qq.apps.news.network;

import android.os.AsyncTask;

import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;
import com.tencent.pad.qq.apps.news.util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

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
 * 实际获取新闻列表的任务
 */
public class DownListTask extends AsyncTask {
	///新闻的接口api地址
	public static final String API_NEWSLIST = "http://newsapi.example/cannon_info/ktouchInfo/api";
	///实际的回调类
	DownListInterface listener;
	///http连接参数
	private HttpParams params;
	///实际的http客户端
	private HttpClient client;
	///实际请求id
	int requestId;
	
	/**
	 * 利用这两个参数实际进行构造
	 * @param l
	 * @param requestId
	 */
	public DownListTask(DownListInterface l, int requestId) {
		listener = l;
		this.requestId = requestId;
	}
	/**
	 * 实际获取的主体
	 * @param channelid 请求的接口函数名
	 * @param articleid 频道
	 * @param pageid			页数
	 * @param pagesize		一页的大小
	 * @return						获取的新闻列表
	 */
	private List fetchList(String channelid,String articleid,int pageid, int pagesize) {
		List list = null;
		// A blank first argument waits one second and returns null without contacting the server,
		// so the listener still gets a delayed null callback.
		if (channelid == null || channelid.trim().equals("")) {
			try {
				Thread.sleep (1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			return list;
		}
		HttpPost post = null;
		try {
		    UniPacket out = new UniPacket();
		    out.setEncodeName("utf8");
			out.setServantName("SamsungManager");//新闻服务器
			// The first argument selects the remote function, and the second argument is sent
			// under the channel key.
			out.setFuncName(channelid);
			out.put("version", 1);
			 // imsi
			if(NetworkUtils.getImsi() != null)
				out.put("mobile", NetworkUtils.getImsi());
			out.put("g_f","SamsungP4");//设备型号
            //cannon 封装自己的数据
	        UniAttribute send = new UniAttribute();
		    send.setEncodeName("utf8");
		    // Zero means the default: page 0 is sent as 1 and size 0 as 10. For example, arguments
		    // "0" and "20" send page 1 with size 20. Negative values pass through unchanged.
		    send.put("pageid", (pageid == 0) ? 1 : pageid);
		    send.put("pagesize",(pagesize == 0) ? 10 : pagesize);
		    send.put("channel",articleid);
		    out.put("cannon", NetworkUtils.encrypt(send.encode()));

			final byte[] data = out.encode();//包体数据
			//连接
			if (client == null) {
				client = createHttpClient();
			}
			post = new HttpPost(API_NEWSLIST);
			//设置请求头
			post.setHeader("Q-UA","TXKB10_GA/NA/000000&ADR&503018&SamsungP4&V2");
			HttpEntity entity = new ByteArrayEntity(data);
			post.setEntity(entity);
			HttpResponse resp = null;
			
			resp = client.execute(post);
		
			//取回数据
			if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// Any non-200 status yields null.
				return null;
			}
			HttpEntity resEntity = resp.getEntity();//结果实体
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
					//解析数据
					if (inbytes != null) {
					    UniPacket in = new UniPacket();
					    in.setEncodeName("utf8");
						in.decode(inbytes);
						UniAttribute content = new UniAttribute();
						content.setEncodeName("utf8");
						// iRet is stored as the version code on every decoded reply, before the
						// payload is checked; a non-Integer value throws and ends in the catch.
						NetworkUtils.setVersion_code((Integer)in.get("iRet"));
						byte[] data_cannon = (byte[]) in.get("cannon");
						// The cannon payload is optional; only when it is present is it decrypted
						// and its url stored as the update URL.
						if(data_cannon != null) {
							content.decode(NetworkUtils.decrypt(data_cannon));
							NetworkUtils.setUpdateUrl((String)content.get("url"));
						}
						// A newlist value that is not a List throws ClassCastException, which the
						// catch below turns into null.
						list = (List) content.get("newlist");
						
						return list;
					}
				} finally {
						
					if (is!= null) {
						is.close();
					}
					resEntity.consumeContent();
				}
			}
		} catch(Exception ex) {
			// Aborting frees the connection; the stack trace is printed and null is returned.
			if (post != null)
			    post.abort();
			list = null;
			ex.printStackTrace();
		}
		
		return list;
	}
	/**
	 * 后台运行的获取
	 */
	protected List fetchListInBackground(String... urls) {
		List list = null;
		try {
			// Four arguments are required. Fewer arguments, or page values that are not integers,
			// throw here and are caught, giving null. For example, {"f","c","2","15"} requests
			// page 2 with size 15.
			list = fetchList(urls[0],urls[1],Integer.valueOf(urls[2]).intValue(),Integer.valueOf(urls[3]).intValue());
		} catch(Exception ex) {
			ex.printStackTrace();
			list = null;
		}
		return list;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		
		// Copying into String[] throws ArrayStoreException if any argument is not a String, and
		// this method does not catch it.
		return fetchListInBackground(Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverList((List)result);
	}
	
	/**
	 * 创建后台的会话桥梁
	 * @return HttpClient
	 */
	public HttpClient createHttpClient() {
		// Sets 60-second connect and read timeouts and an 8 KB buffer, and follows redirects. It
		// also sets the client field, so fetchList builds the client only once per task.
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
	 * 最终的列表
	 * @param list 列表
	 */
	protected void deliverList(List list) {
		// The request id comes back unchanged, so the listener can tell which request a list
		// answers; the list may be null.
		listener.onListLoaded(list, requestId);
	}
	
}
