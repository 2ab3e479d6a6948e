/*
 * Scrolls the drag scroller one page when run, leftward for mode 0 and rightward for any other
 * mode, then resets the controller's scroll state.
 */
package com.tencent.pad.qq.framework.launcher.controllerhall;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;

class DelayedCallback
  implements Runnable
{
  private int mode;
  final DragController controller;

  DelayedCallback(DragController controller)
  {
    this.controller = controller;
  }

  void setMode(int mode)
  {
    this.mode = mode;
  }

  public void run()
  {
    // Nothing happens while a BaseDataItem is being dragged or when no scroller is attached, and
    // scrollState is then left unchanged.
    if (!(this.controller.dragInfo instanceof BaseDataItem) && (this.controller.dragScroller != null))
    {
      if (this.mode == 0)
        this.controller.dragScroller.scrollLeft();
      else
        this.controller.dragScroller.scrollRight();
      this.controller.scrollState = 0;
    }
  }
}
