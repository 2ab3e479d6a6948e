/*
 * Runnable that raises the soft keyboard for the signature edit box; InputPopupClickListener posts
 * it so PadApp.showInputMethod runs only after the popup is shown.
 */
package com.tencent.pad.qq.mainframe;

import android.widget.EditText;

import com.tencent.pad.qq.framework.PadApp;

class ShowInputMethodTask implements Runnable {
  ShowInputMethodTask(final InputPopupClickListener inputpopupclicklistener, final EditText edittext) {
    owner = inputpopupclicklistener;
    text = edittext;
  }

  @Override
  public void run() {
    PadApp.showInputMethod(text);
  }

  final InputPopupClickListener owner;
  final EditText text;
}
