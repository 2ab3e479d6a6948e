/*
 * Holds a snapshot of the sliding stage for restoreStatus: the two views, whether each was shown,
 * the mode used as the level, and the two slide listeners. update overwrites every field, and
 * restoreStatus reads them and then calls clear.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.View;

public class QQSlidingStageStatusData {

   private boolean primaryShown;
   private boolean secondaryShown;
   private View primaryView;
   private View secondaryView;
   private int mode;
   private SlideListener secondaryListener;
   private SlideListener primaryListener;


   public void update(boolean primaryShown, boolean secondaryShown, View primaryView, View secondaryView, int mode, SlideListener primaryListener, SlideListener secondaryListener) {
      this.primaryShown = primaryShown;
      this.secondaryShown = secondaryShown;
      this.primaryView = primaryView;
      this.secondaryView = secondaryView;
      this.mode = mode;
      this.primaryListener = primaryListener;
      this.secondaryListener = secondaryListener;
   }

   public boolean getPrimaryShown() {
      return this.primaryShown;
   }

   public boolean getSecondaryShown() {
      return this.secondaryShown;
   }

   public View getPrimaryView() {
      return this.primaryView;
   }

   public View getSecondaryView() {
      return this.secondaryView;
   }

   public int getMode() {
      return this.mode;
   }

   public SlideListener getSecondaryListener() {
      return this.secondaryListener;
   }

   public SlideListener getPrimaryListener() {
      return this.primaryListener;
   }

   /**
    * Resets the flags, views and mode to their defaults; the two listeners keep their values until
    * the next update.
    */
   public void clear() {
      this.primaryShown = false;
      this.secondaryShown = false;
      this.primaryView = null;
      this.secondaryView = null;
      this.mode = 0;
   }
}
