/*
 * Passes a click on to the owner's topHeadListener if one is set at click time, and otherwise
 * drops the click.
 */
package com.tencent.pad.qq.module;

import android.view.View;

class TroopListViewClickListener
  implements View.OnClickListener
{
  final TroopListView owner;

  TroopListViewClickListener(TroopListView owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    if (this.owner.topHeadListener != null)
      this.owner.topHeadListener.onTopHeadClick(v);
  }
}
