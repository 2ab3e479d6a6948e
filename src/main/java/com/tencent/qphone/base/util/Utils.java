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
  public static FromServiceMsg constructResponse(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, String paramString3, Object paramObject, int paramInt4)
  {
    FromServiceMsg localFromServiceMsg = new FromServiceMsg(paramInt1, paramInt4, paramString1, paramString2);
    localFromServiceMsg.setBusinessFail(paramInt2, paramInt3, paramString3);
    localFromServiceMsg.addAttribute(paramString2, paramObject);
    return localFromServiceMsg;
  }

  public static FromServiceMsg constructResponse(ToServiceMsg paramToServiceMsg, int paramInt1, int paramInt2, String paramString, Object paramObject)
  {
    return constructResponse(paramToServiceMsg.getUin(), paramToServiceMsg.getServiceCmd(), paramToServiceMsg.getAppId(), paramInt1, paramInt2, paramString, paramObject, paramToServiceMsg.getRequestSsoSeq());
  }

  public static String getProcessName(Context paramContext)
  {
    int i = android.os.Process.myPid();
    ActivityManager localActivityManager = (ActivityManager)paramContext.getSystemService(Context.ACTIVITY_SERVICE);
    if ((localActivityManager != null) && (localActivityManager.getRunningAppProcesses() != null))
      for (ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo : localActivityManager.getRunningAppProcesses())
        if (localRunningAppProcessInfo.pid == i)
          return localRunningAppProcessInfo.processName;
    return paramContext.getPackageName();
  }

  public static Properties loadConfig(String paramString)
    throws Exception
  {
    Properties localProperties = new Properties();
    FileInputStream localFileInputStream = new FileInputStream(paramString);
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

  public static void saveConfig(String paramString, Properties paramProperties)
    throws Exception
  {
    FileOutputStream localFileOutputStream = new FileOutputStream(paramString);
    try
    {
      paramProperties.store(localFileOutputStream, null);
    }
    finally
    {
      localFileOutputStream.close();
    }
  }
}
