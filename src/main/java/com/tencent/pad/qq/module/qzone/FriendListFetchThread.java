/*
 * Fetches the current user's visitor list on its own thread and hands it back with message code
 * 100658, which RecentVisitHandler stores as the visitor list. The request bundle carries the list
 * handler's id.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneRelationData;

import java.util.List;

class FriendListFetchThread extends Thread
{
  final QzoneRecentVisitList list;

  FriendListFetchThread(QzoneRecentVisitList list, String name)
  {
    super(name);
    this.list = list;
  }

  public void run()
  {
    Bundle requestData = QzoneRequestDataGenerator.generatRequestData(this.list.handler.getHandlerId(), 1);
    List users = QZoneRelationData.getInstance().getVisitorList(String.valueOf(this.list.selfUin), requestData);
    this.list.sendListMessage(users, 100658);
  }
}
