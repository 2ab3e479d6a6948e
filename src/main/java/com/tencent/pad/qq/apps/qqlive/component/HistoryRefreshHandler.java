/*
 * Rebuilds the history grid on the handler's thread once HistoryDeleteThread reports the delete is
 * done. It clears the adapter, reads every history item for the current account from a freshly
 * opened database, and adds the items in the order returned.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.db.Database;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.db.HistoryDB;

import java.util.List;

class HistoryRefreshHandler extends Handler
{
  final QQLiveHistoryVideoPage page;

  HistoryRefreshHandler(QQLiveHistoryVideoPage page)
  {
    super();
    this.page = page;
  }

  public void handleMessage(Message msg)
  {
    // message 1: reload the history list from the database
    if (msg.what != 0 && msg.what == 1)
    {
      long l = QQ3.getInstance().getSelfUinLong();
      this.page.historyAdapter.clear();
      Database database = new Database(this.page.context.getApplicationContext());
      database.open();
      List list = HistoryDB.getAllHistoryItem(database.db, l);
      database.close();

      for (int i = 0; i < list.size(); i++)
        this.page.historyAdapter.addItem((Config.HistoryItem)list.get(i));

      // Setting the adapter again makes the grid rebuild its views from the refilled item list.
      this.page.historyGrid.setAdapter(this.page.historyAdapter);
    }
  }
}
