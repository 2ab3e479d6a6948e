/*
 * Scales the layout's design dimensions, sized for a 1280 by 800 screen, to the width and height
 * passed to the constructor. Every size is computed once in the constructor, truncated to int, and
 * then only read through the getters. leftBarHeight and topBarHeight scale by heightScale; every
 * other size scales by widthScale.
 */
package com.tencent.pad.qq.mainframe.base;

import android.content.Context;
import android.content.res.Resources;
import com.tencent.pad.qq.R;

public class FrameDimenGenerator {
  public FrameDimenGenerator(final Context context, final int i, final int j) {
    // Ratios against the base size: a 1920 by 1200 screen gives widthScale 1.5 and heightScale
    // 1.5, so a 100-pixel design dimension becomes 150. Float division keeps the fractions until
    // each product is cast.
    widthScale = i / 1280f;
    heightScale = j / 800f;
    resources = context.getResources();
    // Each cast truncates toward zero, so 1.5 times 33 pixels (49.5) yields 49.
    leftBarWidth = (int)(widthScale * (float)resources.getDimensionPixelSize(R.dimen.navbar_width));
    leftBarHeight = (int)((float)resources.getDimensionPixelSize(R.dimen.navbar_width) * heightScale);
    topBarWidth = (int)(widthScale * (float)resources.getDimensionPixelSize(R.dimen.navframe_width));
    // Uses widthScale, so this height tracks the screen's width.
    bottomBarHeight = (int)((float)resources.getDimensionPixelSize(R.dimen.widgetcenter_width) * widthScale);
    contentWidth = (int)((float)resources.getDimensionPixelSize(R.dimen.content_shadow_width) * widthScale);
    sideGap = (int)((float)resources.getDimensionPixelSize(R.dimen.content_overlay_width) * widthScale);
    sideInset = (int)((float)resources.getDimensionPixelSize(R.dimen.switch_content_offset) * widthScale);
    topBarHeight = (int)((float)resources.getDimensionPixelSize(R.dimen.navframe_width_portrait) * heightScale);
    // Half the width right of the left bar plus half the side gap, in integer steps: i = 1280,
    // leftBarWidth = 100 and sideGap = 40 give 590 + 20 = 610.
    centerX = (i - leftBarWidth) / 2 + sideGap / 2;
  }

  public int getLeftBarWidth() {
    return leftBarWidth;
  }

  public int getLeftBarHeight() {
    return leftBarHeight;
  }

  public int getTopBarWidth() {
    return topBarWidth;
  }

  public int getTopBarHeight() {
    return topBarHeight;
  }

  public int getBottomBarHeight() {
    return bottomBarHeight;
  }

  public int getContentWidth() {
    return contentWidth;
  }

  public int getSideGap() {
    return sideGap;
  }

  public int getSideInset() {
    return sideInset;
  }

  public int getCenterX() {
    return centerX;
  }

  public float getHeightScale() {
    return heightScale;
  }

  public float getWidthScale() {
    return widthScale;
  }

  /** Scale of the design sizes to this screen. */
  public float getScale() {
    return widthScale;
  }

  /**
   * Returns widthScale, the same value as getScale and getWidthScale; the screen height does not
   * affect it.
   */
  public float getSurfaceScale() {
    return widthScale;
  }

  /**
   * Read from the resources on each call rather than stored, so it reports the current display
   * metrics.
   */
  public float getDensity() {
    return resources.getDisplayMetrics().density;
  }

  /** Width of the nav bar at the left of the landscape layout. */
  public int getNavbarWidth() {
    return leftBarWidth;
  }

  /** Width of the nav frame beside the nav bar in landscape. */
  public int getNavframeWidth() {
    return topBarWidth;
  }

  /**
   * Match the 1280 and 800 divisors written in the constructor.
   */
  public static final float BASE_HEIGHT = 800F;
  public static final float BASE_WIDTH = 1280F;
  private int bottomBarHeight;
  private int centerX;
  private int contentWidth;
  private float heightScale;
  private int leftBarHeight;
  private int leftBarWidth;
  private Resources resources;
  private int sideGap;
  private int sideInset;
  private int topBarHeight;
  private int topBarWidth;
  private float widthScale;
}
