/*
 * Fetches the current user's visited list on its own thread and hands it back with message code
 * 100660, which RecentVisitHandler stores as the guest list.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneRelationData;

import java.util.List;

class FanListFetchThread extends Thread
{
  final QzoneRecentVisitList list;

  FanListFetchThread(QzoneRecentVisitList list, String name)
  {
    super(name);
    this.list = list;
  }

  public void run()
  {
    Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.list.handler.getHandlerId(), 1);
    List users = QZoneRelationData.getInstance().getVisitedList(String.valueOf(this.list.selfUin), requestData);
    this.list.sendListMessage(users, 100660);
  }
}
