/*
 * Detects a sequence of eight touch-down points followed by two button presses, reporting progress
 * through abstract callbacks. recordDownPoint keeps a sliding window of the latest eight points
 * and tests it against the bounds given to setBounds. A match sets matched, calls onGestureMatched
 * and stops further recording. pressA and pressB fill two slots; the second press runs
 * checkButtons, which sets honored permanently and calls onHonored when the order was B then A. It
 * then calls onReset and clears matched and both slots.
 */
package com.tencent.pad.qq.module;

import java.util.LinkedList;

public abstract class KonamiHonored
{
  public static final byte BUTTON_NONE = -1;
  public static final byte BUTTON_A = 1;
  public static final byte BUTTON_B = 2;
  public static final int MAX_RECORD_DOWN_POINTS = 8;
  private int topY;
  private int leftX;
  private int rightX;
  private int bottomY;
  private boolean matched = false;
  
  private boolean honored = false;
  /**
   * First and second button slots; -1 marks an empty slot.
   */
  private byte[] pressedButtons = { -1, -1 };
  
  private final LinkedList downPoints = new LinkedList();
  
  /**
   * Reused target for toArray; the list holds exactly eight points when converted, so it is filled
   * in place.
   */
  private final DownPoint[] pointBuffer = new DownPoint[8];
  
  private void matchGesture(DownPoint[] points)
  {
    if (points.length < 8) {
      return;
    }
    // up, up, down, down, left, right, left, right
    if ((points[0].pointY < this.topY) && (points[1].pointY < this.topY) && (points[2].pointY > this.bottomY) && (points[3].pointY > this.bottomY) && (points[4].pointX < this.leftX) && (points[5].pointX > this.rightX) && (points[6].pointX < this.leftX) && (points[7].pointX > this.rightX))
    {
      this.matched = true;
      onGestureMatched();
    }
  }
  
  private void checkButtons()
  {
    // onReset runs before matched is cleared and before any onHonored call.
    onReset();
    this.matched = false;
    // the gesture must be followed by B, then A
    if ((this.pressedButtons[0] == 2) && (this.pressedButtons[1] == 1))
    {
      this.honored = true;
      onHonored();
    }
    this.pressedButtons[0] = -1;
    this.pressedButtons[1] = -1;
  }
  
  public void recordDownPoint(int x, int y)
  {
    if ((this.honored) || (this.matched)) {
      return;
    }
    this.downPoints.add(new DownPoint(this, x, y));
    int count = this.downPoints.size();
    // For example, the ninth point makes count 9, the oldest is dropped, and points two through
    // nine are tested.
    if (count >= 8)
    {
      if (count > 8) {
        this.downPoints.removeFirst();
      }
      matchGesture((DownPoint[])this.downPoints.toArray(this.pointBuffer));
    }
  }
  
  public void setBounds(int top, int left, int right, int bottom)
  {
    this.topY = top;
    this.leftX = left;
    this.rightX = right;
    this.bottomY = bottom;
  }
  
  public void pressA()
  {
    // Fills the first empty slot; the second press always triggers checkButtons, which empties
    // both slots again.
    if (this.pressedButtons[0] == -1) {
      this.pressedButtons[0] = 1;
    } else if (this.pressedButtons[1] == -1)
    {
      this.pressedButtons[1] = 1;
      checkButtons();
    }
  }
  
  public void pressB()
  {
    if (this.pressedButtons[0] == -1) {
      this.pressedButtons[0] = 2;
    } else if (this.pressedButtons[1] == -1)
    {
      this.pressedButtons[1] = 2;
      checkButtons();
    }
  }
  
  /**
   * Leaves matched and honored untouched, so a matched or honored state still blocks recording.
   */
  public void reset()
  {
    this.downPoints.clear();
    this.pressedButtons[0] = -1;
    this.pressedButtons[1] = -1;
    onReset();
  }
  
  public abstract void onGestureMatched();
  
  public abstract void onHonored();
  
  public boolean isHonored()
  {
    return this.honored;
  }
  
  public abstract void onReset();
  
  public static class DownPoint {
    int pointX;
    int pointY;
    final KonamiHonored owner;
    
    public DownPoint(KonamiHonored owner, int x, int y) {
      this.owner = owner;
      this.pointX = x;
      this.pointY = y;
    }
  }
}
