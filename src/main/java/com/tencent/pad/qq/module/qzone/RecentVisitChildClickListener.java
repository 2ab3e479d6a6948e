package com.tencent.pad.qq.module.qzone;

import android.view.View;
import android.widget.ExpandableListView;

import cannon.Visitor;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.pad.qq.mainframe.GlobalManager;

class RecentVisitChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final QzoneRecentVisitList list;

  RecentVisitChildClickListener(QzoneRecentVisitList paramQzoneRecentVisitList)
  {
    this.list = paramQzoneRecentVisitList;
  }

  /**
   * Opens the clicked visitor's zone when the client is ready; otherwise shows a toast. Returning
   * false leaves the default click handling in place.
   */
  public boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
  {
    if (!QQ3.getInstance().isReady())
    {
      PadQQToast.makeText(this.list.context, R.string.group_setting_offline, 0).show();
      return false;
    }
    // The child at the clicked group and child position must be a Visitor.
    long l = ((Visitor)this.list.adapter.getChild(paramInt1, paramInt2)).getUin();
    GlobalManager.getInstance().getStageManager().openStageWithArgs("stage_qzone", l, null, new Object[0]);
    return false;
  }
}
