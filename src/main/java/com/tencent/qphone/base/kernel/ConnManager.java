/*
 * Tracks the network type and whether a network is available, in static fields. init reads them
 * once at start and again on each connectivity broadcast. A refresh changes the type, logs, fires
 * callbacks and wakes the push center only when the type has really changed. Leaving "none" also
 * sets recvPending. onConnOpened passes connection-open events to the same two listeners.
 */
package com.tencent.qphone.base.kernel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.HelperCallbacker;
import com.tencent.qphone.base.util.QLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The network as the framework sees it: type -1 none, 0 mobile, 1 wifi. Changes of type are
 * reported to the application's HelperCallbacker and wake the push center.
 */
public class ConnManager
{
  private static final String TAG = "ConnManager";
  /**
   * Set only while connected, so after the network is lost getNetDetail still shows the last name.
   */
  static String netName = "";
  /**
   * Starts at -1, so the first refresh on a connected device counts as a change from none. That
   * change sets recvPending and fires onNetNone2Wifi or onNetNone2Mobile.
   */
  private static int networkType = -1;
  /**
   * Reads true until the first refresh sets it.
   */
  private static AtomicBoolean netAvailable = new AtomicBoolean(true);
  private static AtomicBoolean recvPending = new AtomicBoolean(false);

  static void init()
  {
    Context localContext = BaseApplication.getContext();
    // Reading once before registering makes the type valid before any broadcast arrives.
    refreshNetState(localContext);
    localContext.registerReceiver(new BroadcastReceiver()
    {
      @Override
      public void onReceive(Context context, Intent intent)
      {
        ConnManager.refreshNetState(context);
      }
    }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  /**
   * Reads the active network. Coming back from no network marks a reply as pending, so the next
   * packet received confirms the new network.
   */
  static synchronized void refreshNetState(Context context)
  {
    NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    int i = -1;
    if ((networkInfo != null) && (networkInfo.isConnected()))
    {
      i = networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
      // The name is the network's extra info when present, otherwise its type name.
      netName = networkInfo.getExtraInfo() == null ? networkInfo.getTypeName() : networkInfo.getExtraInfo();
    }
    int j = networkType;
    networkType = i;
    // Availability is written on every call, even when the type has not changed.
    setNetAvailable(i != -1);
    if (i == j)
      return;
    QLog.d(TAG, 4, "net changed " + j + " -> " + i + " " + netName);
    if (j == -1)
      recvPending.set(true);
    HelperCallbacker callbacker = BaseApplication.getApplicationHelperCallbacker();
    if (callbacker != null)
    {
      // Since the types differ and each is -1, 0 or 1, these six pairs cover every change. For
      // example, wifi (1) to mobile (0) calls onNetWifi2Mobile.
      if ((j == -1) && (i == 0))
        callbacker.onNetNone2Mobile();
      else if ((j == 1) && (i == 0))
        callbacker.onNetWifi2Mobile();
      else if ((j == -1) && (i == 1))
        callbacker.onNetNone2Wifi();
      else if ((j == 0) && (i == 1))
        callbacker.onNetMobile2Wifi();
      else if ((j == 0) && (i == -1))
        callbacker.onNetMobile2None();
      else if ((j == 1) && (i == -1))
        callbacker.onNetWifi2None();
    }
    // Any change into a network wakes the push center, including a switch between wifi and mobile.
    if ((i != -1) && (BaseApplication.getPushCenter() != null))
      BaseApplication.getPushCenter().onConnResumed();
  }

  public static int getNetworkType()
  {
    return networkType;
  }

  static String getNetDetail()
  {
    // For example, "1:" followed by the network name, or "-1:" with the last name once the network
    // is lost.
    return networkType + ":" + netName;
  }

  public static boolean isNetAvailable()
  {
    return netAvailable.get();
  }

  static void setNetAvailable(boolean available)
  {
    netAvailable.set(available);
  }

  static boolean isRecvPending()
  {
    return recvPending.get();
  }

  static void setRecvPending(boolean pending)
  {
    recvPending.set(pending);
  }

  static void onConnOpened(String server, String localAddress)
  {
    HelperCallbacker callbacker = BaseApplication.getApplicationHelperCallbacker();
    if (callbacker != null)
      callbacker.onConnOpened(server, localAddress);
    if (BaseApplication.getPushCenter() != null)
      BaseApplication.getPushCenter().onConnOpened();
  }
}
