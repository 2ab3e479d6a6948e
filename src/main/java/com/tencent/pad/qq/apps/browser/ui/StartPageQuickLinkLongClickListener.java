/*
 * On a long press, finds the quick link slot of the pressed tile. Sequence flags 1 and 4 open a
 * DeletePopView in mode 1, and flag 2 opens one in mode 2.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.WebEngine;

class StartPageQuickLinkLongClickListener
  implements View.OnLongClickListener
{
  final StartPage startPage;

  StartPageQuickLinkLongClickListener(StartPage startPage)
  {
    this.startPage = startPage;
  }

  @Override
  public boolean onLongClick(View view)
  {
    int slot = -1;
    // find the quick link slot that owns the pressed view
    for (int j = 0; (j < StartPage.QUICKLINK_COUNT) && (slot < 0); j++)
      if (this.startPage.mQuicklinkViewItems.get(j).findViewById(R.id.mtt_rlTopLayout) == view)
        slot = j;
    // The behaviour statistic is recorded on every long press, before the slot or flag is checked.
    WebEngine.getInstance().getStatManager().userBehaviorEnter(14);
    int sequenceFlag = AppEngine.getInstance().getQuickLinkManager().getSequenceFlag(slot);
    if ((slot >= 0) && ((sequenceFlag == 1) || (sequenceFlag == 4)))
    {
      this.startPage.mDeletePopView = new DeletePopView(view, slot, 1);
      // Returning true consumes the long press, so the tile gets no further handling for it.
      return true;
    }
    if ((slot >= 0) && (sequenceFlag == 2))
    {
      this.startPage.mDeletePopView = new DeletePopView(view, slot, 2);
      return true;
    }
    // Returning false leaves the press to normal handling, for instance when no slot matched.
    return false;
  }
}
