package com.tencent.pad.qq.module;

import android.view.View;
import android.widget.AdapterView;

/**
 * The list's own item listener: hands the click to the listener the share dialog set.
 */
class PicShareItemClickListener implements AdapterView.OnItemClickListener
{
  final PicShareLocalSearchBuddy buddy;

  PicShareItemClickListener(PicShareLocalSearchBuddy buddy)
  {
    this.buddy = buddy;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
  {
    if (this.buddy.itemClickListener != null)
      this.buddy.itemClickListener.onItemClick(parent, view, pos, id);
  }
}
