/*
 * Opens the QZone stage from the summary rows of the recent-visit list. Position 1 opens it with
 * owner 0, position 2 with the current user, and any other position does nothing.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;

class RecentVisitItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QzoneRecentVisitList list;

  RecentVisitItemClickListener(QzoneRecentVisitList list)
  {
    this.list = list;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (!QQ3.getInstance().isReady())
    {
      PadQQToast.makeText(this.list.context, R.string.group_setting_offline, Toast.LENGTH_SHORT).show();
      return;
    }
    // The same bundle is sent to observers and then passed to the stage.
    Bundle data = QzoneRequestDataGenerator.generatRequestData(0, 2);
    boolean refresh = true;
    // Observers are notified only when the count is positive. Otherwise qzone_refresh is false:
    // for example, a visitorCount of 0 opens the stage with no notification and refresh set to
    // false.
    if (position == 1)
    {
      if (this.list.visitorCount > 0)
        QzoneUiHandlerManager.notifyObserver(data, 313154);
      else
        refresh = false;
      data.putBoolean("qzone_refresh", refresh);
      GlobalManager.getInstance().getStageManager().openStage("stage_qzone", 0L, data);
    }
    else if (position == 2)
    {
      if (this.list.visitedCount > 0)
        QzoneUiHandlerManager.notifyObserver(data, 313155);
      else
        refresh = false;
      data.putBoolean("qzone_refresh", refresh);
      GlobalManager.getInstance().getStageManager().openStage("stage_qzone", QQ3.getInstance().getSelfUinAsLong(), data);
    }
  }
}
