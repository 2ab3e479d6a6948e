package com.tencent.qphone.base.kernel;

/**
 * Bytes sent and received per network type, kept in the config store. Passing the limit the
 * config service gives for a type is reported once as big flow.
 */
public class DataTrafficStats
{
  private static final String MOBILE_KEY = "__loginSdk_mobileDataCount";
  private static final String WIFI_KEY = "__loginSdk_wifiDataCount";
  private static long mobileCount = 0L;
  private static long wifiCount = 0L;
  private static long mobileMaxDataCount = -1L;
  private static long wifiMaxDataCount = -1L;
  private static boolean bigFlowReported = false;

  static void load()
  {
    mobileCount = readLong(MOBILE_KEY);
    wifiCount = readLong(WIFI_KEY);
  }

  private static long readLong(String paramString)
  {
    String str = GlobalManagerImpl.getConfigStore().getConfig(paramString);
    try
    {
      return (str == null) || (str.length() == 0) ? 0L : Long.parseLong(str);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      return 0L;
    }
  }

  static synchronized void recordTraffic(boolean paramBoolean, int paramInt)
  {
    boolean wifi = ConnManager.getNetworkType() == 1;
    long max;
    long count;
    if (wifi)
    {
      wifiCount += paramInt;
      count = wifiCount;
      max = wifiMaxDataCount;
      GlobalManagerImpl.getConfigStore().setConfig(WIFI_KEY, String.valueOf(wifiCount));
    }
    else
    {
      mobileCount += paramInt;
      count = mobileCount;
      max = mobileMaxDataCount;
      GlobalManagerImpl.getConfigStore().setConfig(MOBILE_KEY, String.valueOf(mobileCount));
    }
    if ((max > 0L) && (count > max) && (!bigFlowReported))
    {
      bigFlowReported = true;
      GlobalManagerImpl.reportBigFlow((wifi ? "wifi:" : "mobile:") + count);
    }
  }

  static void setMobileMaxDataCount(long paramLong)
  {
    mobileMaxDataCount = paramLong;
  }

  static void setWifiMaxDataCount(long paramLong)
  {
    wifiMaxDataCount = paramLong;
  }

  public static long getDataCount(boolean paramBoolean)
  {
    return paramBoolean ? wifiCount : mobileCount;
  }

  public static synchronized void resetDataCount(boolean paramBoolean)
  {
    if (paramBoolean)
      wifiCount = 0L;
    else
      mobileCount = 0L;
    GlobalManagerImpl.getConfigStore().setConfig(paramBoolean ? WIFI_KEY : MOBILE_KEY, "0");
  }
}
