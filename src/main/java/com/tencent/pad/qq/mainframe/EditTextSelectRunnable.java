package com.tencent.pad.qq.mainframe;

import android.widget.EditText;

class EditTextSelectRunnable
  implements Runnable
{
  final InputPopupClickListener holder;
  final EditText text;

  EditTextSelectRunnable(InputPopupClickListener paramInputPopupClickListener, EditText paramEditText)
  {
    this.holder = paramInputPopupClickListener;
    this.text = paramEditText;
  }

  @Override
  public void run()
  {
    // Selects the whole text and hides the user name view. Using INVISIBLE instead of GONE keeps
    // its layout space.
    this.text.selectAll();
    this.holder.userCenter.userNameView.setVisibility(4);
  }
}
