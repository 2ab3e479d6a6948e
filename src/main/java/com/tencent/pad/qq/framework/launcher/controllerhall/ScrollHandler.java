/*
 * Drives the drop animation on the main thread's message queue. Message 1 advances the
 * controller's scroller one step and posts itself again until the scroller finishes. At that point
 * it reports the drop to the drag source and posts message 2, which removes the drag view and
 * marks the animation finished.
 */
package com.tencent.pad.qq.framework.launcher.controllerhall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollHandler extends Handler
{
  final DragController controller;

  ScrollHandler(DragController controller)
  {
    this.controller = controller;
  }

  // 1: step the drop animation, 2: animation done, remove the drag view
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      // With no scroller the loop ends quietly, and message 2 is never posted.
      if (this.controller.scroller != null)
      {
        this.controller.scroller.computeScrollOffset();
        int currX = this.controller.scroller.getCurrX();
        int currY = this.controller.scroller.getCurrY();
        // The drop target is passed on only when it is a View; otherwise null is passed.
        if (this.controller.scroller.isFinished())
        {
          this.controller.dragSource.onDropCompleted(this.controller.dragInfo, (this.controller.dropTarget instanceof View) ? (View)this.controller.dropTarget : null, this.controller.dropResult);
          sendEmptyMessage(2);
          break;
        }
        this.controller.dragView.move(currX, currY);
        sendEmptyMessage(1);
      }
      break;
    case 2:
      if (this.controller.dragView != null)
      {
        this.controller.dragView.remove();
        this.controller.dragView = null;
      }
      this.controller.dropAnimationFinished = true;
      break;
    default:
      break;
    }
  }
}
