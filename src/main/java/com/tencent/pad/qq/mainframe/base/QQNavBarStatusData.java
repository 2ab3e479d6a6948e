/*
 * Holds the nav bar's visibility and height, which update sets together; before the first call
 * they read false and 0.
 */
package com.tencent.pad.qq.mainframe.base;

public class QQNavBarStatusData {
  public QQNavBarStatusData() {
  }
  
  public void update(boolean visible, int height) {
    this.visible = visible;
    this.height = height;
  }

  public int getHeight() {
    return height;
  }
  
  public boolean isVisible() {
    return visible;
  }

  private int height;
  private boolean visible;
}
