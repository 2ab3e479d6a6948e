package com.tencent.pad.qq.module.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns taps and long presses on the grid into item callbacks on the grid's emoGestureListener;
 * scroll and fling are left to the grid itself.
 */
class EmoGridGestureListener
  implements GestureDetector.OnGestureListener
{
  final EmoGridView grid;

  EmoGridGestureListener(EmoGridView paramEmoGridView)
  {
    this.grid = paramEmoGridView;
  }

  @Override
  public boolean onDown(MotionEvent paramMotionEvent)
  {
    // Returning false from onDown is passed back by GestureDetector.onTouchEvent, so the caller
    // can still handle the touch.
    return false;
  }

  @Override
  public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    return false;
  }

  @Override
  public void onLongPress(MotionEvent paramMotionEvent)
  {
    if (this.grid.emoGestureListener != null)
    {
      int i = (int)paramMotionEvent.getX();
      int j = (int)paramMotionEvent.getY();
      // A point between or outside cells gives whatever pointToPosition returns for no item, and
      // that value is passed on unchanged.
      int k = this.grid.pointToPosition(i, j);
      this.grid.emoGestureListener.onItemLongClick(this.grid, k);
    }
  }

  @Override
  public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent paramMotionEvent)
  {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent paramMotionEvent)
  {
    if (this.grid.emoGestureListener != null)
    {
      int i = (int)paramMotionEvent.getX();
      int j = (int)paramMotionEvent.getY();
      int k = this.grid.pointToPosition(i, j);
      this.grid.emoGestureListener.onItemClick(this.grid, k);
      // The tap is consumed only when a listener exists; with none, it is passed on.
      return true;
    }
    return false;
  }
}
