/*
 * Asks the portrait server, through LbsPortraitUtil, for one picture by its file key and scale,
 * then writes the received bytes to the given path and calls the callback. Errors and redirects
 * are ignored, so when the download fails the callback is never called and the caller hears
 * nothing.
 */
package com.tencent.msfqq2011.im.service.lbs;

import com.tencent.padqq.utils.httputils.HttpMsg;
import com.tencent.padqq.utils.httputils.IProcessor;

import java.io.FileOutputStream;

/**
 * Downloads one portrait picture (by its file key and scale) into a file and tells the callback
 * when it is there.
 */
public class LbsPortraitDownloadFsm implements IProcessor
{
  private final String selfUin;
  private final long ownerUin;
  private final byte[] fileKey;
  private final int scaleType;
  private final String filePath;
  private final PortraitLoadFinishedCallBack callBack;

  public LbsPortraitDownloadFsm(String selfUin, long ownerUin, byte[] fileKey, int scaleType, String filePath, PortraitLoadFinishedCallBack callBack)
  {
    this.selfUin = selfUin;
    this.ownerUin = ownerUin;
    this.fileKey = fileKey;
    this.scaleType = scaleType;
    this.filePath = filePath;
    this.callBack = callBack;
  }

  public void start()
  {
    LbsPortraitUtil.sendDownloadPortraitReq(this.selfUin, this.ownerUin, 1, this.fileKey, this.scaleType, 1, 0, 0, this);
  }

  @Override
  public void handleError(HttpMsg req, HttpMsg resp)
  {
  }

  @Override
  public boolean statusChanged(HttpMsg req, HttpMsg resp, int status)
  {
    return true;
  }

  @Override
  public void handleRedirect(String location)
  {
  }

  @Override
  public void decode(HttpMsg req, HttpMsg resp)
  {
    byte[] arrayOfByte = resp == null ? null : resp.getRecvData();
    // A missing or empty reply leaves any file already at the path untouched and does not call the
    // callback.
    if ((arrayOfByte == null) || (arrayOfByte.length == 0))
      return;
    try
    {
      // Creates the file, or empties one that is already there, before the bytes are written.
      FileOutputStream out = new FileOutputStream(this.filePath);
      try
      {
        out.write(arrayOfByte);
      }
      finally
      {
        // Closing in finally releases the file even when the write throws; the exception then
        // skips the callback.
        out.close();
      }
      // Reached only after both the write and the close returned without an exception.
      if (this.callBack != null)
        this.callBack.onPortraitLoadFinished();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
