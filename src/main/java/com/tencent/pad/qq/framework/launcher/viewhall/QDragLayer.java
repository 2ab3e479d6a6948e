package com.tencent.pad.qq.framework.launcher.viewhall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;

/**
 * Hands key, move and touch handling to the drag controller whenever one is set, so drags see
 * every event first.
 */
public class QDragLayer extends FrameLayout
{
  public DragController dragController;

  public QDragLayer(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
  {
    // Keys the controller leaves unconsumed still reach the children.
    if (this.dragController != null)
      return this.dragController.dispatchKeyEvent(paramKeyEvent) || super.dispatchKeyEvent(paramKeyEvent);
    return super.dispatchKeyEvent(paramKeyEvent);
  }

  public boolean dispatchUnhandledMove(View paramView, int paramInt)
  {
    // With a controller set, its answer is final and the layout's own handling is skipped.
    if (this.dragController != null)
      return this.dragController.dispatchUnhandledMove(paramView, paramInt);
    return super.dispatchUnhandledMove(paramView, paramInt);
  }

  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    // Interception and touch go to the controller alone, so a controller must handle every gesture
    // it needs.
    if (this.dragController != null)
      return this.dragController.onInterceptTouchEvent(paramMotionEvent);
    return super.onInterceptTouchEvent(paramMotionEvent);
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if (this.dragController != null)
      return this.dragController.onTouchEvent(paramMotionEvent);
    return super.onTouchEvent(paramMotionEvent);
  }

  public void setDragController(DragController paramDragController)
  {
    this.dragController = paramDragController;
  }
}
