/*
 * Runnable that clears GlobalManager's in-activity flag through setInOurActitity(false) each time
 * it runs.
 */
package com.tencent.pad.qq.mainframe.base;

import com.tencent.pad.qq.mainframe.GlobalManager;

final class ClearActivityFlagRunnable
  implements Runnable
{
  @Override
  public void run()
  {
    GlobalManager.setInOurActitity(false);
  }
}
