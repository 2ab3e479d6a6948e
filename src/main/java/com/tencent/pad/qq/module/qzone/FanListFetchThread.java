package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneRelationData;

import java.util.List;

/**
 * Fetches the visited list off the UI thread and posts it as message 100660.
 */
class FanListFetchThread extends Thread
{
  final QzoneRecentVisitList list;

  FanListFetchThread(QzoneRecentVisitList paramQzoneRecentVisitList, String paramString)
  {
    super(paramString);
    this.list = paramQzoneRecentVisitList;
  }

  public void run()
  {
    Bundle localBundle = QzoneRequestDataGenerator.generatRequestData(this.list.handler.getHandlerId(), 1);
    List localList = QZoneRelationData.getInstance().getVisitedList(String.valueOf(this.list.selfUin), localBundle);
    this.list.sendListMessage(localList, 100660);
  }
}
