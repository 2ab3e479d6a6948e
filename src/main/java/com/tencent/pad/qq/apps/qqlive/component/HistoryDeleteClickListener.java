/*
 * Asks the user to confirm deleting every item currently in the history adapter, and does nothing
 * when that list is empty. The message shows the item count, and the list returned by getItems is
 * handed to DeleteConfirmListener for the delete.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;

import com.tencent.pad.qq.component.PadQQDialog;

import java.util.List;

class HistoryDeleteClickListener
  implements View.OnClickListener
{
  final QQLiveHistoryVideoPage page;

  HistoryDeleteClickListener(QQLiveHistoryVideoPage page)
  {
    this.page = page;
  }

  public void onClick(View view)
  {
    List list = this.page.historyAdapter.getItems();

    if (list.size() > 0)
    {
      int[] buttons = new int[2];
      buttons[0] = R.string.qq_confirm;
      buttons[1] = R.string.qq_cancel_btn;
      PadQQDialog.Builder builder = new PadQQDialog.Builder(this.page.context);
      // The dialog button indexes follow buttons: index 0 confirms the delete and index 1
      // cancels.
      builder.setMessage(R.string.qqlive_dialog_title).setLinkifiedMessage("确定要删除这 " + list.size() + " 项吗?").setItems(buttons, new DeleteConfirmListener(this, list)).create().show();
    }
  }
}
