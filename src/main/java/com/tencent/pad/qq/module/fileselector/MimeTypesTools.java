package com.tencent.pad.qq.module.fileselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File types by name: the MIME type for opening a file and, for pictures, a small preview.
 */
public class MimeTypesTools
{
  private static final String[] IMAGE_EXTENSIONS = { "jpg", "jpeg", "png", "gif", "bmp" };
  private static final int PREVIEW_SIZE = 120;

  private static String getExtension(String fileName)
  {
    if (fileName == null)
      return "";
    int dot = fileName.lastIndexOf('.');
    return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
  }

  public static boolean isImageType(String fileName)
  {
    String ext = getExtension(fileName);
    for (String image : IMAGE_EXTENSIONS)
      if (image.equals(ext))
        return true;
    return false;
  }

  /**
   * The MIME type of the name's extension, or "*&#47;*" when it is unknown.
   */
  public static String getMimeType(Context context, String fileName)
  {
    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(fileName));
    return type != null ? type : "*/*";
  }

  /**
   * A preview of a picture file, at most about PREVIEW_SIZE pixels a side; null for other files
   * or when the file cannot be read.
   */
  public static Bitmap getBitmapForFileName(Context context, String path)
  {
    if (!isImageType(path))
      return null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    int sample = 1;
    while ((options.outWidth / (sample * 2) >= PREVIEW_SIZE) && (options.outHeight / (sample * 2) >= PREVIEW_SIZE))
      sample *= 2;
    options = new BitmapFactory.Options();
    options.inSampleSize = sample;
    return BitmapFactory.decodeFile(path, options);
  }
}
