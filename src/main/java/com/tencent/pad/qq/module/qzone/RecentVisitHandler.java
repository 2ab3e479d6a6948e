/*
 * Updates the recent-visit list from messages. Codes 303 and 66303 redraw it, 169, 90324 and 90325
 * reload the visitor or visited list, and 171 and 172 set the visitor and visited counts to zero.
 * Codes 100658 and 100660 install the lists sent by the fetch threads.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Message;

import java.util.ArrayList;

class RecentVisitHandler extends QzoneCustomedHandler
{
  final QzoneRecentVisitList list;

  RecentVisitHandler(QzoneRecentVisitList list)
  {
    this.list = list;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 303:
    case 66303:
      this.list.adapter.notifyDataSetChanged();
      break;
    case 169:
      this.list.loadVisitorsList();
      break;
    case 171:
      this.list.setVisitorCount(0);
      break;
    case 172:
      this.list.setVisitedCount(0);
      break;
    case 90324:
      this.list.loadVisitorsList();
      break;
    case 90325:
      this.list.loadVisitedList();
      break;
    case 100658:
      // msg.obj must be an ArrayList or the cast fails. The adapter is redrawn right after the new
      // list is set.
      ArrayList visitorList = (ArrayList)msg.obj;
      this.list.adapter.setVisitorList(visitorList);
      this.list.adapter.notifyDataSetChanged();
      break;
    case 100660:
      ArrayList guestList = (ArrayList)msg.obj;
      this.list.adapter.setGuestList(guestList);
      this.list.adapter.notifyDataSetChanged();
    }
  }
}
