/*
 * Handler bound to the Looper of the thread that builds QGroupChatRemindListAdapter, which
 * setItems posts its RemindUpdateTask to.
 */
package com.tencent.pad.qq.module.setting;

import android.os.Handler;

class RemindAdapterHandler extends Handler
{
  RemindAdapterHandler(QGroupChatRemindListAdapter adapter)
  {
    this.adapter = adapter;
  }

  final QGroupChatRemindListAdapter adapter;
}
