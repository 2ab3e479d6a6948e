/*
 * Uploads one local image to the photo service in slices, registers it, and reports progress and
 * outcome to registered Android handlers. execute2 starts a thread that calls doUpload. doUpload
 * runs uploadAllSlices, which posts the file piece by piece and follows the offset, slice size and
 * file key the server returns. It then passes that key to extractUploadUrl, which posts the
 * metadata from buildUploadParams and pulls a URL from the reply. The setters must run before
 * execute2, because these methods read the fields directly. The stopped flag, set by stop or
 * release, is checked between steps to end the loops early.
 */
package com.tencent.pad.qq.module.qzone.qzone.command;

import LBSAPIProtocol.Cell;
import LBSAPIProtocol.Measure;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.qzone.qzone.network.http.Http;
import com.tencent.pad.qq.module.qzone.qzone.network.http.QZHttpEngine;
import com.tencent.pad.qq.module.qzone.qzone.network.http.RequestParams;
import com.tencent.pad.qq.module.qzone.qzone.util.ImageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.util.EntityUtils;

public class QZoneSliceUploadCMD extends QZoneBaseCMD
{
  public static final int DEFAULT_Slice_SIZE = 5120;
  public static int mWifiSliceSize;
  public static int m3GSliceSize;
  public static int mGprsSliceSize;
  /**
   * Shared by all instances and opened by each constructor that gets a non-null context;
   * buildUploadParams and doUpload read it.
   */
  public static SharedPreferences mSetting = null;
  /**
   * Values for uploadType; any value other than 1, 2 or 3 takes the same path as 0 in
   * buildUploadParams and doUpload.
   */
  public static final int UPLOAD_PHOTO_FOR_PHOTO = 0;
  public static final int UPLOAD_PHOTO_FOR_BLOG = 1;
  public static final int UPLOAD_PHOTO_FOR_MOOD = 2;
  public static final int UPLOAD_PHOTO_FOR_CHECKIN = 3;
  public final String sliceUploadUrl = "http://upload.photos.example:8080/SliceUpload.jsp?sid=";

  public final String uploadV2Url = "http://upload.photos.example:8080/upload_v2.jsp?sid=";
  private int gpsAlt;
  private int gpsLat;
  int uploadType;
  String description;
  String albumId;
  String taotao;
  private String address;
  private boolean gpsValid;
  private int gpsLon;
  private long poiId;
  private Measure measure;
  /**
   * Set by stop and release and cleared at the start of execute2 and doUpload; the slice loop, the
   * URL retry loop and doUpload test it between steps.
   */
  private boolean stopped;
  /**
   * Soft references to Handler objects, so a handler the system reclaims is skipped rather than
   * held; null until the first addHandler and again after release.
   */
  private ArrayList handlers;
  QZoneSliceUploadCMD.NetController netController;
  /**
   * Progress from 0 to 100 sent with every notification; set after each slice and forced to 100 on
   * success.
   */
  private int percent;
  private boolean success;
  /**
   * When true, the registration URL gets ishd=1 and checkNetController may stop the slice upload.
   */
  private boolean hd;
  private int picNum;
  private int succNum;
  /**
   * While true, checkNetController never stops the upload.
   */
  private boolean cancelled;
  private Thread uploadThread;
  /**
   * Request of the slice currently being sent; replaced for every slice.
   */
  private HttpPost currentPost;
  Context context;
  String filePath;

  /**
   * Gives every field its default, then opens the QZ_setting preferences into the shared mSetting;
   * with a null context, mSetting keeps whatever an earlier instance stored.
   */
  public QZoneSliceUploadCMD(Context context)
  {
    this.measure = null;
    this.gpsValid = false;

    this.address = "";

    this.context = null;
    this.filePath = "";
    this.description = "";
    this.albumId = "";
    this.taotao = "";

    this.uploadType = 0;

    this.stopped = false;

    this.handlers = null;

    this.netController = null;
    this.percent = 0;

    this.picNum = 0;
    this.succNum = 0;

    this.hd = false;

    this.success = false;

    this.cancelled = false;

    this.uploadThread = null;

    this.currentPost = null;
    this.context = context;
    if (this.context != null)
      mSetting = this.context.getSharedPreferences("QZ_setting", 0);
  }

  /**
   * Posts one slice as a multipart form and returns the reply body. It returns an empty string
   * when the status is not 200 or anything is thrown. The fields place the slice for the server:
   * total size, md5 of the whole file, offset, slice index, the file key from the previous reply,
   * and length.
   */
  private String uploadSlice(SliceInfo info, InputStream fs)
  {
    RequestParams params;
    String url;
    HttpResponse response;
    MultipartEntity reqEntity;
    String result = "";
    try
    {
      params = new RequestParams();
      params.put("fileSize", String.valueOf(info.fileSize));
      params.put("md5", info.md5);
      params.put("offset", String.valueOf(info.offset));
      params.put("index", String.valueOf(info.index));
      params.put("filekey", info.fileKey);
      params.put("length", String.valueOf(info.length));
      // The stream must be at byte 0: SliceContentBody skips info.offset bytes itself and then
      // writes info.length bytes.
      params.putBody("picFile", new SliceContentBody(fs, info.offset, info.length));
      // Session id and uin are read from the QQ3 singleton afresh for every slice.
      url = "http://upload.photos.example:8080/SliceUpload.jsp?sid=" + QQ3.getInstance().getSid() + "&photoinfo=" + 1 + "&uin=" + QQ3.getInstance().getUin();
      this.currentPost = new HttpPost(url);
      reqEntity = (MultipartEntity)params.getEntity();
      this.currentPost.setEntity(reqEntity);
      response = QZHttpEngine.getInstance().execute(this.currentPost);
      if (response.getStatusLine().getStatusCode() == 200)
      {
        reqEntity.getContentLength();
        try {
        	Http.IsWifiConnected(context);
        } catch (Exception e){
        	
        }
        HttpEntity entity = response.getEntity();
        // The body is read into a string, then the entity is consumed so the connection is
        // released.
        if (entity != null)
          result = EntityUtils.toString(entity);
        if (entity != null)
          entity.consumeContent();
      }
      return result;
    }
    catch (Exception e)
    {
      try
      {
        String msgstr = "";
        msgstr = e.getLocalizedMessage();
        if (msgstr == null)
          msgstr = e.getMessage();
        if (msgstr == null)
          msgstr = e.toString();
      }
      catch (Throwable throwable)
      {
      }
    }
    catch (Throwable throwable)
    {
    }
    return result;
  }

  /**
   * Registers the uploaded file by posting its file key through postUploadRequest. It tries up to
   * three times while not stopped and returns the first URL found in a reply, or an empty string.
   */
  private String extractUploadUrl(String uploadResult)
  {
    String uploadUrl = "";
    try
    {
      int retry = 0;
      while ((!this.stopped) && (retry < 3))
      {
        String response = postUploadRequest(uploadResult).trim();
        if ((response != null) && (response.length() > 0))
        {
          // Replies are '&'-separated pairs. A pair mentioning result without result=0 ends the
          // scan of this reply. The first pair containing url=http yields the text from http
          // onward, dropping the url= prefix.
          if (this.uploadType != UPLOAD_PHOTO_FOR_CHECKIN)
          {
            String[] vecpairs = response.split("&");
            for (int i = 0; i < vecpairs.length; i++)
            {
              if (vecpairs[i].length() <= 0)
                continue;
              if ((vecpairs[i].contains("result")) && (!vecpairs[i].contains("result=0")))
                break;
              if (!vecpairs[i].contains("url=http"))
                continue;
              int pos = vecpairs[i].indexOf("http");
              uploadUrl = vecpairs[i].substring(pos);
              break;
            }
          }
          else if (response.contains("url=http"))
          {
            uploadUrl = response.substring(response.indexOf("url=http", 0));
          }
        }
        // A non-empty URL ends the retries; an empty or failed reply counts as one of the three
        // attempts.
        if ((uploadUrl != null) && (uploadUrl.length() > 0))
          break;
        retry++;
      }
    }
    catch (Exception ex)
    {
      uploadUrl = "";
    }
    catch (Throwable throwable)
    {
    }
    return uploadUrl;
  }

  /**
   * Builds the registration form for the current uploadType from the fields set before the upload;
   * fileKey is the key the slice upload ended with.
   */
  private MultipartEntity buildUploadParams(String fileKey)
    throws UnsupportedEncodingException
  {
    RequestParams params = new RequestParams();
    if (this.uploadType == UPLOAD_PHOTO_FOR_MOOD)
    {
      if ((this.taotao != null) && (this.taotao.length() > 0))
      {
        params.put("taotao", this.taotao);
      }
      // Only a SyncMB value equal to true, ignoring case, sends tweet=true. When no preferences
      // were opened, no tweet field is sent at all.
      if (mSetting != null)
      {
        String syncMB = mSetting.getString("SyncMB", "");
        if (syncMB.compareToIgnoreCase("true") == 0)
          params.put("tweet", "true");
        else
          params.put("tweet", "false");
      }
      // Position fields need both gpsValid and a non-empty address; poiid is added only when it is
      // not 0.
      if ((this.gpsValid) && (this.address != null) && (this.address.length() > 0))
      {
        params.put("gps_lat", String.valueOf(this.gpsLat));
        params.put("gps_lon", String.valueOf(this.gpsLon));
        params.put("gps_alt", String.valueOf(this.gpsAlt));
        String gpsdata = String.valueOf(1);
        params.put("isyou", gpsdata);
        if (this.poiId != 0L)
          params.put("poiid", String.valueOf(this.poiId));
        params.put("addr", this.address);
      }
      // Cell and Wi-Fi data are also gated on gpsValid. The first cell is sent as
      // mcc,mnc,lac,cellid, for example 1,2,3,4. Each MAC is followed by '|', so MACs a and b give
      // a|b|.
      if ((this.measure != null) && (this.gpsValid))
      {
        if ((this.measure.getVCells() != null) && (this.measure.getVCells().size() > 0))
        {
          Cell cell = (Cell)this.measure.getVCells().get(0);
          short shmcc = cell.getShMcc();
          short shmnc = cell.getShMnc();
          int ilac = cell.getILac();
          int icellid = cell.getICellId();
          StringBuffer strbuffer = new StringBuffer();
          strbuffer.append(shmcc).append(',').append(shmnc).append(',').append(ilac).append(',').append(icellid);
          params.put("gsmlist", strbuffer.toString());
        }
        if ((this.measure.getVMacs() != null) && (this.measure.getVMacs().size() > 0))
        {
          StringBuffer vmacstring = new StringBuffer();
          for (int i = 0; i < this.measure.getVMacs().size(); i++)
          {
            vmacstring.append(this.measure.getVMacs().get(i)).append('|');
          }
          params.put("maclist", vmacstring.toString());
        }
        // A GPS fix inside the measure is put under the same gps keys and addr again, even if the
        // branch above already put them.
        if (this.measure.getStGps() != null)
        {
          params.put("gps_lat", String.valueOf(this.measure.getStGps().getILat()));
          params.put("gps_lon", String.valueOf(this.measure.getStGps().getILon()));
          params.put("gps_alt", String.valueOf(this.measure.getStGps().getIAlt()));
          params.put("addr", this.address);
        }
      }
    }
    else if (this.uploadType == UPLOAD_PHOTO_FOR_BLOG)
    {
      params.put("albumtype", "2");
    }
    else if (this.uploadType == UPLOAD_PHOTO_FOR_CHECKIN)
    {
      params.put("albumtype", "2");
    }
    else
    {
      // Without an album id, albumtype 1 is sent; with one, albumtype -1 is sent together with
      // albumid.
      if ((this.albumId == null) || (this.albumId.length() == 0))
      {
        params.put("albumtype", "1");
      }
      else
      {
        params.put("albumtype", "-1");
        params.put("albumid", this.albumId);
      }
      params.put("picnum", String.valueOf(this.picNum));
      params.put("succNum", String.valueOf(this.succNum));
      params.put("filedesc", this.description);
      if (this.description == null);
    }
    params.put("filekey", fileKey);
    // The filename is the part after the last '/', so dir/b.jpg gives b.jpg; a path with no slash
    // is sent whole.
    int nPos = this.filePath.lastIndexOf("/");
    if (nPos != -1)
      nPos++;
    else
      nPos = 0;
    params.put("filename", this.filePath.substring(nPos));
    return (MultipartEntity)params.getEntity();
  }

  /**
   * Called before each slice. For an HD upload not marked cancelled, a true from canUpload sets
   * stopped, which ends the slice loop.
   */
  private void checkNetController()
  {
    if ((!this.cancelled) && (this.hd) && (this.netController != null) && (this.netController.canUpload(this.filePath)))
      stop();
  }

  /**
   * Reports the upload thread's interrupt flag; false before execute2 has started a thread.
   */
  private boolean isThreadInterrupted()
  {
    if (this.uploadThread != null)
      return this.uploadThread.isInterrupted();
    return false;
  }

  /**
   * Sends the file slice by slice. Once the server's offset equals the file size, it returns the
   * file key from the last reply; otherwise, or on any exception, it returns an empty string.
   */
  private String uploadAllSlices() {
    InputStream fs = null;
    String uploadResult = "";
    try {
		SliceInfo info = new SliceInfo(this.filePath);

		// Counts failed slices in a row; a success resets it, and the third failure in a row ends
		// the loop.
		int retry = 0;
		while ((this.stopped==false) && (info.offset < info.fileSize))
		{
		  checkNetController();
		  if (retry >= 3)
			  break;
		  // The stream is reopened for every slice because SliceContentBody skips the offset from
		  // the stream's current position, so each slice needs a stream at byte 0.
		  if (fs != null)
		  {
			  fs.close();
			  fs = null;
		  }
		  fs = new FileInputStream(this.filePath);

		  // Checked on both sides of the request, so a stop during it returns at once with no key.
		  if (stopped)
			  return "";
		  uploadResult = uploadSlice(info, fs);

		  if (stopped)
			  return "";
		  if ((uploadResult != null) && (uploadResult.length() > 0))
		  {
			  // The reply is parsed as key=value pairs split on '&', and pairs without exactly one
			  // '=' are skipped. For gprs, 3g and wifi only the key's presence matters: each sets
			  // its fixed size of 10240, 15360 or 20480 bytes whatever its value. A key that is
			  // absent leaves that size at 0. A non-numeric result or offset throws, which ends
			  // the upload with no key.
			  String[] vpar = uploadResult.trim().split("&");
			  int result = 0;
			  int offset = 0;
			  int wifiSliceSize = 0;
			  int gprsSliceSize = 0;
			  int s3gSliceSize = 0;
			  String fileKey = null;
			  String errorString = null;

			  for (int i = 0; i < vpar.length; i++)
			  {
				  String[] vparpair = vpar[i].split("=");
				  if (vparpair.length != 2) {
					continue;
				  }
				  if (vparpair[0].compareToIgnoreCase("result") == 0)
					  result = Integer.valueOf(vparpair[1]).intValue();
				  else if (vparpair[0].compareToIgnoreCase("filekey") == 0)
					  fileKey = vparpair[1];
				  else if (vparpair[0].compareToIgnoreCase("offset") == 0)
					  offset = Integer.valueOf(vparpair[1]).intValue();
				  else if (vparpair[0].compareToIgnoreCase("gprs") == 0)
					  gprsSliceSize = 10240;
				  else if (vparpair[0].compareToIgnoreCase("3g") == 0)
					  s3gSliceSize = 15360;
				  else if (vparpair[0].compareToIgnoreCase("wifi") == 0)
					  wifiSliceSize = 20480;
				  else if (vparpair[0].compareToIgnoreCase("errorstring") == 0)
					  errorString = vparpair[1];
			  }
			  // The next slice size follows the current network. Wi-Fi uses the wifi size.
			  // Otherwise the 3g size is used when the lower-cased APN contains ct or 3g, and the
			  // gprs size in every other case, including when no APN is known.
			  if (Http.IsWifiConnected(this.context))
				  info.sliceSize = wifiSliceSize;
			  else {
			      String appn = Http.getApn();
			      if (appn != null)
			    	  appn = appn.toLowerCase();
				  if ((appn == null) || ((!appn.contains("ct")) && (!appn.contains("3g"))))
					  info.sliceSize = gprsSliceSize;
				  else
					  info.sliceSize = s3gSliceSize;
			  }
			  // The server's offset and key replace the local ones even after a failed slice, so
			  // the next request resumes where the server says; a reply without an offset key sets
			  // it to 0.
			  info.fileKey = fileKey;
			  info.errorString = errorString;
			  info.offset = offset;
			  if (result == 0)
			  {
				  retry = 0;
				  info.index += 1;
				  info.succeeded = true;
			  } else {
				retry++;
				info.succeeded = false;
			  }
		  } else {
			retry++;
		    info.succeeded = false;
		  }
		  // The last slice is cut to the bytes left. For example, fileSize 25000, offset 20480 and
		  // sliceSize 20480 give length 4520.
		  if (info.offset + info.sliceSize >= info.fileSize)
			  info.length = (info.fileSize - info.offset);
		  else
			  info.length = info.sliceSize;
		  // Adding 1536 to the size keeps this below 100 while offset is at most the size;
		  // doUpload sets 100 on success. For example, offset 5120 of 10240 gives 512000 / 11776 =
		  // 43.
		  if (info.fileSize > 0)
			  this.percent = (100 * info.offset / (1536 + info.fileSize));
		  else
			  this.percent = 0;
		  // Each round posts progress message 464649 carrying the new percent.
		  if (this.stopped==false)
			  notifyHandlers(464649, "");
		}
		// Only an offset exactly equal to the file size counts as complete; any shortfall, such as
		// stopping after three failures, returns an empty key.
		if (info.offset != info.fileSize)
			uploadResult = "";
		else
			uploadResult = info.fileKey;
	} catch (Exception e) {
		//ignore
		uploadResult = "";
	} catch (Throwable e) {
		uploadResult = "";
	} finally {
	    // Closes the last stream opened, whether the loop finished, returned early or threw.
	    if (fs != null)
	      try {
	        fs.close();
	      } catch (Exception e1) {
	      }
	}
    return uploadResult;
  }

  /**
   * Failure message for mood uploads: requestType 202 and a fixed error text, with what left at 0;
   * dispatchMessage copies it to each handler.
   */
  private Message buildErrorMessage()
  {
    Message msg = new Message();
    Bundle data = new Bundle();
    data.putInt("requestType", 202);
    data.putString("errorString", "带图说说图片发表失败");
    msg.setData(data);
    return msg;
  }

  @Override
  public void execute2()
  {
    this.stopped = false;
	// Each call starts a new thread running doUpload through SliceUploadRunnable and keeps it for
	// isThreadInterrupted.
	this.uploadThread = new Thread(new SliceUploadRunnable(this));
	this.uploadThread.start();
  }

  public void setGpsAlt(int alt)
  {
    this.gpsAlt = alt;
  }

  /**
   * Sends each live handler its own Message with what set to msgid and a bundle holding the file
   * path as ImgUri, the album id, the current percent and the result string. Codes used here are
   * 464649 for progress, 601, 621 and 611 for photo, blog and mood success, and 602 for failure.
   */
  public void notifyHandlers(int msgid, String result)
  {
    if (this.handlers != null)
    {
      int nSize = this.handlers.size();
      int count = nSize - 1;

      for (int i = 0; i < nSize; i++)
      {
        Handler msghandler = (Handler)((SoftReference)this.handlers.get(i)).get();
        if (msghandler != null)
        {
          Message msg = new Message();
          msg.what = msgid;
          Bundle data = new Bundle();
          data.putString("ImgUri", this.filePath);
          data.putString("AlbumId", this.albumId);
          data.putInt("percent", this.percent);
          data.putString("resultstr", result);
          msg.setData(data);
          msghandler.sendMessage(msg);
        }
      }
    }
  }

  public void setPoiId(long poiId)
  {
    this.poiId = poiId;
  }

  public void setMeasure(Measure measure)
  {
    this.measure = measure;
  }

  /**
   * Uses the URI path directly, except for content URIs, which ImageUtil resolves through the
   * context given to the constructor.
   */
  public void setUri(Uri uri)
  {
    this.filePath = uri.getPath();
    if ("content".equals(uri.getScheme()))
      this.filePath = ImageUtil.getRealPathFromContentURI(this.context, uri);
  }

  /**
   * Adds h only once, comparing by identity, and ignores null; the list is created on the first
   * call.
   */
  public synchronized void addHandler(Handler h)
  {
    if (h == null) {
      return;
    }
    if (this.handlers == null) {
      this.handlers = new ArrayList();
    }
    int i = 0;
    int nSize = this.handlers.size();
    for (; i < nSize; i++) {
      Handler handler = (Handler)((SoftReference)this.handlers.get(i)).get();
      if (handler == h)
        break;
    }
    if (i == nSize)
    {
      SoftReference msghandler = new SoftReference(h);
      this.handlers.add(msghandler);
    }
  }

  /**
   * Forwards a copy to each live handler, obtained from that handler with the same what and the
   * same data bundle if present, because one Message cannot be queued to several handlers.
   */
  public void dispatchMessage(Message msg) {
    if (this.handlers != null)
      for (int i = 0; i < this.handlers.size(); i++) {
        Handler msghandler = (Handler)((SoftReference)this.handlers.get(i)).get();
        if (msghandler != null)
        {
          Message m = msghandler.obtainMessage(msg.what);
          Bundle data = msg.getData();
          if (data != null)
            m.setData(data);
          msghandler.sendMessage(m);
        }
      }
  }

  public void setNetController(QZoneSliceUploadCMD.NetController controller)
  {
    this.netController = controller;
  }

  public void setFilePath(String filePath)
  {
    this.filePath = filePath;
  }

  public void setCancelled(boolean cancelled)
  {
    this.cancelled = cancelled;
  }

  public void setGpsLat(int lat)
  {
    this.gpsLat = lat;
  }

  /**
   * Removes the first entry whose handler is h; it reads the list directly, so an earlier
   * addHandler and no release since are needed.
   */
  public void removeHandler(Handler h)
  {
    for (int i = 0; i < this.handlers.size(); i++) {
      Handler handler = (Handler)((SoftReference)this.handlers.get(i)).get();
      if (handler != h)
        continue;
      this.handlers.remove(i);
      break;
    }
  }

  public void setDescription(String dec)
  {
    this.description = dec;
    if (this.description == null)
      return;
  }

  public void setGpsValid(boolean gpsValid)
  {
    this.gpsValid = gpsValid;
  }

  public boolean isCancelled()
  {
    return this.cancelled;
  }

  public int getGpsAlt()
  {
    return this.gpsAlt;
  }

  public void setGpsLon(int lon)
  {
    this.gpsLon = lon;
  }

  public void setAlbumId(String albumId)
  {
    this.albumId = albumId;
  }

  public void setHd(boolean hd)
  {
    this.hd = hd;
  }

  public int getGpsLat()
  {
    return this.gpsLat;
  }

  public void setUploadType(int uploadType)
  {
    this.uploadType = uploadType;
  }

  public void setAddress(String address)
  {
    this.address = address;
  }

  public void setSuccess(boolean success)
  {
    this.success = success;
  }

  public int getGpsLon()
  {
    return this.gpsLon;
  }

  public void setPicNum(int picNum)
  {
    this.picNum = picNum;
  }

  public void setTaotao(String taotao)
  {
    this.taotao = taotao;
  }

  public long getPoiId()
  {
    return this.poiId;
  }

  public void setSuccNum(int succNum)
  {
    this.succNum = succNum;
  }

  /**
   * The argument goes to buildUploadParams as the file key. The request URL is then built from sid
   * and uin, with ishd=1 for HD uploads, and the Q-UA header comes from QQ3. Returns the body on
   * status 200; otherwise, or on any error, it returns an empty string.
   */
  public String postUploadRequest(String url)
  {
    String body = "";
    try
    {
      MultipartEntity reqEntity = buildUploadParams(url);
      url = "http://upload.photos.example:8080/upload_v2.jsp?sid=" + QQ3.getInstance().getSid() + "&photoinfo=" + "1" + "&uin=" + QQ3.getInstance().getUin();

      if (this.hd){  
        url = url + "&ishd=1";
      }
      HttpPost httppost = new HttpPost(url);
      httppost.setHeader("Q-UA", QQ3.getInstance().getQua());

      httppost.setEntity(reqEntity);
      HttpResponse response = QZHttpEngine.getInstance().execute(httppost);

      if (response.getStatusLine().getStatusCode() == 200)
      {
        reqEntity.getContentLength();
        try {
        	Http.IsWifiConnected(context);
        } catch (Exception e){
        	
        }

        HttpEntity entity = response.getEntity();
        if (entity != null)
          body = EntityUtils.toString(entity);
        if (entity != null)
          entity.consumeContent();
      }
    }
    catch (Exception e)
    {
    }
    catch (Throwable throwable)
    {
    }
    return body;
  }

  public String getAlbumId()
  {
    return this.albumId;
  }

  public boolean isGpsValid()
  {
    return this.gpsValid;
  }

  public String getAddress()
  {
    return this.address;
  }

  public String getTaotao()
  {
    return this.taotao;
  }

  public Measure getMeasure()
  {
    return this.measure;
  }

  public boolean isSuccess()
  {
    return this.success;
  }

  /**
   * Runs the whole upload on the calling thread and returns the registered URL. It returns an
   * empty string when the path is empty, the file is missing, a step fails or the upload was
   * stopped.
   */
  public String doUpload()
  {
    String uploadResult = "";
    if ((this.filePath == null) || (this.filePath.length() == 0)) {
      return uploadResult;
    }
    File file1 = new File(this.filePath);
    if (!file1.exists())
    {
      return uploadResult;
    }
    // Clearing the flag here means a stop issued before doUpload begins has no effect.
    this.stopped = false;
    this.success = false;

    // Every upload type takes the same path; the type only changes the form fields and the message
    // sent afterwards.
    switch (this.uploadType)
    {
    case 1:
    case 2:
    case 0:
    default:
      if (!this.stopped) {
        String sliceResult = uploadAllSlices();
        try
        {
          if (this.stopped)
          {
            break;
          }
          Thread.sleep(100L);
        }
        catch (Exception e1)
        {
        }
        // A stop during the pause, or an empty key from slicing, skips the registration post.
        if ((this.stopped) || (sliceResult == null) || (sliceResult.length() <= 0))
          break;
        uploadResult = extractUploadUrl(sliceResult);
      }
      break;
    }
    // The success message depends on uploadType: 611 for mood, 621 for blog, none for check-in.
    // The photo path clears the draft keys, records photo_upload_success and sends 601; it needs
    // mSetting, which exists only once some instance was built with a context.
    if ((uploadResult != null) && (uploadResult.length() > 0))
    {
      this.percent = 100;
      this.success = true;
      if (this.uploadType == UPLOAD_PHOTO_FOR_MOOD)
      {
        notifyHandlers(611, "");
        return uploadResult;
      }
      else if (this.uploadType == UPLOAD_PHOTO_FOR_BLOG)
      {
        notifyHandlers(621, "");
        return uploadResult;
      }
      else if (this.uploadType != UPLOAD_PHOTO_FOR_CHECKIN)
      {
        mSetting.edit().remove("photo_status").commit();
        mSetting.edit().remove("PHOTO_NAME_DRAFT").commit();
        mSetting.edit().remove("STRING_PHOTO_ALBUMSID").commit();
        mSetting.edit().remove("STRING_PHOTO_ALBUMSTITLE").commit();
        mSetting.edit().remove("STRING_PHOTO_ALBUMSPATH").commit();
        mSetting.edit().remove("STRING_PHOTO_ISUPLOADING").commit();
        mSetting.edit().putInt("photo_upload_success", 1).commit();
        notifyHandlers(601, "");
      }
      return uploadResult;
    }
    // A stopped upload reports nothing. Otherwise mood uploads send the 202 error through
    // dispatchMessage, and other types send message 602.
    if (!this.stopped)
    {
      if (this.uploadType == UPLOAD_PHOTO_FOR_MOOD)
      {
        dispatchMessage(buildErrorMessage());
        return uploadResult;
      }
      notifyHandlers(602, "");
    }
    return uploadResult;
  }

  /**
   * Only sets the flag; a request already being sent runs to its end, and the loops notice the
   * flag at their next check.
   */
  public synchronized void stop()
  {
	try{
	    this.stopped = true;
	}catch (Exception e){
		//ignore
	}
  }

  /**
   * Drops every handler and sets stopped, so later notifications from this upload reach no one.
   */
  public synchronized void release()
  {
	try{
	    if (this.handlers != null)
	    {
	      this.handlers.clear();
	      this.handlers = null;
	    }
	    this.stopped = true;
	}catch (Exception e){
		//ignore
	}
  }

  public int getPicNum()
  {
    return this.picNum;
  }

  public int getSuccNum()
  {
    return this.succNum;
  }

  /**
   * These sizes start at 5120 bytes; the slice loop takes its sizes from the server reply instead.
   */
  static
  {
    mWifiSliceSize = 5120;

    m3GSliceSize = 5120;

    mGprsSliceSize = 5120;
  }

	/**
	 * Supplied by the caller; a true from canUpload for the file path stops an HD upload, as done
	 * in checkNetController.
	 */
	public abstract interface NetController
	{
	  public abstract boolean canUpload(String filePath);
	}
}
