/*
 * Relays each action result the framework delivers straight to the owning engine's notice as
 * onActionResult, without inspecting it.
 */
package com.tencent.msfqq2011.msf;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

class MsfActionResultListener extends BaseActionListener
{
  final MsfEngine engine;

  MsfActionResultListener(MsfEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public void onActionResult(FromServiceMsg msg)
  {
    this.engine.notice.onActionResult(msg);
  }
}
