/*
 * Builds FromServiceMsg replies without the network, finds the current process name and reads or
 * writes Properties files; the methods share no state.
 */
package com.tencent.qphone.base.util;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Local replies, the process name and the small property files of the framework.
 */
public class Utils
{
  /**
   * A reply built locally; the attribute is stored under the command, where the readers of each
   * command look for it.
   */
  public static FromServiceMsg constructResponse(String uin, String serviceCmd, int appId, int resultCode, int businessFailCode, String businessFailMsg, Object attribute, int requestSsoSeq)
  {
    FromServiceMsg msg = new FromServiceMsg(appId, requestSsoSeq, uin, serviceCmd);
    msg.setBusinessFail(resultCode, businessFailCode, businessFailMsg);
    msg.addAttribute(serviceCmd, attribute);
    return msg;
  }

  public static FromServiceMsg constructResponse(ToServiceMsg request, int resultCode, int businessFailCode, String businessFailMsg, Object attribute)
  {
    // Copies the request's uin, command, app id and sso seq, so the reply pairs with the request
    // it answers.
    return constructResponse(request.getUin(), request.getServiceCmd(), request.getAppId(), resultCode, businessFailCode, businessFailMsg, attribute, request.getRequestSsoSeq());
  }

  public static String getProcessName(Context context)
  {
    // Matches this process's pid against the running processes; when the manager or its list is
    // unavailable or no entry matches, the package name is returned instead.
    int i = android.os.Process.myPid();
    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    if ((activityManager != null) && (activityManager.getRunningAppProcesses() != null))
      for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses())
        if (processInfo.pid == i)
          return processInfo.processName;
    return context.getPackageName();
  }

  public static Properties loadConfig(String path)
    throws Exception
  {
    Properties properties = new Properties();
    // A missing or unreadable file throws to the caller; the finally closes the stream even when
    // load fails.
    FileInputStream in = new FileInputStream(path);
    try
    {
      properties.load(in);
    }
    finally
    {
      in.close();
    }
    return properties;
  }

  public static void saveConfig(String path, Properties properties)
    throws Exception
  {
    // Creates or truncates the file; a null comment adds no comment line of its own.
    FileOutputStream out = new FileOutputStream(path);
    try
    {
      properties.store(out, null);
    }
    finally
    {
      out.close();
    }
  }
}
