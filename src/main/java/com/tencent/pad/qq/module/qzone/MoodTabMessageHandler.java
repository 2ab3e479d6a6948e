/*
 * Turns messages on the handler's thread into updates of the mood tab, choosing the action by
 * msg.what: requesting or reloading moods, redrawing the adapter, ending the pull refresh and
 * loading animation, and showing error toasts. Codes not handled here do nothing.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

/**
 * 说说页的消息处理：刷新、显示、出错提示及加载完成
 */
class MoodTabMessageHandler extends QzoneCustomedHandler {
  final QZoneHomeMoodTab tab;
  MoodTabMessageHandler(QZoneHomeMoodTab tab) {
    this.tab = tab;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 169:
      tab.requestMoods();
      tab.listView.onRefreshComplete();
      break;
    case 397: {
      tab.adapter.notifyDataSetChanged();
      break;
    }
    case 500: {
      Bundle data = msg.getData();
      int rt = data.getInt("QZ_requestType");
      String errorStr = data.getString("errorString");
      // Error toasts appear only for request type 201; other failing requests show nothing.
      if (rt == 201) {
        PadQQToast.makeText(tab.context, errorStr, Toast.LENGTH_SHORT).show();
      }
      break;
    }
    case 3052: {
      Bundle extra = msg.getData();
      long buid = extra.getLong("uin");
      // Only an update for the uin this tab shows (tab.id) forces a reload; updates for other
      // users are ignored.
      if (buid == tab.id) {
        tab.refreshMoods(true);
      }
      break;
    }
    case 66303:
      tab.adapter.notifyDataSetChanged();
      break;
    case 90322: {
      int requestType = msg.getData().getInt("QZ_requestType");
      if (requestType == 201) {
        tab.listView.onRefreshComplete();
        tab.stopAnimation(tab.loadingIcon);
        tab.refreshEmptyState();
      }
    }
    default: {
      break;
    }
    }
  }
}
