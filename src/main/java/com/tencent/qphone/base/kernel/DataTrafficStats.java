/*
 * Counts traffic bytes per network type and keeps the totals in the config store as decimal
 * strings. load must run after the config store exists. recordTraffic adds each length to the
 * counter of the current type and writes that total back at once. The limits start at -1, which
 * means no limit. There is one bigFlowReported flag for both types, it is never cleared, and
 * resetDataCount does not clear it.
 */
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
  /**
   * At -1 or 0 the check in recordTraffic never fires.
   */
  private static long mobileMaxDataCount = -1L;
  private static long wifiMaxDataCount = -1L;
  private static boolean bigFlowReported = false;

  static void load()
  {
    mobileCount = readLong(MOBILE_KEY);
    wifiCount = readLong(WIFI_KEY);
  }

  private static long readLong(String key)
  {
    String value = GlobalManagerImpl.getConfigStore().getConfig(key);
    try
    {
      // A missing, empty or unparsable value counts as 0.
      return (value == null) || (value.length() == 0) ? 0L : Long.parseLong(value);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      return 0L;
    }
  }

  static synchronized void recordTraffic(boolean sent, int length)
  {
    // Only wifi (1) counts as wifi. Mobile (0) and no network (-1) both add to the mobile counter.
    boolean wifi = ConnManager.getNetworkType() == 1;
    long max;
    long count;
    if (wifi)
    {
      wifiCount += length;
      count = wifiCount;
      max = wifiMaxDataCount;
      GlobalManagerImpl.getConfigStore().setConfig(WIFI_KEY, String.valueOf(wifiCount));
    }
    else
    {
      mobileCount += length;
      count = mobileCount;
      max = mobileMaxDataCount;
      GlobalManagerImpl.getConfigStore().setConfig(MOBILE_KEY, String.valueOf(mobileCount));
    }
    // With a limit of 1000, the write that takes the count from 990 to 1001 reports "mobile:1001"
    // or "wifi:1001". Later writes report nothing.
    if ((max > 0L) && (count > max) && (!bigFlowReported))
    {
      bigFlowReported = true;
      GlobalManagerImpl.reportBigFlow((wifi ? "wifi:" : "mobile:") + count);
    }
  }

  static void setMobileMaxDataCount(long maxCount)
  {
    mobileMaxDataCount = maxCount;
  }

  static void setWifiMaxDataCount(long maxCount)
  {
    wifiMaxDataCount = maxCount;
  }

  public static long getDataCount(boolean wifi)
  {
    return wifi ? wifiCount : mobileCount;
  }

  public static synchronized void resetDataCount(boolean wifi)
  {
    if (wifi)
      wifiCount = 0L;
    else
      mobileCount = 0L;
    // The stored value is reset along with the counter, so a later load also reads 0.
    GlobalManagerImpl.getConfigStore().setConfig(wifi ? WIFI_KEY : MOBILE_KEY, "0");
  }
}
