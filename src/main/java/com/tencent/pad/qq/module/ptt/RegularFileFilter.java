/*
 * Accepts any regular file, rejecting null entries and directories.
 */
package com.tencent.pad.qq.module.ptt;

import java.io.File;
import java.io.FileFilter;

final class RegularFileFilter
  implements FileFilter
{
  @Override
  public boolean accept(File file)
  {
    return (file != null) && (file.isFile()) && (file.getName() != null);
  }
}
