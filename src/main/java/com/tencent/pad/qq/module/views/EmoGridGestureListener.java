/*
 * Turns gestures on an EmoGridView into item callbacks. A long press or a single tap is mapped
 * from its touch point to a grid position and passed to the grid's emoGestureListener. Down,
 * fling, scroll and show-press events are ignored and not consumed.
 */
package com.tencent.pad.qq.module.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class EmoGridGestureListener
  implements GestureDetector.OnGestureListener
{
  final EmoGridView grid;

  EmoGridGestureListener(EmoGridView grid)
  {
    this.grid = grid;
  }

  @Override
  public boolean onDown(MotionEvent e)
  {
    return false;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    return false;
  }

  @Override
  public void onLongPress(MotionEvent e)
  {
    if (this.grid.emoGestureListener != null)
    {
      int x = (int)e.getX();
      int y = (int)e.getY();
      // The position goes to the listener exactly as pointToPosition returns it, with no range
      // check.
      int position = this.grid.pointToPosition(x, y);
      this.grid.emoGestureListener.onItemLongClick(this.grid, position);
    }
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e)
  {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e)
  {
    if (this.grid.emoGestureListener != null)
    {
      int x = (int)e.getX();
      int y = (int)e.getY();
      int position = this.grid.pointToPosition(x, y);
      this.grid.emoGestureListener.onItemClick(this.grid, position);
      // The tap is consumed only when a listener received it. Without a listener this returns
      // false, so the tap is left for other handling.
      return true;
    }
    return false;
  }
}
