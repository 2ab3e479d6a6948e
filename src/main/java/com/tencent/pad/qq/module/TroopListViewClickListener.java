package com.tencent.pad.qq.module;

import android.view.View;

/**
 * Sends head clicks on to the top-head listener, if one is set.
 */
class TroopListViewClickListener
  implements View.OnClickListener
{
  final TroopListView owner;

  TroopListViewClickListener(TroopListView paramTroopListView)
  {
    this.owner = paramTroopListView;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.owner.topHeadListener != null)
      this.owner.topHeadListener.onTopHeadClick(paramView);
  }
}
