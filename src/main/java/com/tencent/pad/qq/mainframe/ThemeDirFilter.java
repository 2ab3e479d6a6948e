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
  public boolean accept(File file)
  {
    boolean accepted = true;
    if (file.isDirectory())
    {
      File localFile1 = new File(file, "landscape");
      File localFile2 = new File(file, "portrait");
      if ((!localFile1.exists()) || (!localFile2.exists()))
        accepted = false;
    }
    else
    {
      accepted = false;
    }
    if (!accepted)
      Tools.delFile(file.getAbsolutePath());
    return accepted;
  }
}
