/*
 * Relays each result from the engine's push helper to the engine's notice as onPushResult, without
 * filtering.
 */
package com.tencent.msfqq2011.msf;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

class MsfPushResultListener extends BaseActionListener
{
  final MsfEngine engine;

  MsfPushResultListener(MsfEngine engine)
  {
    this.engine = engine;
  }

  @Override
  public void onActionResult(FromServiceMsg msg)
  {
    this.engine.notice.onPushResult(msg);
  }
}
