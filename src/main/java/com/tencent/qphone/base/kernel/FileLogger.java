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

  public static void init(Context context)
  {
    tagPrefix = "MSF." + context.getPackageName().substring(context.getPackageName().lastIndexOf('.') + 1) + ".";
  }

  public static void loadUinLogLevel(String uin)
  {
    String level = GlobalManagerImpl.getConfigStore() == null ? null : GlobalManagerImpl.getConfigStore().getConfig(LEVEL_KEY + uin);
    try
    {
      logLevel = (level == null) || (level.length() == 0) ? 4 : Integer.parseInt(level);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      logLevel = 4;
    }
  }

  public static void debug(String tag, int level, String msg, Throwable tr)
  {
    if (level <= logLevel)
      Log.d(tagPrefix + tag, msg, tr);
  }

  public static void info(String tag, int level, String msg, Throwable tr)
  {
    if (level <= logLevel)
      Log.i(tagPrefix + tag, msg, tr);
  }

  public static void warn(String tag, int level, String msg, Throwable tr)
  {
    if (level <= logLevel)
      Log.w(tagPrefix + tag, msg, tr);
  }

  public static void error(String tag, int level, String msg, Throwable tr)
  {
    if (level <= logLevel)
      Log.e(tagPrefix + tag, msg, tr);
  }
}
