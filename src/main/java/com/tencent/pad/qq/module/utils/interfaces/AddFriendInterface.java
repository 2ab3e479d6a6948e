/*
 * Declares one callback that receives an integer result code, a Bundle of extras and an opaque
 * object supplied by the caller.
 */
package com.tencent.pad.qq.module.utils.interfaces;

import android.os.Bundle;

public abstract interface AddFriendInterface
{
  public abstract void onAddFriendResult(int resultCode, Bundle extras, Object selfCallbackInfo);
}
