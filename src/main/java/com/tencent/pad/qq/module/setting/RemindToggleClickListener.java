/*
 * Click handler for one reminder row. It flips the row's remindFlag, swaps the image, passes the
 * new session type for the troop to QQ3, and when the state across rows changes it notifies the
 * adapter's listener and switches QQ3's current tab.
 */
package com.tencent.pad.qq.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;

class RemindToggleClickListener
  implements View.OnClickListener
{
  RemindToggleClickListener(QGroupChatRemindListAdapter adapter, RemindItem item, ImageView signStatus)
  {
    this.adapter = adapter;
    this.item = item;
    this.signStatus = signStatus;
  }

  public void onClick(View v)
  {
    // Does nothing but show a toast while QQ3 is not ready.
    if (!QQ3.getInstance().isReady())
      PadQQToast.makeText(this.adapter.context, 0, R.string.buddy_list_no_sessionkey, Toast.LENGTH_SHORT).show();
    else if (this.item.remindFlag == 1) {
      this.item.remindFlag = 0;
      this.signStatus.setImageResource(R.drawable.group_unchecked);
      // Clearing a row sets session type 1 for the troop, and checking one sets 0, so the flag and
      // the session type always change together.
      QQ3.getInstance().setSessionType(this.item.name, 1);
      // Tab 1 is selected only once no row is left flagged.
      if (this.adapter.isNoneChecked()) {
        this.adapter.listener.onCheckStateChanged(true);
        QQ3.getInstance().setCurrentTab(1);
      }
    } else {
      this.item.remindFlag = 1;
      this.signStatus.setImageResource(R.drawable.group_ischecked);
      QQ3.getInstance().setSessionType(this.item.name, 0);
      // Here the tab switch to 0 happens only when a listener is set, since both calls sit inside
      // this check.
      if (this.adapter.listener != null) {
        this.adapter.listener.onCheckStateChanged(false);
        QQ3.getInstance().setCurrentTab(0);
      }
    }
  }

  final RemindItem item;
  final ImageView signStatus;
  final QGroupChatRemindListAdapter adapter;
}
