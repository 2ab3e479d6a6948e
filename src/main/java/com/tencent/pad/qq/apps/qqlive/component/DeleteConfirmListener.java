/*
 * Handles the two buttons of the history delete confirmation: the first starts a background thread
 * that deletes the listed items, and either button closes the dialog.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.content.DialogInterface;

import java.util.List;

class DeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final HistoryDeleteClickListener parent;
  final List items;

  DeleteConfirmListener(HistoryDeleteClickListener parent, List items)
  {
    this.parent = parent;
    this.items = items;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
    {
      new HistoryDeleteThread(this, "QQLiveHistoryVideoPage").start();
      dialog.dismiss();
    }
    else if (which == 1)
    {
      dialog.dismiss();
    }
  }
}
