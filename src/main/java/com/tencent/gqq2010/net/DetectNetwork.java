package com.tencent.gqq2010.net;

import com.tencent.gqq2010.core.im.BasicEventHandler;
import com.tencent.gqq2010.utils.QLog;

import java.io.File;
import java.io.FileOutputStream;

public class DetectNetwork implements IProcessor {
	private HttpMsg request;

	private BasicEventHandler handler;
	private String filePath = null;
	public DetectNetwork(BasicEventHandler big , String filePath){
	}
	public void reset() {
		
	}

	@Override
	public void handleError(HttpMsg req, HttpMsg resp) {
		QLog.log("DetectNetwork", " handleError");
		if(request != null && request.equals(req)){
			
		}
		
	}

	@Override
	public boolean statusChanged(HttpMsg req, HttpMsg resp, int status) {
		QLog.log("DetectNetwork", "statusChanged status:"+status);
		return true;
	}

	@Override
	public void decode(HttpMsg req, HttpMsg resp) {
		QLog.log("DetectNetwork", " decode msg");
		// Responses to any other request are ignored.
		if(request != null && request.equals(req)){
			int statuscode = resp.getResponseCode();
			QLog.log("DetectNetwork", "Response code"+statuscode);
			if(statuscode == 302 || statuscode == 302){
				QLog.log("DetectNetwork", "detect redirect");
				
			}else if(statuscode == 200){
				String contentType = resp.getContentType();
				if(resp.getContentType().trim().contains("text/plain")){
					QLog.log("DetectNetwork", "detect success");
				}
				// The html branch matches the media type after trimming and lowercasing, so
				// "text/html; charset=..." takes it too.
				if(contentType.trim().toLowerCase().startsWith("text/html")){
					byte[] message = resp.getBody();
					try {
						File file = new File(filePath);
						// Deleting first means the new body replaces the old content instead of
						// mixing with it.
						if(file.exists()){
							file.delete();
						}
						file.createNewFile();
						FileOutputStream fout = new FileOutputStream(file);
						fout.write(message);
						fout.close();
						String urlS = "file://"+filePath;
						handler.onSystemMessage(urlS);
					} catch (Exception e) {
						e.printStackTrace();
						
					}
				}

			}else{
				QLog.log("DetectNetwork", "detect connection error ,net work setting error");
			}
			
		}
		
	}

}
