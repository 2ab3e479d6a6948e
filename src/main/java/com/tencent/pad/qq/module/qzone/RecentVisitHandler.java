package com.tencent.pad.qq.module.qzone;

import android.os.Message;

import java.util.ArrayList;

class RecentVisitHandler extends QzoneCustomedHandler
{
  final QzoneRecentVisitList list;

  RecentVisitHandler(QzoneRecentVisitList paramQzoneRecentVisitList)
  {
    this.list = paramQzoneRecentVisitList;
  }

  /**
   * 169 and 90324 both reload visitors. 171 and 172 reset a count to zero. 100658 and 100660
   * append lists posted by the fetch threads.
   */
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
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
      // obj must be an ArrayList, as sent by FriendListFetchThread.
      ArrayList localArrayList2 = (ArrayList)paramMessage.obj;
      this.list.adapter.setVisitorList(localArrayList2);
      this.list.adapter.notifyDataSetChanged();
      break;
    case 100660:
      ArrayList localArrayList1 = (ArrayList)paramMessage.obj;
      this.list.adapter.setGuestList(localArrayList1);
      this.list.adapter.notifyDataSetChanged();
    }
  }
}
