/*
 * Helpers for local portrait paths and for talking to the portrait servers. Delete and album-info
 * requests go out as service messages through a BaseServiceHelper. Chunked upload and download
 * requests are built as JCE-serialized POST bodies that carry encrypted user info, are sent
 * through the app's HTTP communicator, and have their replies go to the caller's IProcessor. The
 * four server URL fields are static state shared by both send methods and rewritten together by
 * setServerIpPort, so that call must come before any request meant for a new host. uploadPortrait
 * and downloadPortrait only check their arguments and then start the caller's state machine.
 */
package com.tencent.msfqq2011.im.service.lbs;

import KQQFS.DefineAvatarInfo;
import KQQFS.HttpDownloadReq;
import KQQFS.HttpUploadReq;
import KQQFS.UsrInfo;

import android.graphics.BitmapFactory;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.app.constants.AppSetting;
import com.tencent.padqq.app.process.ImageLookerAppProxy;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.httputils.HttpMsg;
import com.tencent.padqq.utils.httputils.IProcessor;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseServiceHelper;
import com.tencent.qphone.base.util.Cryptor;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.List;

public class LbsPortraitUtil
{
  private static final String TAG = "ProfileImage";
  protected static final String FILEKEY_SEPERATOR = ";";
  public static final String SHARE_PREF_NAME = "LBS_PORTRAIT";
  public static final String KEY_JOINED_FILEKEYS = "ALL_JOINED_FILE_KEYS";
  public static final String KEY_LAST_PORTRAIT_FILEKEY = "LAST_PORTRAIT_FILEKEY";
  public static final String KEY_LAST_PORTRAIT_PATH = "LAST_PORTRAIT_PATH";
  public static final String KEY_LAST_PORTRAIT_TIME = "LAST_PORTRAIT_TIMESTAMP";
  public static final String SUFFIX_FILEKEYS = "_FILEKEYS";
  public static final String SUFFIX_TSTAMP = "_TIMESTAMP";
  public static final int FILEKEY_LEN = 34;
  public static final int MAX_SLICE_SIZE = 1048576;
  protected static final String PORTRAIT_TEA_KEY = "<PORTRAIT_TEA_KEY>";
  /**
   * These URLs are non-final and are replaced together by setServerIpPort; uploads post to the mmu
   * path and downloads to the mmd path.
   */
  protected static String FILE_UPLOAD_SERVER_URL = "http://203.0.113.10:8080/mmu/0";
  protected static String FILE_DOWNLOAD_URL = "http://203.0.113.10:8080/mmd/0";
  protected static String VERIFY_CODE_URL = "http://203.0.113.10:8080/1/0";
  protected static String REFRESH_VERIFY_URL = "http://203.0.113.10:8080/2/0";
  /**
   * Left at its default of 0, which matches the first entry of imageScaleTypes.
   */
  public static int IMG_SCALE_ORG;
  public static int IMG_SCALE_120 = 120;
  public static int IMG_SCALE_160 = 160;
  public static int IMG_SCALE_640 = 640;
  public static int IMG_SCALE_960 = 960;

  /**
   * Holds literal copies of the IMG_SCALE_ values, so reassigning those fields does not change
   * this array; each entry names one folder made by checkPortraitFolders.
   */
  public static int[] imageScaleTypes = { 0, 120, 160, 640, 960 };

  /**
   * Narrowed to a byte in DefineAvatarInfo when sendUploadPortraitReq uploads an avatar.
   */
  public static int AVATAR_SCALE_40 = 1;
  public static int AVATAR_SCALE_100 = 2;
  public static int AVATAR_SCALE_140 = 3;
  public static int AVATAR_SCALE_640 = 4;
  /**
   * Defaults to 0 and is what getImgFormat returns when no known type is found.
   */
  public static int IMG_FMT_INVALID;
  public static int IMG_FMT_BMP = 1;
  public static int IMG_FMT_GIF = 2;
  public static int IMG_FMT_JPG = 3;
  public static int IMG_FMT_PNG = 4;

  /**
   * Accepts only the five IMG_SCALE_ values. For scaleType 160 and fileName "abc" the result is
   * the account's portrait path followed by "160/abc.jpg", while a null or empty name or any other
   * scale yields "".
   */
  public static String getPortrailPath(String account, String fileName, int scaleType) {
    if ((fileName != null) && (!"".equals(fileName)) && ((IMG_SCALE_120 == scaleType) || (IMG_SCALE_160 == scaleType) || (IMG_SCALE_640 == scaleType) || (IMG_SCALE_960 == scaleType) || (IMG_SCALE_ORG == scaleType)))
    {
      return AppFilePaths.getPortraitPath(account) + scaleType + "/" + fileName + ".jpg";
    }

    return "";
  }

  /**
   * Builds an MCardSvc.ReqDelFace message sent as selfUin, and the outcome arrives later through
   * actionListener; an exception from sendMsg is only printed, not passed back to the caller.
   */
  public static void deleteLbsPortrait(BaseServiceHelper helper, long selfUin, long timestamp, byte[] fileKey, IBaseActionListener actionListener)
  {
    ToServiceMsg toServiceMsg = new ToServiceMsg("qqhd3.service", String.valueOf(selfUin), "MCardSvc.ReqDelFace");
    toServiceMsg.extraData.putLong("selfuin", selfUin);
    toServiceMsg.extraData.putByteArray("filekey", fileKey);
    toServiceMsg.extraData.putLong("timestamp", timestamp);
    toServiceMsg.actionListener = actionListener;
    try {
      helper
        .sendMsg(toServiceMsg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * uin is parsed before the try block, so a non-numeric uin throws NumberFormatException to the
   * caller; the timestamp here is an int, unlike the long used for deletion.
   */
  public static void getPortraitAlbumInfo(BaseServiceHelper helper, long selfUin, String uin, int timestamp, IBaseActionListener actionListener) {

    ToServiceMsg toServiceMsg = new ToServiceMsg("qqhd3.service", String.valueOf(selfUin), "MCardSvc.ReqFaceInfo");
    toServiceMsg.extraData.putLong("uin", Long.parseLong(uin));
    toServiceMsg.extraData.putInt("timestamp", timestamp);
    toServiceMsg.actionListener = actionListener;
    try {
      helper
        .sendMsg(toServiceMsg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The path is only checked, never handed on, so the state machine must already hold the file
   * data. Path problems throw FileNotFoundException, a null machine throws a plain Exception, and
   * start(0) runs only after all three checks pass.
   */
  public static void uploadPortrait(String filePath, LbsPortraitUploadFsm uploadFsm)
    throws Exception
  {
    if ((null == filePath) || ("".equals(filePath))) {
      throw new FileNotFoundException("EMPTY file path!!");
    }
    if (!new File(filePath).exists()) {
      throw new FileNotFoundException("the file : '" + filePath + "' does not exist!!");
    }

    if (null == uploadFsm) {
      throw new Exception("parameter uploadFsm must not be null");
    }
    uploadFsm.start(0);
  }

  /**
   * Fails when the target already exists, so a download never replaces an existing file; the state
   * machine starts only after the path and machine checks pass.
   */
  public static void downloadPortrait(byte[] fileKey, int scaleType, LbsPortraitDownloadFsm downloadFsm, String filePath)
    throws Exception
  {
    if ((null == filePath) || ("".equals(filePath))) {
      throw new Exception("EMPTY file path!!");
    }
    if (new File(filePath).exists()) {
      throw new Exception("the file : '" + filePath + "' already exists!!");
    }

    if (null == downloadFsm) {
      throw new Exception("parameter uploadFsm must not be null");
    }
    downloadFsm.start();
  }

  /**
   * Joins the keys with ";" in list order, e.g. ["a","b"] gives "a;b" with no trailing separator.
   * A null or empty list gives "", and a non-String element throws ClassCastException. A key that
   * itself contains ";" would be split apart again by getFileKeysHexStr.
   */
  public static String joinFileKeys(List fileKeys) {
    if ((null == fileKeys) || (fileKeys.size() == 0)) {
      return "";
    }
    StringBuffer buffer = new StringBuffer();
    int size = fileKeys.size();
    for (int i = 0; i < size; i++) {
      buffer.append((String)fileKeys.get(i));
      if (i < size - 1)
        buffer.append(";");
    }
    return buffer.toString();
  }

  /**
   * Reverses joinFileKeys: "a;;b;" gives [a, b] because empty pieces are dropped, and "" gives an
   * empty list; a null argument throws NullPointerException.
   */
  public static LinkedList getFileKeysHexStr(String joinedFileKeys) {
    LinkedList fileKeys = new LinkedList();
    String[] parts = joinedFileKeys.split(";");
    for (int i = 0; i < parts.length; i++)
      if ((parts[i] != null) && (!"".equals(parts[i])))
        fileKeys.add(parts[i]);

    return fileKeys;
  }

  /**
   * Returns true only when the directory was missing and mkdirs created it, so an already existing
   * directory gives false.
   */
  public static boolean createDir(String path)
  {
    boolean created = false;
    File dir = new File(path);
    if (!dir.exists()) {
      if (!path.endsWith(File.separator)) {
        String dirPath = path + File.separator;
      }
      if (dir.mkdirs())
        created = true;
    }
    return created;
  }

  /**
   * The base folder is made first with mkdirs because each scale folder uses mkdir, which needs
   * its parent to exist. With the current array this yields subfolders 0, 120, 160, 640 and 960,
   * and mkdir results are not checked.
   */
  public static void checkPortraitFolders(String account)
  {
    createDir(AppFilePaths.getPortraitPath(account));
    for (int i = 0; i < imageScaleTypes.length; i++) {
      String folderPath = AppFilePaths.getPortraitPath(account) + "/" + 
        imageScaleTypes[i];
      File folder = new File(folderPath);
      if (!folder.exists())
        folder.mkdir();
    }
  }

  public static void setServerIpPort(QQAppProxy app, String ipPort)
  {
    if ((app == null) || (ipPort == null) || ("".equals(ipPort)))
    {
      return;
    }

    FILE_UPLOAD_SERVER_URL = "http://" + ipPort + "/mmu/0";
    FILE_DOWNLOAD_URL = "http://" + ipPort + "/mmd/0";
    VERIFY_CODE_URL = "http://" + ipPort + "/1/0";
    REFRESH_VERIFY_URL = "http://" + ipPort + "/2/0";
  }

    /**
     * With inJustDecodeBounds only the image header is read, so no bitmap is allocated, and
     * outMimeType is matched case-insensitively. An unreadable file or another type such as
     * "image/webp" returns IMG_FMT_INVALID, and exceptions are printed, not thrown.
     */
    public static int getImgFormat(String filePath) {
    int format = IMG_FMT_INVALID;
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(filePath, 
        options);
      if ((options.outMimeType == null) || 
        (options.outMimeType.trim().length() == 0))
      {
        return format;
      }if (options.outMimeType.toLowerCase().equals("image/bmp"))
        format = IMG_FMT_BMP;
      else if (options.outMimeType.toLowerCase().equals("image/gif"))
        format = IMG_FMT_GIF;
      else if (options.outMimeType.toLowerCase().equals("image/jpeg"))
        format = IMG_FMT_JPG;
      else if (options.outMimeType.toLowerCase().equals("image/png")) {
        format = IMG_FMT_PNG;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return format;
  }

  /**
   * The session id comes from the QQ3 singleton in the image-looker process, or from the selfUin
   * account in the main app process. Any other process, or a missing sid, is logged and returns
   * without sending; selfUin must be numeric because it is parsed outside the try block.
   */
  public static void sendDownloadPortraitReq(String selfUin, long ownerUin, int clientType, byte[] fileKey, int scaleType, int platformType, int offset, int length, IProcessor processor)
  {
    Cryptor cryptor = new Cryptor();
    String sid = null;
    if ((MultiProcessApp.app instanceof ImageLookerAppProxy)) {
      sid = QQ3.getInstance().getSid();
      QQLog.i("ProfileImage", "type: " + 1);
    }
    else if ((MultiProcessApp.app instanceof QQAppProxy)) {
      SimpleAccount simpleAccount = QQAppProxy.QQCore.getAccount(String.valueOf(selfUin));
      if (simpleAccount != null) {
        sid = simpleAccount.getSid();
      }
      QQLog.i("ProfileImage", "type: " + 2);
    } else {
      QQLog.i("ProfileImage", "type: " + 0);
      return;
    }

    if (sid == null) {
      QQLog.e("ProfileImage", "sendDownloadPortraitReq sid == null");
      return;
    }
    byte[] sidBytes = sid.getBytes();

    UsrInfo usrInfo = new UsrInfo(Long.parseLong(selfUin), 
      ownerUin, clientType, platformType, AppSetting.APP_ID, (short)1, (short)1, (short)1, sidBytes, (byte)1, null, (byte)4, (byte)0);

    // the user info travels TEA-encrypted inside the download request
    byte[] encryptedUsrInfo = cryptor.encrypt(usrInfo.toByteArray(), PORTRAIT_TEA_KEY.getBytes());

    // The slice is chosen by offset and length, with scaleType narrowed to short. Errors while
    // serializing or sending are logged and swallowed, and any reply goes to processor.
    HttpDownloadReq downloadReq = new HttpDownloadReq(
      encryptedUsrInfo, fileKey, offset, length, (short)scaleType);
    try
    {
      JceOutputStream jceOutputStream = new JceOutputStream();
      downloadReq.writeTo(jceOutputStream);
      QQLog.v("ProfileImage", "Length:" + downloadReq.getLength() + " Offset:" + 
        downloadReq.getOffset());
      byte[] reqBytes = jceOutputStream.toByteArray();
      HttpMsg httpMsg = new HttpMsg(FILE_DOWNLOAD_URL, reqBytes, 
        processor);
      httpMsg.setRequestMethod("POST");
      httpMsg.setPriority(5);
      httpMsg.setUploadMode(false);
      httpMsg.setRequestProperty("Content-Length", String.valueOf(reqBytes.length));
      QQAppProxy.QQCore.getHttpCommunicator()
        .sendMsg(httpMsg);
    } catch (Exception e) {
      QQLog.d("photo", e.toString());
      e.printStackTrace();
    }
  }

  /**
   * Rewrites data in place and returns a new array. The first byte is read only when type is 0,
   * and if that byte is 1 the array must hold at least 4 bytes or the header copy fails.
   */
  public static byte[] decryptImageFile(int type, byte[] data, byte[] key)
  {
    // type 0 data starting with 1 holds its xor mask at index 1 and a 4-byte header; the image
    // without the header is returned
    if ((0 == type) && (data[0] == 1)) {
      byte mask = data[1];
      for (int i = 4; i < data.length; i++) {
        // Adding 256 maps a negative byte into 0..255, and the cast back keeps the low eight bits,
        // so each byte ends up as its plain XOR with the mask; for example 0x90 with mask 0x0F
        // gives 0x9F.
        int value = data[i];
        if (value < 0) {
          value += 255;
          value++;
        }
        data[i] = ((byte)(value ^ mask));
      }
      byte[] decrypted = new byte[data.length - 4];
      System.arraycopy(data, 4, decrypted, 0, decrypted.length);
      return decrypted;
    } else {
      // Other inputs are XORed with 0, which leaves every byte as it was, so the result is a
      // same-length copy of data.
      for (int i = 0; i < data.length; i++) {
        int value = data[i];
        if (value < 0) {
          value += 255;
          value++;
        }
        data[i] = ((byte)(value ^ 0));
      }
      byte[] decrypted = new byte[data.length];
      System.arraycopy(data, 0, decrypted, 0, decrypted.length);
      return decrypted;
    }
  }

  /**
   * Returns null when no account matches selfUin, or when building the request throws before the
   * HttpMsg exists; if only sendMsg throws, the already built message is still returned. Uploads
   * name selfUin as both requester and owner in UsrInfo.
   */
  public static HttpMsg sendUploadPortraitReq(long selfUin, int clientType, int platformType, int totalSize, byte[] fileKey, int offset, int length, byte[] data, boolean isAvatar, int avatarScale, int avatarFormat, IProcessor processor) {
    QQLog.e("photo", "xyz HttpMsg start");
    Cryptor cryptor = new Cryptor();
    SimpleAccount simpleAccount = QQAppProxy.QQCore.getAccount(String.valueOf(selfUin));
    if (simpleAccount == null) {
      QQLog.e("photo", "xyz sendUploadPortraitReq mSimpleAccount == null");
      return null;
    }
    byte[] sidBytes = simpleAccount.getSid().getBytes();
    if (sidBytes == null) {
      QQLog.e("photo", "xyz sendUploadPortraitReq sendsig == null");
      return null;
    }
    final UsrInfo usrInfo = new UsrInfo(selfUin, selfUin, clientType, platformType, AppSetting.APP_ID, (short)1, (short)1, (short)1, sidBytes , (byte)1, null, (byte)4, (byte)0);
    QQLog.e("xyz initParams", "initParams ... " + "selfUin = " + selfUin);
    // isAvatar picks flag 1 with a DefineAvatarInfo holding scale and format narrowed to bytes, or
    // flag 0 with no avatar info.
    final int avatarFlag;
    if (isAvatar)
    {
      avatarFlag = 1;
    }else
    {
      avatarFlag = 0;
    }
    HttpMsg httpMsg = null;
    final DefineAvatarInfo defineAvatarInfo;
    try
    {
      if (isAvatar) {
        defineAvatarInfo =  new DefineAvatarInfo((byte)avatarScale , (byte)avatarFormat);
      }else
      {
        defineAvatarInfo =  null;
      }
      final byte[] encryptedUsrInfo = cryptor.encrypt(usrInfo.toByteArray(), PORTRAIT_TEA_KEY.getBytes());
      HttpUploadReq uploadReq = new HttpUploadReq(
        encryptedUsrInfo, totalSize, fileKey, offset, length, data, (byte)avatarFlag, defineAvatarInfo, null);

      JceOutputStream jceOutputStream = new JceOutputStream();
      uploadReq.writeTo(jceOutputStream);
      byte[] reqBytes = jceOutputStream.toByteArray();
      httpMsg = new HttpMsg(FILE_UPLOAD_SERVER_URL, reqBytes, processor);
      httpMsg.setRequestMethod("POST");
      httpMsg.setPriority(5);
      httpMsg.setUploadMode(true);
      httpMsg.setRequestProperty("Content-Length", String.valueOf(reqBytes.length));
      QQAppProxy.QQCore.getHttpCommunicator().sendMsg(httpMsg);
    }catch (NullPointerException e)
    {
      QLog.d("NameCardActivity", e.toString());
    }catch (Exception e)
    {
      QLog.d("NameCardActivity", e.toString());
    }

    return httpMsg;
  }


}
