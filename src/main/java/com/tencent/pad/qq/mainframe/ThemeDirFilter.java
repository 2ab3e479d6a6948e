package com.tencent.pad.qq.mainframe;

import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.io.FileFilter;

/**
 * The filter deletes rejected entries as it runs, so a listFiles call with it removes plain files
 * and incomplete theme folders from disk.
 */
final class ThemeDirFilter
  implements FileFilter
{
  // Accepts folders holding both a landscape and a portrait entry; anything else is deleted.
  @Override
  public boolean accept(File paramFile)
  {
    boolean bool = true;
    if (paramFile.isDirectory())
    {
      File localFile1 = new File(paramFile, "landscape");
      File localFile2 = new File(paramFile, "portrait");
      if ((!localFile1.exists()) || (!localFile2.exists()))
        bool = false;
    }
    else
    {
      bool = false;
    }
    if (!bool)
      Tools.delFile(paramFile.getAbsolutePath());
    return bool;
  }
}
