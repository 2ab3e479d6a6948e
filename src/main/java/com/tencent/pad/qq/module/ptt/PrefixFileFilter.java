/*
 * Accepts regular files whose names start with either of two prefixes; null entries and
 * directories are rejected.
 */
package com.tencent.pad.qq.module.ptt;

import java.io.File;
import java.io.FileFilter;

final class PrefixFileFilter
  implements FileFilter
{
  final String prefix1;
  final String prefix2;

  PrefixFileFilter(String prefix1, String prefix2)
  {
    this.prefix1 = prefix1;
    this.prefix2 = prefix2;
  }

  @Override
  public boolean accept(File file)
  {
    boolean accepted = false;
    if ((file != null) && (file.isFile()))
    {
      String name = file.getName();
      // Matching is case-sensitive, and a name that matches either prefix is enough.
      if ((name != null) && ((name.startsWith(this.prefix1)) || (name.startsWith(this.prefix2))))
        accepted = true;
    }
    return accepted;
  }
}
