package com.tencent.pad.qq.mainframe;

import com.tencent.padqq.utils.Tools;

import java.io.File;
import java.io.FileFilter;

/**
 * This behaves the same as ThemeDirFilter: any entry it rejects is also deleted from disk.
 */
final class ThemeDirFilter2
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
