/*
 * Turns connection statistics into debug lines written through QLog at level 4 under its own tag.
 * Nothing is sent anywhere. deviceDesc stays empty until init runs, so earlier lines carry no
 * device prefix.
 */
package com.tencent.qphone.base.kernel;

import android.content.Context;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

/**
 * Connection statistics: connect results, reply delays, timeouts and named events, written to the
 * framework log.
 */
class ConnReporter
{
  private static final String TAG = "ConnReporter";
  private static String deviceDesc = "";

  static void init(Context context)
  {
    // Builds the device model, the Android release and the package name, joined by "|".
    deviceDesc = android.os.Build.MODEL + "|" + android.os.Build.VERSION.RELEASE + "|" + context.getPackageName();
  }

  static void reportConnResult(boolean paramBoolean1, boolean defaultList, boolean succ, long cost, HashMap details)
  {
    // The line says "default" or "preferred" for the list and "succ" or "fail" for the result,
    // with the cost in milliseconds.
    QLog.d(TAG, 4, deviceDesc + " conn " + (defaultList ? "default" : "preferred") + " list " + (succ ? "succ" : "fail") + " in " + cost + "ms " + details);
  }

  static void reportEvent(String event, boolean succ, long paramLong1, long paramLong2, HashMap details, boolean paramBoolean2)
  {
    QLog.d(TAG, 4, deviceDesc + " event " + event + " succ:" + succ + " " + paramLong1 + "/" + paramLong2 + " " + details);
  }

  static void reportMsgTimeout(ToServiceMsg msg, long timeout)
  {
    QLog.d(TAG, 4, "timeout " + msg + " after " + timeout + "ms");
  }

  static void reportRecvDelay(long delay, ToServiceMsg request, FromServiceMsg response)
  {
    // Only the response's command and the delay appear in the line.
    QLog.d(TAG, 4, "recv " + response.getServiceCmd() + " " + delay + "ms after queued");
  }
}
