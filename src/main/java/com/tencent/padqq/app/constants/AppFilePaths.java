/*
 * Builds absolute storage paths for app data under the external-storage root, which is read once
 * when the class loads. Fixed folders are static fields. Per-account folders are SDCARD_PATH plus
 * the account plus a subfolder, each ending in "/" so callers can append file names. Only the
 * doodle getters create their directory on disk, through makeAppFilePath; the other getters just
 * return strings.
 */
package com.tencent.padqq.app.constants;

import android.os.Environment;

import java.io.File;

public final class AppFilePaths {
	public static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
  /**
   * Ends in "/", so paths built from it append segments directly without adding a separator.
   */
  public static final String SDCARD_PATH = SDCARD_ROOT + "/Tencent/QQHD/";
  public static final String APK_DOWNLOAD_PATH = SDCARD_PATH + "apk";
  /**
   * LOG_DIR and PATH_CHAT_EMOTION are not final, so other code may reassign them after the class
   * loads.
   */
  public static String LOG_DIR = SDCARD_PATH + File.separator + "Log";
  public static String PATH_CHAT_EMOTION = SDCARD_PATH + ".chat_emotion/";
  public static final String SDCARD_QZONE_EMOTION_PATH = SDCARD_PATH + "Qzone/Emotion";
  public static final String SDCARD_CUSTOM_SKIN_PATH = SDCARD_PATH + "cusSkins/";
  public static final String SDCARD_INTRST_EMO_PATH = SDCARD_PATH + "interestEmo/";

  private static void isAccountNull(String account)
  {
  }

  /**
   * Returns the same folder as getPttPath: with account "12345" both give SDCARD_PATH +
   * "12345/.ptt/". A null account becomes the literal segment "null" through string concatenation.
   */
  public static final String getCaidanPath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/.ptt/";
  }

  public static String getCustomHeadPath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/.head/";
  }

  /**
   * Nests the account under the shared cusSkins folder (SDCARD_CUSTOM_SKIN_PATH) rather than under
   * the account's own folder.
   */
  public static final String getCustomSkinPaths(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + "cusSkins/" + account + "/";
  }

  public static String getDefaultSaveFilePath()
  {
    return SDCARD_ROOT + "/Tencent/QQHD_pic";
  }

  public static final String getDiyEmoPaths(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/.DiyEmo/";
  }

  public static String getDoodleBackgroundPath(String account)
  {
    return getDoodlePath(account) + "doodle_background.jpg";
  }

  /**
   * Creates the directory before returning it, so the doodle file getters can be written to at
   * once. For account "12345" this is SDCARD_PATH + "12345/.photo/doodle/".
   */
  public static String getDoodlePath(String account)
  {
    String path = getInvisiblePhotoPath(account) + "doodle/";
    makeAppFilePath(path);
    return path;
  }

  public static String getDoodleTempCanvasPath(String account)
  {
    return getDoodlePath(account) + "temp_canvas_bp.png";
  }

  public static final String getExportChatHistoryPath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/chat_export/";
  }

  public static final String getFileRecvPath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/file_recv/";
  }

  public static String getHDHeadPath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/.hd/";
  }

  public static String getInvisiblePhotoPath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/.photo/";
  }

  public static final String getOffFilePath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/file/";
  }

  public static String getPortraitPath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/.portrait/";
  }

  public static final String getPttPath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/.ptt/";
  }

  /**
   * A fixed literal not derived from SDCARD_ROOT, so it can differ from getDefaultSaveFilePath
   * where external storage is mounted elsewhere.
   */
  public static String getShowDefaultSaveFilePath()
  {
    return "/sdcard/Tencent/QQHD_pic";
  }

  public static final String getShowExportChatHistoryPath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/chat_export/";
  }

  public static String getTroopHeadPath(String account)
  {
    isAccountNull(account);
    return SDCARD_PATH + account + "/.troop/";
  }

  /**
   * mkdirs also creates missing parent folders. Its result is ignored, so a failure shows only
   * when a later write fails.
   */
  public static void makeAppFilePath(String path)
  {
    File file = new File(path);
    if ((file != null) && (!file.exists()))
      file.mkdirs();
  }
  /**
   * These match the file names that getDoodleTempCanvasPath and getDoodleBackgroundPath append.
   */
  public static final String TEMP_CANVAS_BP = "temp_canvas_bp.png";
  public static final String TEMP_INSERTED_IMG = "doodle_background.jpg";
}
