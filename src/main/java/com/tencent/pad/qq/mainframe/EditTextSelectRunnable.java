/*
 * Runnable that selects all text in the given EditText and then hides the user name view of the
 * holder's user center, in that order.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;
import android.widget.EditText;

class EditTextSelectRunnable
  implements Runnable
{
  final InputPopupClickListener holder;
  final EditText text;

  EditTextSelectRunnable(InputPopupClickListener holder, EditText text)
  {
    this.holder = holder;
    this.text = text;
  }

  @Override
  public void run()
  {
    this.text.selectAll();
    this.holder.userCenter.userNameView.setVisibility(View.INVISIBLE);
  }
}
