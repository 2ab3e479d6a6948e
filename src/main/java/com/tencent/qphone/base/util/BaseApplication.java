package com.tencent.qphone.base.util;

import android.app.Application;

import com.tencent.qphone.base.kernel.ConnManager;
import com.tencent.qphone.base.kernel.DataTrafficStats;
import com.tencent.qphone.base.kernel.GlobalManagerImpl;
import com.tencent.qphone.base.kernel.IPushCenter;
import com.tencent.qphone.base.kernel.SubServiceConnector;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Application base of the framework. When created it starts the framework for an application that
 * has a HelperCallbacker (the processes without one run no connection) and starts its
 * sub-services.
 */
public abstract class BaseApplication extends Application
{
  /** Connect to the test server of NetConnWrapper only. */
  public static boolean testMode = false;
  /** Connect to the validate server of NetConnWrapper only. */
  public static boolean validateMode = false;
  private static BaseApplication context;
  private static IPushCenter pushCenter;
  private static String syncServiceName;
  private ExecutorService callbackerThreadPool = Executors.newSingleThreadExecutor();

  public abstract int getAppid();

  public abstract HelperCallbacker getHelpCallbacker();

  public abstract ArrayList getSubServiceNames();

  @Override
  public void onCreate()
  {
    super.onCreate();
    context = this;
    QLog.init(this);
    if (getHelpCallbacker() == null)
      return;
    GlobalManagerImpl.init(this, getHelpCallbacker());
    ArrayList names = getSubServiceNames();
    if (names != null)
      for (Object name : names)
        BaseServiceProxyFactory.doInitSubServiceConn((String)name);
  }

  public static BaseApplication getContext()
  {
    return context;
  }

  public static HelperCallbacker getApplicationHelperCallbacker()
  {
    return context == null ? null : context.getHelpCallbacker();
  }

  /**
   * The replies of the connection are handed to the listeners on this thread, one after another.
   */
  public ExecutorService getCallbackerThreadPool()
  {
    return this.callbackerThreadPool;
  }

  public int getMaxPackageSize()
  {
    return 1024 * 1024;
  }

  public String getSaveRootName()
  {
    return "msf";
  }

  /**
   * Stops all sending and receiving, as the server asks when the account is suspended.
   */
  public void suspend()
  {
    GlobalManagerImpl.sdkRunning.set(false);
    if (pushCenter != null)
      pushCenter.onConnSuspended();
  }

  /**
   * -1 no network, 0 mobile, 1 wifi.
   */
  public static int getConnInfo()
  {
    return ConnManager.getNetworkType();
  }

  public static boolean isNetSupport()
  {
    return ConnManager.isNetAvailable();
  }

  public static IPushCenter getPushCenter()
  {
    return pushCenter;
  }

  public static void setPushCenter(IPushCenter center)
  {
    pushCenter = center;
    center.init();
  }

  public static String getSyncServiceName()
  {
    return syncServiceName;
  }

  public static void setSyncServiceName(String name)
  {
    syncServiceName = name;
  }

  public static void StopSubService(ArrayList names)
  {
    for (Object name : names)
      SubServiceConnector.stopSubService((String)name);
  }

  /**
   * Bytes sent and received on wifi (true) or mobile networks since the last reset.
   */
  public static long getCurrentDataCount(boolean wifi)
  {
    return DataTrafficStats.getDataCount(wifi);
  }

  public static void resetDataCount(boolean wifi)
  {
    DataTrafficStats.resetDataCount(wifi);
  }
}
