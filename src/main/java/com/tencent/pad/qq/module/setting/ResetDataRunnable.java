/*
 * Clears stored data for the account in settings.accountUin: its database, all sessions and its
 * saved search keywords. It also sends message 26 to that account through the global UI
 * dispatcher.
 */
package com.tencent.pad.qq.module.setting;

import android.os.Message;

import com.tencent.pad.qq.module.localsearch.SearchKeywordsManager;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.SessionManager;

class ResetDataRunnable
  implements Runnable
{
  final SystemSettingsOthers settings;

  ResetDataRunnable(SystemSettingsOthers settings)
  {
    this.settings = settings;
  }

  @Override
  public void run()
  {
    QQAppProxy.QQCore.deleteDb(this.settings.accountUin);
    SessionManager.getInstance().clearAllSessions();
    // The message goes out only after the database and sessions have been cleared.
    Message message = GloabalUiMsgDispatcher.getInstance().obtainMessage(26);
    GloabalUiMsgDispatcher.getInstance().sendAccountMsg(this.settings.accountUin, message);
    new SearchKeywordsManager(this.settings.context, this.settings.accountUin).clearKeywords();
  }
}
