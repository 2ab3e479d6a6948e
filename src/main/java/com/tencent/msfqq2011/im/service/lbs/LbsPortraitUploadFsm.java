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
  public synchronized void setUploadInfo(String paramString1, String paramString2, boolean isAvatar, int avatarScale)
    throws Exception
  {
    Long.parseLong(paramString1);
    File localFile = new File(paramString2);
    if ((!localFile.isFile()) || (localFile.length() == 0L))
      throw new Exception("cannot read " + paramString2);
    this.uin = paramString1;
    this.filePath = paramString2;
    this.isAvatar = isAvatar;
    this.avatarScale = avatarScale;
  }

  public void setHandler(Handler handler)
  {
    this.handler = handler;
  }

  public String getUploadingAvatarPath(String paramString)
  {
    return paramString == null ? null : (String)this.uploading.get(paramString);
  }

  public void start(int paramInt)
  {
    startUpload(paramInt);
  }

  /**
   * Reads the file and sends the slice that starts at the offset; the answer sends the next one.
   */
  public synchronized void startUpload(int paramInt)
  {
    if (this.uin == null)
    {
      finish(false);
      return;
    }
    try
    {
      if (paramInt == 0)
      {
        FileInputStream localFileInputStream = new FileInputStream(this.filePath);
        try
        {
          this.data = new byte[(int)new File(this.filePath).length()];
          int i = 0;
          while (i < this.data.length)
          {
            int j = localFileInputStream.read(this.data, i, this.data.length - i);
            if (j < 0)
              break;
            i += j;
          }
        }
        finally
        {
          localFileInputStream.close();
        }
        // the key the portrait server keeps this picture under: the digest of its bytes, in hex
        this.fileKey = Arrays.copyOf(HexUtil.bytes2HexStr(MD5.toMD5Byte(this.data)).getBytes(), LbsPortraitUtil.FILEKEY_LEN);
        this.uploading.put(this.uin, this.filePath);
      }
      sendSlice(paramInt);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      finish(false);
    }
  }

  private void sendSlice(int paramInt)
  {
    int i = Math.min(LbsPortraitUtil.MAX_SLICE_SIZE, this.data.length - paramInt);
    byte[] arrayOfByte = new byte[i];
    System.arraycopy(this.data, paramInt, arrayOfByte, 0, i);
    this.nextOffset = paramInt + i;
    HttpMsg localHttpMsg = LbsPortraitUtil.sendUploadPortraitReq(Long.parseLong(this.uin), 1, 1, this.data.length, this.fileKey, paramInt, i, arrayOfByte, this.isAvatar, this.avatarScale, LbsPortraitUtil.getImgFormat(this.filePath), this);
    if (localHttpMsg == null)
      finish(false);
  }

  private int nextOffset;

  private void finish(boolean paramBoolean)
  {
    if (this.uin != null)
      this.uploading.remove(this.uin);
    Handler localHandler = this.handler;
    if (localHandler != null)
      localHandler.sendMessage(Message.obtain(localHandler, paramBoolean ? UPLOAD_DONE : UPLOAD_FAILED));
  }

  @Override
  public void handleError(HttpMsg paramHttpMsg1, HttpMsg paramHttpMsg2)
  {
    finish(false);
  }

  @Override
  public boolean statusChanged(HttpMsg paramHttpMsg1, HttpMsg paramHttpMsg2, int paramInt)
  {
    return true;
  }

  @Override
  public void handleRedirect(String paramString)
  {
    finish(false);
  }

  @Override
  public void decode(HttpMsg paramHttpMsg1, HttpMsg paramHttpMsg2)
  {
    if ((paramHttpMsg2 == null) || (paramHttpMsg2.getResponseCode() != 200))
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
