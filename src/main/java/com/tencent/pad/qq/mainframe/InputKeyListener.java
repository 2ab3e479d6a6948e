/*
 * Key listener on the signature edit box: Enter dismisses the user center's edit popup, whose
 * dismiss listener then saves the text, and any other key returns false and passes on.
 */
package com.tencent.pad.qq.mainframe;

import android.view.KeyEvent;
import android.view.View;

class InputKeyListener implements View.OnKeyListener {
  InputKeyListener(final InputPopupClickListener inputpopupclicklistener) {
    owner = inputpopupclicklistener;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    boolean handled = false;
    if(keyCode == KeyEvent.KEYCODE_ENTER) {
      owner.userCenter.editPopup.dismiss();
      handled = true;
    }
    return handled;
  }

  final InputPopupClickListener owner;
}
