/*
 * Static pass-throughs from the helpers to GlobalManagerImpl. Each method forwards its arguments
 * unchanged and returns that call's result, and the class keeps no state.
 */
package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Sending entry of the helpers for prepared buffers, verify codes and synchronous calls to a
 * sub-service.
 */
public class ServiceSender
{
  public static int sendRequest(int seq, int appId, byte requestType, String uin, String serviceCmd, byte[] wupBuffer, long timeout, IBaseActionListener listener)
    throws Exception
  {
    // Forwards the prepared wup buffer with its sequence number, command, timeout and listener as
    // given.
    return GlobalManagerImpl.sendRequest(seq, appId, requestType, uin, serviceCmd, wupBuffer, timeout, listener);
  }

  public static int sendVerifyCode(String serviceCmd, String uin, int appId, int seq, int wupSeq, String verifyCode, String sid, int svrSeqNo, long timeout, IBaseActionListener listener)
    throws Exception
  {
    return GlobalManagerImpl.sendVerifyCode(serviceCmd, uin, appId, seq, wupSeq, verifyCode, sid, svrSeqNo, timeout, listener);
  }

  public static int refreshVerifyPicBuffer(String serviceCmd, String uin, int appId, int seq, int wupSeq, int svrSeqNo, long timeout, IBaseActionListener listener)
    throws Exception
  {
    // Takes the same identifiers as sendVerifyCode except the code and sid.
    return GlobalManagerImpl.sendRefreshVerifyCode(serviceCmd, uin, appId, seq, wupSeq, svrSeqNo, timeout, listener);
  }

  /**
   * Forgets the request a verify code was asked for.
   */
  public static void cancelVerifyCode(int seq)
  {
    // The seq must be the one given to sendVerifyCode or refreshVerifyPicBuffer, since
    // removeCallback looks up the callback by it.
    GlobalManagerImpl.removeCallback(seq);
  }

  public static FromServiceMsg sendSyncMsg(ToServiceMsg msg)
    throws Exception
  {
    // Returns the reply from GlobalManagerImpl.sendSync to the caller.
    return GlobalManagerImpl.sendSync(msg);
  }
}
