/*
 * Deletes the confirmed history items for the current account off the UI thread, then asks the
 * page to reload and broadcasts that history was cleared.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.Intent;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.db.Database;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.db.HistoryDB;

class HistoryDeleteThread extends Thread
{
  final DeleteConfirmListener confirm;

  HistoryDeleteThread(DeleteConfirmListener confirm, String threadName)
  {
    super(threadName);
    this.confirm = confirm;
  }

  public void run()
  {
    long l = QQ3.getInstance().getSelfUinLong();
    // Message 0 is sent before the work starts; HistoryRefreshHandler only acts on message 1.
    this.confirm.parent.page.refreshHandler.sendEmptyMessage(0);
    Database database = new Database(this.confirm.parent.page.context.getApplicationContext());
    database.open();

    for (int i = 0; i < this.confirm.items.size(); i++)
      HistoryDB.deleteVideo(database.db, l, ((Config.HistoryItem)this.confirm.items.get(i)).videoId);

    database.close();
    // Sent after the database is closed, so the reload reads the data with the deletions already
    // applied.
    this.confirm.parent.page.refreshHandler.sendEmptyMessage(1);
    Intent intent = new Intent("com.tencent.pad.qq.apps.qqlive.historyclear");
    this.confirm.parent.page.context.sendBroadcast(intent);
  }
}
