package com.tencent.pad.qq.mainframe.base;

/**
 * Sets the skin list adapter when run, so it can be posted to run later.
 */
class SetAdapterRunnable
  implements Runnable
{
  final SkinManagerViews views;
  final SkinManagerViews.SkinImgsAdapter adapter;

  SetAdapterRunnable(SkinManagerViews paramSkinManagerViews, SkinManagerViews.SkinImgsAdapter paramSkinImgsAdapter)
  {
    this.views = paramSkinManagerViews;
    this.adapter = paramSkinImgsAdapter;
  }

  @Override
  public void run()
  {
    this.views.skinListView.setAdapter(this.adapter);
  }
}
