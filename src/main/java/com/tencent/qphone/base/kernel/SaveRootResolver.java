package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;

/**
 * The directory the framework keeps its config in: a directory of that name in the application's
 * private files. Null when it cannot be made.
 */
class SaveRootResolver
{
  static String resolve(BaseApplication paramBaseApplication, String paramString)
  {
    File localFile = new File(paramBaseApplication.getFilesDir(), paramString);
    if ((!localFile.exists()) && (!localFile.mkdirs()))
      return null;
    return localFile.getAbsolutePath();
  }
}
