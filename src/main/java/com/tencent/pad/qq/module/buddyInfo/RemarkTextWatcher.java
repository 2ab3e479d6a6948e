/*
 * Makes the save button visible after every change to the remark text, through the
 * TabShowFriendInfo it holds; the watcher itself does nothing on the earlier text callbacks.
 */
package com.tencent.pad.qq.module.buddyInfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Editing the remark brings back the save button.
 */
class RemarkTextWatcher implements TextWatcher
{
  final TabShowFriendInfo info;

  RemarkTextWatcher(TabShowFriendInfo info)
  {
    this.info = info;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // Every edit shows the button, even one that puts the text back as it was; nothing here hides
    // it again.
    this.info.saveButton.setVisibility(View.VISIBLE);
  }
}
