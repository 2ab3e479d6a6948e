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

  AsyncMessageTask(MsfQQ paramMsfQQ, String paramString1, String paramString2, String paramString3, long paramLong, DBData paramDBData)
  {
    this.msfQQ = paramMsfQQ;
    this.account = paramString1;
    this.uin = paramString2;
    this.body = paramString3;
    this.sendTime = paramLong;
    this.dbData = paramDBData;
  }

  @Override
  public void run()
  {
    this.dbData.addMessage(this.account, this.uin, this.body, (int)(this.sendTime / 1000L));
    FlowControllerCenter localFlowControllerCenter = this.msfQQ.flowAccountManager.getCenter(this.account);
    if (localFlowControllerCenter != null)
      localFlowControllerCenter.nonFlowController.sendC2CMessage(null, this.account, this.uin, this.body, this.sendTime, (byte)0, (byte)0);
  }
}
