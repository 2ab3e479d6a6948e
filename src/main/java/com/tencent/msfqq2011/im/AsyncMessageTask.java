/*
 * A Runnable for one outgoing text message. run first adds the message to the account's store with
 * the send time in seconds. It then passes the message to the account's non-flow controller to
 * send, but only if the account has a flow center.
 */
package com.tencent.msfqq2011.im;

import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.logic.FlowControllerCenter;

/**
 * Stores a text message the account sends and then sends it, off the calling thread.
 */
class AsyncMessageTask implements Runnable
{
  final MsfQQ msfQQ;
  final String account;
  final String uin;
  final String body;
  final long sendTime;
  final DBData dbData;

  AsyncMessageTask(MsfQQ msfQQ, String account, String uin, String body, long sendTime, DBData dbData)
  {
    this.msfQQ = msfQQ;
    this.account = account;
    this.uin = uin;
    this.body = body;
    this.sendTime = sendTime;
    this.dbData = dbData;
  }

  @Override
  public void run()
  {
    // sendTime is in milliseconds, so dividing and casting gives seconds: 123456789 becomes
    // 123456.
    this.dbData.addMessage(this.account, this.uin, this.body, (int)(this.sendTime / 1000L));
    FlowControllerCenter localFlowControllerCenter = this.msfQQ.flowAccountManager.getCenter(this.account);
    if (localFlowControllerCenter != null)
      localFlowControllerCenter.nonFlowController.sendC2CMessage(null, this.account, this.uin, this.body, this.sendTime, (byte)0, (byte)0);
  }
}
