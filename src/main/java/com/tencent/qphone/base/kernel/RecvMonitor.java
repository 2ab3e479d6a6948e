package com.tencent.qphone.base.kernel;

/**
 * A packet that arrives proves the network is up, whatever the last network event said.
 */
class RecvMonitor
{
  static void onRecv()
  {
    if (!ConnManager.isNetAvailable())
      ConnManager.setNetAvailable(true);
  }
}
