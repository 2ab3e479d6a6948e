/*
 * Handles a request that waited too long for a reply. A timer firing counts only if callbackMsgMap
 * still holds a request with the same SSO sequence and the same "__extraTimeoutSeq", so a stale
 * timer is ignored. A matching entry is removed. If the SDK is running, repeated timeouts on a
 * live connection are counted, and past a limit the connection is closed. The timeout is then
 * reported and the request's listener is told, either through onWaiteRespTimeout or with a built
 * error response using code 1002.
 */
package com.tencent.qphone.base.kernel;

import android.os.RemoteException;

import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qphone.base.util.Utils;

import java.util.HashMap;

final class TimeoutHandler
  implements TimeoutListener
{
  @Override
  public void onTimeout(Object msg, long timeout)
  {
    handleTimeout((ToServiceMsg)msg, timeout);
  }

  public void handleTimeout(ToServiceMsg msg, long timeout)
  {
    ToServiceMsg callbackMsg = (ToServiceMsg)GlobalManagerImpl.callbackMsgMap.get(msg.getRequestSsoSeq());
    // Matching the timeout sequence ensures that a timer set for an earlier send of the same SSO
    // sequence does nothing.
    if ((callbackMsg != null) && (callbackMsg.extraData.getInt("__extraTimeoutSeq") == msg.extraData.getInt("__extraTimeoutSeq")))
    {
      ToServiceMsg timeoutMsg = (ToServiceMsg)GlobalManagerImpl.callbackMsgMap.remove(Integer.valueOf(msg.getRequestSsoSeq()));
      QLog.d("GlobalManagerImpl", 2, "found timeout msg " + timeoutMsg);
      // While the SDK is suspended, the entry is still removed but no listener is told and nothing
      // is reported.
      if (!GlobalManagerImpl.sdkRunning.get())
      {
        QLog.w("GlobalManagerImpl", 4, "mini sdk is suspended.");
        return;
      }
      // the first timeout only arms the counter, later ones are counted
      if (!GlobalManagerImpl.timeoutCountStarted.get())
      {
        GlobalManagerImpl.timeoutCountStarted.set(true);
      }
      else
      {
        int i = GlobalManagerImpl.seqOverflowCounter.get();
        // A timeout is counted only while connected, when seqOverflowCounter is not -1 and the
        // request's sequence is at or above it. For example, with a mark of 500, sequence 480 is
        // not counted and 520 is.
        if ((NetConnWrapper.connected.get()) && (i != -1) && (timeoutMsg.getRequestSsoSeq() >= i))
          GlobalManagerImpl.unusedCounter.incrementAndGet();
        i = GlobalManagerImpl.unusedCounter.get();
        // The limit must be exceeded, not just reached. The counter is reset before the connection
        // is closed so counting starts over, and any failure while reporting or closing is logged
        // and swallowed.
        if (i > BaseConstants.continueTimeoutCount)
        {
          try
          {
            QLog.e("GlobalManagerImpl", 2, "continueTimeoutCount is " + i + ",try close conn");
            HashMap localHashMap = new HashMap();
            localHashMap.put("connAddress", NetConnWrapper.connDesc);
            localHashMap.put("ConnInfo", String.valueOf(ConnManager.getNetworkType()));
            ConnReporter.reportEvent("Msf.ContinueTimeoutCount", true, GlobalManagerImpl.unusedCounter.get(), 0L, localHashMap, false);
            GlobalManagerImpl.unusedCounter.set(0);
            GlobalManagerImpl.netConn.closeConn();
          }
          catch (Exception localException)
          {
            QLog.w("GlobalManagerImpl", 4, localException.toString(), localException);
          }
        }
      }
      // Elapsed time is measured from when the request entered the send queue, in milliseconds.
      long queuedTime = msg.extraData.getLong("__extraAddSendQueueTime");
      ConnReporter.reportMsgTimeout(timeoutMsg, System.currentTimeMillis() - queuedTime);
      if ((timeoutMsg.actionListener instanceof ActionListener))
      {
        ActionListener listener = (ActionListener)timeoutMsg.actionListener;
        // Marks a send timeout when the request had one set (not -1) and no send-success attribute
        // was recorded.
        if ((timeoutMsg.getSendTimeout() != -1L) && (timeoutMsg.getAttribute("__attribute_tag_sendsucc") == null))
          timeoutMsg.addAttribute("__attribute_tag_sendtimeout", Integer.valueOf(1));
        // An ActionListener gets the request itself; any other listener type gets the
        // FromServiceMsg built below, and a RemoteException from it is logged.
        listener.onWaiteRespTimeout(timeoutMsg);
      }
      else if (timeoutMsg.actionListener != null)
      {
        FromServiceMsg response = Utils.constructResponse(msg, 1002, 1002, "超时", null);
        if ((timeoutMsg.getSendTimeout() != -1L) && (timeoutMsg.getAttribute("__attribute_tag_sendsucc") == null))
          response.addAttribute("__attribute_tag_sendtimeout", Integer.valueOf(1));
        try
        {
          timeoutMsg.actionListener.onRecvFromMsg(response);
        }
        catch (RemoteException localRemoteException)
        {
          QLog.w("GlobalManagerImpl", 4, localRemoteException.toString(), localRemoteException);
        }
      }
      else
      {
        QLog.d("GlobalManagerImpl", 4, "found null callbacker msg " + timeoutMsg);
      }
    }
  }
}
