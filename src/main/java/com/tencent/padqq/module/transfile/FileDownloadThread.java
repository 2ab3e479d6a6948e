/*
 * Downloads the static map image for a URL into a local file on a background thread and reports
 * the result to a `Handler`. A message with what 0 carries the saved file path; a message with
 * what 1 and a null object reports that no stream was returned or that an exception was thrown.
 */
package com.tencent.padqq.module.transfile;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class FileDownloadThread extends Thread {
	
	
	final String url;
	final String filePath;	
	final Handler handler;
	
	FileDownloadThread(String name, String inURL, String inFilePath, Handler inHandler){
		super(name);
		this.url = inURL;
		this.filePath = inFilePath;
		this.handler = inHandler;
	}
	public void run(){		
		String tempUrl = TransfileUtile.getStaticMapUrl(this.url);
		InputStream is = TransfileUtile.downloadFile(tempUrl);	
		try {
			if (is != null) {				
				File newFile = new File(this.filePath);
				// Parent directories are created only when the file does not exist yet; an
				// existing file is written over through a new `FileOutputStream`.
				if (!newFile.exists()) {
					newFile.getParentFile().mkdirs();
					newFile.createNewFile();
				}				
				TransfileUtile.transfer(is, new FileOutputStream(newFile));
				handler.sendMessage(handler.obtainMessage(0, this.filePath));
			} else {
				handler.sendMessage(handler.obtainMessage(1, null));
		
			}
		} catch (Exception e) {
			
			handler.sendMessage(handler.obtainMessage(1, null));
		}
		
	}
}
