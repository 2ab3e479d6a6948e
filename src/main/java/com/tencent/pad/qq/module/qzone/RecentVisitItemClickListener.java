package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;

/**
 * Rows 1 and 2 open the zone stage for the visitor and visited lists. Any other row does nothing.
 */
class RecentVisitItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QzoneRecentVisitList list;

  RecentVisitItemClickListener(QzoneRecentVisitList paramQzoneRecentVisitList)
  {
    this.list = paramQzoneRecentVisitList;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (!QQ3.getInstance().isReady())
    {
      PadQQToast.makeText(this.list.context, R.string.group_setting_offline, 0).show();
      return;
    }
    // One bundle carries both the observer notification and the stage arguments.
    Bundle localBundle = QzoneRequestDataGenerator.generatRequestData(0, 2);
    boolean bool = true;
    if (paramInt == 1)
    {
      // Observers are notified only when there is something to show. qzone_refresh records whether
      // that happened.
      if (this.list.visitorCount > 0)
        QzoneUiHandlerManager.notifyObserver(localBundle, 313154);
      else
        bool = false;
      localBundle.putBoolean("qzone_refresh", bool);
      GlobalManager.getInstance().getStageManager().openStage("stage_qzone", 0L, localBundle);
    }
    else if (paramInt == 2)
    {
      if (this.list.visitedCount > 0)
        QzoneUiHandlerManager.notifyObserver(localBundle, 313155);
      else
        bool = false;
      localBundle.putBoolean("qzone_refresh", bool);
      // The visited row passes the current time where the visitor row passes 0.
      GlobalManager.getInstance().getStageManager().openStage("stage_qzone", QQ3.getInstance().getSelfUinAsLong(), localBundle);
    }
  }
}
