/*
 * Opens the QZone stage for the visitor whose child row was clicked. If the client is not ready,
 * it shows an offline toast instead.
 */
package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import cannon.Visitor;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;

class RecentVisitChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final QzoneRecentVisitList list;

  RecentVisitChildClickListener(QzoneRecentVisitList list)
  {
    this.list = list;
  }

  public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
  {
    if (!QQ3.getInstance().isReady())
    {
      PadQQToast.makeText(this.list.context, R.string.group_setting_offline, Toast.LENGTH_SHORT).show();
      return false;
    }
    // The child must be a Visitor for the cast to work. Both paths return false, so the click is
    // reported as not consumed.
    long uin = ((Visitor)this.list.adapter.getChild(groupPosition, childPosition)).getUin();
    GlobalManager.getInstance().getStageManager().openStageWithArgs("stage_qzone", uin, null, new Object[0]);
    return false;
  }
}
