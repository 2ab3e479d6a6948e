/*
 * A FrameLayout that sends key, focus-move and touch events to an attached DragController. Without
 * a controller it falls back to the FrameLayout defaults.
 */
package com.tencent.pad.qq.framework.launcher.viewhall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;

public class QDragLayer extends FrameLayout
{
  public DragController dragController;

  public QDragLayer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // The controller gets the key event first, and the layout handles it only when the controller
    // declines.
    if (this.dragController != null)
      return this.dragController.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    return super.dispatchKeyEvent(event);
  }

  public boolean dispatchUnhandledMove(View focused, int direction)
  {
    // Once a controller is attached, its answer for moves, interception and touches is final, and
    // the FrameLayout default is never consulted.
    if (this.dragController != null)
      return this.dragController.dispatchUnhandledMove(focused, direction);
    return super.dispatchUnhandledMove(focused, direction);
  }

  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    if (this.dragController != null)
      return this.dragController.onInterceptTouchEvent(ev);
    return super.onInterceptTouchEvent(ev);
  }

  public boolean onTouchEvent(MotionEvent ev)
  {
    if (this.dragController != null)
      return this.dragController.onTouchEvent(ev);
    return super.onTouchEvent(ev);
  }

  /**
   * Passing null restores the default handling of all four event paths.
   */
  public void setDragController(DragController controller)
  {
    this.dragController = controller;
  }
}
