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
    FromServiceMsg localFromServiceMsg = new FromServiceMsg(appId, requestSsoSeq, uin, serviceCmd);
    localFromServiceMsg.setBusinessFail(resultCode, businessFailCode, businessFailMsg);
    localFromServiceMsg.addAttribute(serviceCmd, attribute);
    return localFromServiceMsg;
  }

  public static FromServiceMsg constructResponse(ToServiceMsg request, int resultCode, int businessFailCode, String businessFailMsg, Object attribute)
  {
    return constructResponse(request.getUin(), request.getServiceCmd(), request.getAppId(), resultCode, businessFailCode, businessFailMsg, attribute, request.getRequestSsoSeq());
  }

  public static String getProcessName(Context context)
  {
    int i = android.os.Process.myPid();
    ActivityManager localActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    if ((localActivityManager != null) && (localActivityManager.getRunningAppProcesses() != null))
      for (ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo : localActivityManager.getRunningAppProcesses())
        if (localRunningAppProcessInfo.pid == i)
          return localRunningAppProcessInfo.processName;
    return context.getPackageName();
  }

  public static Properties loadConfig(String path)
    throws Exception
  {
    Properties localProperties = new Properties();
    FileInputStream localFileInputStream = new FileInputStream(path);
    try
    {
      localProperties.load(localFileInputStream);
    }
    finally
    {
      localFileInputStream.close();
    }
    return localProperties;
  }

  public static void saveConfig(String path, Properties properties)
    throws Exception
  {
    FileOutputStream localFileOutputStream = new FileOutputStream(path);
    try
    {
      properties.store(localFileOutputStream, null);
    }
    finally
    {
      localFileOutputStream.close();
    }
  }
}
