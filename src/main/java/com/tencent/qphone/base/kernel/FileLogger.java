package com.tencent.qphone.base.kernel;

import android.content.Context;
import android.util.Log;

/**
 * Writes the framework log to the system log. A message is written when its report level is not
 * above the level of the current account (4, developer, unless the config store names another
 * for that uin).
 */
public class FileLogger
{
  private static final String LEVEL_KEY = "__loginSdk_logLevel_";
  private static String tagPrefix = "MSF.";
  private static int logLevel = 4;

  public static void init(Context paramContext)
  {
    tagPrefix = "MSF." + paramContext.getPackageName().substring(paramContext.getPackageName().lastIndexOf('.') + 1) + ".";
  }

  public static void loadUinLogLevel(String paramString)
  {
    String str = GlobalManagerImpl.getConfigStore() == null ? null : GlobalManagerImpl.getConfigStore().getConfig(LEVEL_KEY + paramString);
    try
    {
      logLevel = (str == null) || (str.length() == 0) ? 4 : Integer.parseInt(str);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      logLevel = 4;
    }
  }

  public static void debug(String paramString1, int paramInt, String paramString2, Throwable paramThrowable)
  {
    if (paramInt <= logLevel)
      Log.d(tagPrefix + paramString1, paramString2, paramThrowable);
  }

  public static void info(String paramString1, int paramInt, String paramString2, Throwable paramThrowable)
  {
    if (paramInt <= logLevel)
      Log.i(tagPrefix + paramString1, paramString2, paramThrowable);
  }

  public static void warn(String paramString1, int paramInt, String paramString2, Throwable paramThrowable)
  {
    if (paramInt <= logLevel)
      Log.w(tagPrefix + paramString1, paramString2, paramThrowable);
  }

  public static void error(String paramString1, int paramInt, String paramString2, Throwable paramThrowable)
  {
    if (paramInt <= logLevel)
      Log.e(tagPrefix + paramString1, paramString2, paramThrowable);
  }
}
