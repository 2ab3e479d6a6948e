/*
 * Relays each reply from the engine's service helper to its notice as onActionResult, the same
 * callback MsfActionResultListener uses.
 */
package com.tencent.msfqq2011.msf;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

class MsfReplyResultListener extends BaseActionListener
{
  final MsfEngine engine;

  MsfReplyResultListener(MsfEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public void onActionResult(FromServiceMsg msg)
  {
    this.engine.notice.onActionResult(msg);
  }
}
