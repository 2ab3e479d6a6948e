/*
 * Downloads a resource task over HTTP into the file cache, then decodes the saved file into a
 * Bitmap and, if the task asks for it, puts that bitmap into ImageCache. It acts as both the task
 * handler and the cache handler of its ResLoaderCustomer base, so the base run loop calls
 * downloadTask for each task it takes from the queue. Before decoding a portrait task whose URL
 * CacheManager doesn't know yet, it asks QZonePortraitData to request that user's portrait.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZonePortraitData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.CacheManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.FileCache;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.ImageCache;
import com.tencent.pad.qq.module.qzone.qzone.network.http.Http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class BitmapLoaderCustomer extends ResLoaderCustomer implements CacheHandler, Taskhandler
{
  private static String TAG = "BitmapLoaderCustomer";
  
  public BitmapLoaderCustomer(ResLoadListener listener)
  {
    super(listener);
    // The base run loop only downloads when taskHandler is non-null, so this assignment is what
    // turns downloading on.
    this.taskHandler = this;
    this.cacheHandler = this;
  }
  
  private Bitmap decodeTaskBitmap(ResTask task)
  {
    Bitmap bitmap = null;
    // The portrait request is only issued here; decoding then goes on with the task's current path
    // without waiting for it.
    if ((task.type == ResTask.TYPE_PORTRAIT) && (CacheManager.getPortraitUrl(task.userId) == null))
    {
    	Bundle requestData= QzoneRequestDataGenerator.generatRequestData(0,2);

      QZonePortraitData.getInstance().requestPortraits(new long[] { task.userId },requestData);
    }
    if (task.getPath() != null) {
      try
      {
        // FileCache.createFilePath maps the URL to its local file, and decodeFile returns null
        // when that file is missing or can't be decoded.
        Bitmap decodedBitmap = BitmapFactory.decodeFile(FileCache.createFilePath(task.getPath()), null);
        if (decodedBitmap != null)
        {
          if ((decodedBitmap.getWidth() > 0) && (decodedBitmap.getHeight() > 0))
          {
            // Photos are keyed by URL and portraits by the userId as a string, the same keys that
            // ResLoader.loadImageToView and loadPortrait read with get2.
            if (task.isCacheResult()) {
              if (task.type == ResTask.TYPE_PHOTO) {
                ImageCache.getInSingleton().put2(task.getPath(), decodedBitmap);
              } else if (task.type == ResTask.TYPE_PORTRAIT) {
                ImageCache.getInSingleton().put2(String.valueOf(task.userId), decodedBitmap);
              }
            }
            bitmap = decodedBitmap;
          }
          else
          {
            // an empty image file is unusable, drop it from the cache
            FileCache.deleteFile(task.getPath());
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      catch (OutOfMemoryError oom)
      {
        oom.printStackTrace();
      }
    }
    // Returns null on any failure; downloadTask ignores the result and relies on the cache side
    // effect.
    return bitmap;
  }

  // Returns 0 on success, -1 if the file is too large, -2 without a connection,
  // -3 if the file could not be cached and -4 on any other error.
  @Override
  public int downloadTask(ResTask task) throws IOException {
	    HttpURLConnection http = null;
	    InputStream in = null;
	    try{
	      http = Http.openFileHttpInput(task.getPath());
	      if (http != null) {
	        String len = http.getHeaderField("Content-length");
	        // Integer.valueOf throws when the header is missing or not a number, and the catch
	        // below turns that into -4.
	        int filesize = Integer.valueOf(len).intValue();
	        // Example: a Content-length of 3000000 exceeds 2097152 bytes (2 MiB), so the method
	        // returns -1 without reading the body.
	        if (filesize > 2097152) {
	          return -1;
	        } else {
	          in = http.getInputStream();
	          if (!FileCache.saveCacheFile(task.getPath(), in,
	              filesize)) {
	            // The file is deleted so that no partly written file stays in the cache to be
	            // decoded later.
	            FileCache.deleteFile(task.getPath());
	            return -3;
	          } 
	          else {
	            // ResLoader.onDownloadComplete decodes the file again on another thread after this
	            // method returns 0.
	            decodeTaskBitmap(task);
	            return 0;
	          }
	        }
	      } else {
	        return -2;
	      }
	    }catch(Exception e){
	    	return -4;
	    }finally{
	    	// The finally block runs after every return; an IOException thrown by close escapes as
	    	// the method's exception.
	    	if(null!=in){
	    		in.close();
	    	}
		    if(null!=http){
		    	http.disconnect();
		    }
	    }
  }
  
  @Override
  public boolean saveStreamToCache(String url, InputStream in, int size)
  {
    return FileCache.saveCacheFile(url, in, size);
  }
  
  @Override
  public boolean putCacheObject(String key, Object value)
  {
    if (key == null) {
      return false;
    }
    // A null value is skipped but still reports true; only a null key returns false.
    if (value != null) {
      ImageCache.getInSingleton().put2(key, value);
    }
    return true;
  }
}
