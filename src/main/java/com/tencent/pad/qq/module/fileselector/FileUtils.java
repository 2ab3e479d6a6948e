package com.tencent.pad.qq.module.fileselector;

import android.net.Uri;

import java.io.File;

/**
 * File helpers of the file selector.
 */
public class FileUtils
{
  public static Uri getUri(File file)
  {
    return Uri.fromFile(file);
  }
}
