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
    // A category with no saved scroll position restores to the top.
    Integer localInteger1 = (Integer)this.basicUi.savedPositions.get(this.basicUi.currentCategory);
    Integer localInteger2;
    if (localInteger1 == null)
      localInteger2 = Integer.valueOf(0);
    else
      localInteger2 = localInteger1;
    this.basicUi.songListView.setSelectionFromTop(localInteger2.intValue(), 0);
  }
}
