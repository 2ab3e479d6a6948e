/*
 * Defers a call to owner.handleResult with the action, system message and reason captured at
 * construction. The message type is read from owner.sysMsgInfo when the runnable runs, not when it
 * is created.
 */
package com.tencent.pad.qq.module;

import com.tencent.msfqq2011.im.bean.SystemMsg;

class SysMsgTroopRunnable
  implements Runnable
{
  final TabShowSysMsgTroop owner;
  final int action;
  final SystemMsg systemMsg;
  final String reason;

  SysMsgTroopRunnable(TabShowSysMsgTroop owner, int action, SystemMsg systemMsg, String reason)
  {
    this.owner = owner;
    this.action = action;
    this.systemMsg = systemMsg;
    this.reason = reason;
  }

  @Override
  public void run()
  {
    this.owner.handleResult(this.action, this.owner.sysMsgInfo.getSystemMsg().getMsgType(), this.systemMsg, this.reason);
  }
}
