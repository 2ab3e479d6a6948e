/*
 * Runs on the callback thread pool for each decoded response that NetConnWrapper.submitResponse
 * queues, and routes it. The response is matched to its request by sso sequence through
 * removeCallbackMsg. Without a match it is handled as a server push; with one it is reported,
 * given the request's app and request ids, and delivered to the login handler, the request's
 * listener or the global dispatcher. A business failure reaches these only when the owner's
 * handleBusinessError returns false. Any throwable is logged and the response is dropped.
 */
package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.push.RegisterPushCenter;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qphone.base.util.Utils;

class ResponseTask
  implements Runnable
{
  final NetConnWrapper owner;
  final Object response;

  ResponseTask(NetConnWrapper owner, Object response)
  {
    this.owner = owner;
    this.response = response;
  }

  @Override
  public void run()
  {
    try
    {
      if (this.response != null)
      {
        RecvMonitor.onRecv();
        FromServiceMsg fromServiceMsg = (FromServiceMsg)this.response;
        // The request id carried by the response is the sso sequence used for the lookup below.
        fromServiceMsg.setRequestSsoSeq(fromServiceMsg.getRequestId());
        if (ConnManager.isRecvPending())
          ConnManager.setRecvPending(false);
        QLog.d("NetConnWrapper", 2, "recv " + fromServiceMsg.getRequestSsoSeq() + " uin:" + fromServiceMsg.getUin() + " cmd:" + fromServiceMsg.getServiceCmd() + " code:" + fromServiceMsg.getResultCode() + " bCode:" + fromServiceMsg.getBusinessFailCode() + " m:" + fromServiceMsg.getBusinessFailMsg());
        // Removing the entry means a request gets at most one response; a later response with the
        // same sequence is treated as a push.
        ToServiceMsg request = GlobalManagerImpl.removeCallbackMsg(fromServiceMsg.getRequestSsoSeq());
        // The pending config check waits until no callbacks are outstanding, then closes the
        // connection once and clears the flag.
        if ((GlobalManagerImpl.needConfigCheck.get()) && (GlobalManagerImpl.hasNoPendingCallbacks()))
        {
          this.owner.closeConn();
          GlobalManagerImpl.needConfigCheck.set(false);
        }
        // While the sdk is not running the response is dropped, and its request, already removed
        // above, gets no reply.
        if (!GlobalManagerImpl.sdkRunning.get())
        {
          QLog.w("NetConnWrapper", 3, "mini sdk is suspended.");
        }
        else if (GlobalManagerImpl.grayUinSet.contains(fromServiceMsg.getUin()))
        {
          QLog.w("NetConnWrapper", 3, "error, " + fromServiceMsg.getUin() + " not in gray list");
          if (request != null)
          {
            FromServiceMsg errorResponse = Utils.constructResponse(request.uin, request.getServiceCmd(), request.getAppId(), 2008, 2008, "号码不在灰度名单中", null, request.getRequestSsoSeq());
            request.actionListener.onRecvFromMsg(errorResponse);
          }
        }
        else if (request == null)
        {
          QLog.d("NetConnWrapper", 3, "recv push msg " + fromServiceMsg.getRequestSsoSeq() + " uin:" + fromServiceMsg.getUin() + " cmd:" + fromServiceMsg.getServiceCmd());
          // For a failed push handleBusinessError runs with a null request, so a -10008 code there
          // re-sends nothing.
          if ((fromServiceMsg.isSuccess()) || (!this.owner.handleBusinessError(fromServiceMsg, request)))
          {
            // the server ended the account's session (a login elsewhere): it is logged out here too,
            // its push registration gone with the session, so nothing more is sent for it
            if (fromServiceMsg.getServiceCmd().equals("MessageSvc.PushForceOffline"))
            {
              AccountCenter.logout(fromServiceMsg.getUin(), false);
              RegisterPushCenter.clearCmdPush(fromServiceMsg.getUin());
            }
            // Config pushes update the server lists, ReqMSFOffline is reported through
            // onUinOvertime with code 2012, and any other push goes to the push center when one
            // exists.
            if (fromServiceMsg.getServiceCmd().equals("ConfigPushSvc.PushReq"))
            {
              ServerListManager.onConfigPush(fromServiceMsg);
            }
            else if (fromServiceMsg.getServiceCmd().equals("StatSvc.ReqMSFOffline"))
            {
              fromServiceMsg.setBusinessFail(2012, fromServiceMsg.getBusinessFailCode(), fromServiceMsg.getBusinessFailMsg());
              GlobalManagerImpl.application.getHelpCallbacker().onUinOvertime(fromServiceMsg);
            }
            else if (BaseApplication.getPushCenter() != null)
            {
              BaseApplication.getPushCenter().onFromServiceMsg(fromServiceMsg);
            }
            else
            {
              QLog.d("NetConnWrapper", 3, "can not handle push msg " + fromServiceMsg);
            }
          }
        }
        else
        {
          // Delay from the moment the request was added to the send queue until this reply,
          // reported with both messages.
          long addQueueTime = request.extraData.getLong("__extraAddSendQueueTime");
          ConnReporter.reportRecvDelay(System.currentTimeMillis() - addQueueTime, request, fromServiceMsg);
          GlobalManagerImpl.hasRecvResp.set(true);
          GlobalManagerImpl.unusedCounter.set(0);
          fromServiceMsg.appId = request.getAppId();
          fromServiceMsg.setRequestId(request.getRequestId());
          if ((fromServiceMsg.isSuccess()) || (!this.owner.handleBusinessError(fromServiceMsg, request)))
          {
            // Login replies go to AccountCenter, ActionListener listeners get onRecvResp, and
            // every other reply goes through the global dispatcher.
            if (request.getServiceCmd().startsWith("login."))
              AccountCenter.handleResponse(request, fromServiceMsg, request.actionListener);
            else if (request.actionListener instanceof ActionListener)
              ((ActionListener)request.actionListener).onRecvResp(request, fromServiceMsg);
            else
              GlobalManagerImpl.dispatchResponse(request, fromServiceMsg);
          }
        }
      }
    }
    catch (Throwable localThrowable)
    {
      QLog.w("NetConnWrapper", 3, localThrowable.toString(), localThrowable);
    }
  }
}
