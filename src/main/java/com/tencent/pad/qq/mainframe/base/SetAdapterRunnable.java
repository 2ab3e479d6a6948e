/*
 * Runnable that installs a captured skin images adapter on the skinListView of the captured
 * SkinManagerViews when it runs.
 */
package com.tencent.pad.qq.mainframe.base;

class SetAdapterRunnable
  implements Runnable
{
  final SkinManagerViews views;
  final SkinManagerViews.SkinImgsAdapter adapter;

  SetAdapterRunnable(SkinManagerViews views, SkinManagerViews.SkinImgsAdapter adapter)
  {
    this.views = views;
    this.adapter = adapter;
  }

  @Override
  public void run()
  {
    this.views.skinListView.setAdapter(this.adapter);
  }
}
