/*
 * Sends postData as a form-encoded POST to the fixed server URL on its own thread and reports the
 * outcome through a QZoneNetListener. setParams, setListener and setPostData must be called before
 * start; params is handed back unchanged in onError and onSuccess. NullPointerException and
 * UnknownHostException are retried, and any other failure ends the run with onError.
 */
package com.tencent.pad.qq.module.qzone.qzone.network;

import android.os.Bundle;

import com.tencent.pad.qq.QQ3;

import java.net.UnknownHostException;

import org.apache.http.message.BasicHeader;

public class QZoneNetTask extends Thread {

	public static final String QZONE_SERVER_URL = "http://api-server.example/api";
	
	private QZoneNetListener listener;
	private Bundle params = null;
	private byte[] postData;
	
	public void setParams(Bundle params){
		this.params = params;
	}
	
	public void setListener(QZoneNetListener listener){
		this.listener = listener;
	}
	
	public void setPostData(byte[] postData){
		this.postData = postData;
	}
	
	public void run(){
		// Without a listener, no request is made.
		if(listener == null){
			return ;
		}
		
		boolean retry = false;
		
		// Counts retries: up to 3 after the first attempt, so at most 4 requests, and the fourth
		// failure reports onError with -1.
		int retryTotal = 0;
		do  {
			retry = false;
			try{
				// Headers are rebuilt on each attempt, and Q-UA is read from the QQ3 singleton.
				final BasicHeader[] basicHeaderArray = {
						new BasicHeader("Content-Type","application/x-www-form-urlencoded"),
			            new BasicHeader("Q-UA",QQ3.getInstance().getQua())
				};
		        final String httpMethod = "POST";
				byte[] data = com.tencent.pad.qq.module.qzone.qzone.network.http.Http.sendRequest(QZONE_SERVER_URL, postData, httpMethod, basicHeaderArray);
				
				// Passes the body and its length.
				listener.onResponse(data,data.length);
				
			}catch(com.tencent.pad.qq.module.qzone.qzone.network.http.HttpResponseException he){
				// An HTTP error status is reported with its code and is never retried.
				listener.onError(this.params,he.getStatusCode(),"网络连接超时，请重试。");
				return;
			}catch(NullPointerException npe){
				if (retryTotal < 3) {
					retry = true;
					retryTotal ++;
					// In a do-while, continue jumps to the while test, and retry is true, so the
					// request is sent again.
					continue;
				}
				else {
					listener.onError(this.params,-1,"网络无连接");
					return;
				}
			}catch(UnknownHostException uhe){
				if (retryTotal < 3) {
					retry = true;
					retryTotal ++;
					continue;
				}
				else {
					listener.onError(this.params,-1,"网络无连接");
					return;
				}
			}catch(Exception e){
				if(e.getCause()!=null){
					
				}
				e.printStackTrace();
		        listener.onError(this.params,-1,"网络连接超时，请重试。");
		        return;
			} finally {
				// a retried attempt skips the completion callbacks
				if (!retry) {
					// This also runs after onError, because a catch that returns still passes
					// through finally with retry false; the order is onFinish, then onSuccess.
					listener.onFinish();
					listener.onSuccess(this.params);
				}
			}
		} while (retry);
		
	}
	
}
