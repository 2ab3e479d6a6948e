/*
 * Callback that TimeoutManager.checkTimeouts calls once for each message whose deadline has
 * passed.
 */
package com.tencent.qphone.base.kernel;

interface TimeoutListener
{
  public void onTimeout(Object msg, long timeout);
}
