/*
 * Scrolls songListView so the position saved for currentCategory in savedPositions is at the top,
 * falling back to row 0 when none is saved.
 */
package com.tencent.pad.qq.apps.music;

class ScrollRestoreTask
  implements Runnable
{
  final MusicBasicUI basicUi;

  ScrollRestoreTask(MusicBasicUI basicUi)
  {
    this.basicUi = basicUi;
  }

  public void run()
  {
    Integer savedPosition = (Integer)this.basicUi.savedPositions.get(this.basicUi.currentCategory);
    Integer position;
    if (savedPosition == null)
      position = Integer.valueOf(0);
    else
      position = savedPosition;
    this.basicUi.songListView.setSelectionFromTop(position.intValue(), 0);
  }
}
