package com.tencent.pad.qq.module.buddyInfo;

import com.tencent.padqq.module.chat.ChatSubTab;

/**
 * Actions shared by the buddy panels of the chat area.
 */
class ChatInterFaceUtil
{
  /**
   * The panel's menu button leaves the panel: a pushed panel returns to its parent, a root panel
   * is closed.
   */
  static void onMenuPressed(ChatSubTab tab)
  {
    tab.closeTab();
  }
}
