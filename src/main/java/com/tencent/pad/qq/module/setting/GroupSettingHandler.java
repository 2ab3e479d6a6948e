/*
 * Handler bound to the Looper of the thread that builds QGroupSettingListAdapter, which setItems
 * posts its list updates to.
 */
package com.tencent.pad.qq.module.setting;

import android.os.Handler;

class GroupSettingHandler extends Handler
{
  GroupSettingHandler(QGroupSettingListAdapter adapter)
  {
    this.adapter = adapter;
  }

  final QGroupSettingListAdapter adapter;
}
