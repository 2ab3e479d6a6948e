package com.tencent.pad.qq.module;

import android.content.Intent;
import android.os.Message;

/**
 * A listener registered with the main activity (QQMainActivity.registResultListener): it gets the
 * results of activities the main activity started for it, and the messages the main activity fans
 * out.
 */
public interface RevResult
{
  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onMessage(Message msg);
}
