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

  static void init(Context paramContext)
  {
    deviceDesc = android.os.Build.MODEL + "|" + android.os.Build.VERSION.RELEASE + "|" + paramContext.getPackageName();
  }

  static void reportConnResult(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, long paramLong, HashMap paramHashMap)
  {
    QLog.d(TAG, 4, deviceDesc + " conn " + (paramBoolean2 ? "default" : "preferred") + " list " + (paramBoolean3 ? "succ" : "fail") + " in " + paramLong + "ms " + paramHashMap);
  }

  static void reportEvent(String paramString, boolean paramBoolean1, long paramLong1, long paramLong2, HashMap paramHashMap, boolean paramBoolean2)
  {
    QLog.d(TAG, 4, deviceDesc + " event " + paramString + " succ:" + paramBoolean1 + " " + paramLong1 + "/" + paramLong2 + " " + paramHashMap);
  }

  static void reportMsgTimeout(ToServiceMsg paramToServiceMsg, long paramLong)
  {
    QLog.d(TAG, 4, "timeout " + paramToServiceMsg + " after " + paramLong + "ms");
  }

  static void reportRecvDelay(long paramLong, ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg)
  {
    QLog.d(TAG, 4, "recv " + paramFromServiceMsg.getServiceCmd() + " " + paramLong + "ms after queued");
  }
}
