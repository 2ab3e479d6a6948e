package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;

/**
 * The directory the framework keeps its config in: a directory of that name in the application's
 * private files. Null when it cannot be made.
 */
class SaveRootResolver
{
  static String resolve(BaseApplication application, String name)
  {
    File localFile = new File(application.getFilesDir(), name);
    if ((!localFile.exists()) && (!localFile.mkdirs()))
      return null;
    return localFile.getAbsolutePath();
  }
}
