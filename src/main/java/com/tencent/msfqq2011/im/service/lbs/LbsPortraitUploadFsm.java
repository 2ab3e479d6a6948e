package com.tencent.msfqq2011.im.service.lbs;

import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.HexUtil;
import com.tencent.padqq.utils.httputils.HttpMsg;
import com.tencent.padqq.utils.httputils.IProcessor;
import com.tencent.qphone.base.util.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uploads one picture (the account's avatar or an album picture) to the portrait server in slices
 * of at most LbsPortraitUtil.MAX_SLICE_SIZE. The handler gets UPLOAD_DONE or UPLOAD_FAILED.
 */
public class LbsPortraitUploadFsm implements IProcessor
{
  public static final int UPLOAD_DONE = 1003;
  public static final int UPLOAD_FAILED = 1005;
  /** Picture being uploaded per account, so screens can show it meanwhile. */
  private final ConcurrentHashMap uploading = new ConcurrentHashMap();
  private volatile Handler handler;
  private String uin;
  private String filePath;
  private boolean isAvatar;
  private int avatarScale;
  private byte[] data;
  private byte[] fileKey = new byte[LbsPortraitUtil.FILEKEY_LEN];

  /**
   * Rejects a uin that is no number and a file that cannot be read.
   */
  public synchronized void setUploadInfo(String uin, String filePath, boolean isAvatar, int avatarScale)
    throws Exception
  {
    Long.parseLong(uin);
    File file = new File(filePath);
    if ((!file.isFile()) || (file.length() == 0L))
      throw new Exception("cannot read " + filePath);
    this.uin = uin;
    this.filePath = filePath;
    this.isAvatar = isAvatar;
    this.avatarScale = avatarScale;
  }

  public void setHandler(Handler handler)
  {
    this.handler = handler;
  }

  public String getUploadingAvatarPath(String uin)
  {
    return uin == null ? null : (String)this.uploading.get(uin);
  }

  public void start(int offset)
  {
    startUpload(offset);
  }

  /**
   * Reads the file and sends the slice that starts at the offset; the answer sends the next one.
   */
  public synchronized void startUpload(int offset)
  {
    if (this.uin == null)
    {
      finish(false);
      return;
    }
    try
    {
      if (offset == 0)
      {
        FileInputStream in = new FileInputStream(this.filePath);
        try
        {
          this.data = new byte[(int)new File(this.filePath).length()];
          int read = 0;
          while (read < this.data.length)
          {
            int count = in.read(this.data, read, this.data.length - read);
            if (count < 0)
              break;
            read += count;
          }
        }
        finally
        {
          in.close();
        }
        // the key the portrait server keeps this picture under: the digest of its bytes, in hex
        this.fileKey = Arrays.copyOf(HexUtil.bytes2HexStr(MD5.toMD5Byte(this.data)).getBytes(), LbsPortraitUtil.FILEKEY_LEN);
        this.uploading.put(this.uin, this.filePath);
      }
      sendSlice(offset);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      finish(false);
    }
  }

  private void sendSlice(int offset)
  {
    int length = Math.min(LbsPortraitUtil.MAX_SLICE_SIZE, this.data.length - offset);
    byte[] slice = new byte[length];
    System.arraycopy(this.data, offset, slice, 0, length);
    this.nextOffset = offset + length;
    HttpMsg request = LbsPortraitUtil.sendUploadPortraitReq(Long.parseLong(this.uin), 1, 1, this.data.length, this.fileKey, offset, length, slice, this.isAvatar, this.avatarScale, LbsPortraitUtil.getImgFormat(this.filePath), this);
    if (request == null)
      finish(false);
  }

  private int nextOffset;

  private void finish(boolean success)
  {
    if (this.uin != null)
      this.uploading.remove(this.uin);
    Handler target = this.handler;
    if (target != null)
      target.sendMessage(Message.obtain(target, success ? UPLOAD_DONE : UPLOAD_FAILED));
  }

  @Override
  public void handleError(HttpMsg req, HttpMsg resp)
  {
    finish(false);
  }

  @Override
  public boolean statusChanged(HttpMsg req, HttpMsg resp, int status)
  {
    return true;
  }

  @Override
  public void handleRedirect(String location)
  {
    finish(false);
  }

  @Override
  public void decode(HttpMsg req, HttpMsg resp)
  {
    if ((resp == null) || (resp.getResponseCode() != 200))
    {
      finish(false);
      return;
    }
    if (this.nextOffset < this.data.length)
      sendSlice(this.nextOffset);
    else
      finish(true);
  }
}
